/*
 * Drives the wallet's receive screen through HomeActivity, using the member, openWallet, click,
 * text and waitFor helpers that WalletAppTest provides. The first test reads the member's BTC
 * address from Store and checks four things: that address is shown, copying it puts it on the
 * clipboard with a success toast, tapping the QR image opens a popup with a full-size copy, and a
 * long press on that copy writes exactly one file to external storage. The second test ends the
 * session with Store.reset while the wallet tab is still loading, tears the activity down, and
 * then lets the replies arrive.
 */
package com.prilelio.co_home.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.wallet.WalletAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;

import standin.api.Store;

public class ReceiveFragmentTest extends WalletAppTest {

    @Test
    public void theAddressIsCopiedAndItsQrCodeEnlargedAndSaved() throws Exception {
        Store.Member m = member("13800138000", true);
        HomeActivity home = openWallet(m);
        // Wallet rows are keyed by member id and coin joined with a colon, so a member id of 7
        // gives the key "7:BTC".
        String address = Store.get("wallets", m.id + ":BTC").s("address");
        assertEquals(address, text(home, R.id.tvCodeLocWall));

        click(home, R.id.btCopyWall);
        assertEquals(home.getString(R.string.replicating_success), waitForToast());
        assertEquals(address, ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // the QR image the stand-in drew for the address (300 px; the placeholder is smaller)
        ImageView qr = home.findViewById(R.id.imgCodeWall);
        // Each poll calls width, which also moves the clock on, so the poll loop itself pushes the
        // image load forward until the bitmap arrives.
        waitFor(() -> width(qr) == 300);
        click(qr);
        // Tapping the QR image is expected to open a popup, so the newest popup is the enlarged
        // view.
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        ImageView large = popup.getContentView().findViewById(R.id.imgQrCode);
        waitFor(() -> width(large) == 300);

        // The storage state is set before the long press, so the app sees external storage as
        // mounted when it saves.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // saved as a file; adding it to the album (MediaStore) needs real graphics, which these tests don't run
        large.performLongClick();
        // listFiles returns null when the folder does not exist, so the null check proves the
        // folder was created, and the length check proves exactly one file was written for one
        // long press.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Camera/VOTC").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
    }

    @Test
    public void leavingBeforeTheServerRefusesTheWalletDoesNotCrash() throws Exception {
        Store.Member m = member("13800138000", true);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, logIn(m)).setup();
        // Holding Store's class lock through the click and the teardown keeps any reply that needs
        // that lock waiting until the activity has been destroyed.
        synchronized (Store.class) { // the stand-in answers once the screen is gone
            Store.reset(); // the member's session has ended: "please log in first"
            click(c.get(), R.id.tabWallet);
            waitFor(() -> c.get().findViewById(R.id.tvCodeLocWall) != null);
            c.pause().stop().destroy();
        }
        // The lock is released before this call, so the pending answer is delivered to a destroyed
        // screen; the test passes as long as nothing throws.
        repliesArrive();
    }

    /** Width of the image shown; Picasso hands its loads over in batches 200 ms later, so the (fake) clock moves on. */
    private static int width(ImageView image) {
        // Picasso batches its loads every 200 ms, so four calls at 50 ms each move the clock past
        // one batch. A placeholder, or no drawable at all, reports 0, which never matches the
        // awaited 300.
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : 0;
    }
}
