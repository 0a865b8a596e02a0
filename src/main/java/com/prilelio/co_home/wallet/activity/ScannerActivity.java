/*
 * Runs one camera capture per screen, reads a QR code from the returned picture and finishes with
 * the result.
 */
package com.prilelio.co_home.wallet.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hl.libs.base.BaseActivity;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.R;

import java.util.Collections;

/**
 * Scans a QR code: the device's camera takes a picture (ACTION_IMAGE_CAPTURE, its frame in extra "data"), zxing
 * decodes the code in it, and the screen returns RESULT_OK with the code's text in String extra "text". A
 * picture without a code is said so and the screen returns RESULT_CANCELED.
 */
public class ScannerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so a screen recreated after rotation does not open the camera a
        // second time.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves frame null: no message shows and the default RESULT_CANCELED
        // is returned. Only one request is started, so requestCode is not checked.
        Bitmap frame = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        String text = frame == null ? null : decode(frame);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("text", text));
        } else if (frame != null) {
            ToastUtils.showToast(this, getString(R.string.prompt_no_qrcode));
        }
        finish();
    }

    /** The text of the QR code in the frame, or null when there is none. */
    private static String decode(Bitmap frame) {
        int w = frame.getWidth(), h = frame.getHeight();
        // One ARGB int per pixel, row by row, as RGBLuminanceSource expects; stride w means no
        // padding between rows.
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            // TRY_HARDER makes the reader search the frame more thoroughly at some cost in time;
            // any ReaderException, such as no code found or a bad checksum, becomes null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
