/*
 * Starts the scanner, which at once asks for a camera picture. The test answers with a blank
 * bitmap and expects the no-code toast, a finished screen and RESULT_CANCELED.
 */
package com.prilelio.co_home.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.prilelio.co_home.R;
import com.prilelio.co_home.wallet.WalletAppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ScannerActivityTest extends WalletAppTest {

    @Test
    public void aPictureWithoutAQrCodeReturnsNoText() throws Exception {
        ScannerActivity scanner = start(new Intent(RuntimeEnvironment.getApplication(), ScannerActivity.class));
        Intent camera = shadowOf(scanner).getNextStartedActivityForResult().intent;
        // A blank 120 × 120 bitmap is handed back in the "data" extra, so decoding finds no QR
        // code.
        shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
        assertEquals(scanner.getString(R.string.prompt_no_qrcode), ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    }
}
