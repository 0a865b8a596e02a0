/*
 * Drives the wallet's send screen: coins are credited through WalletApi, a recipient address is
 * typed or scanned, and an amount and fund password are sent through the confirm dialog. Results
 * are checked in the toasts, the form fields and the Store rows of both parties. Scanning is
 * simulated end to end: a zxing-drawn QR bitmap is handed to ScannerActivity as the camera's
 * result, and the scanner's own result is then forwarded to HomeActivity by hand. The failure
 * cases check that a wrong fund password, a balance that is too small, or an unreachable server
 * leaves the address in place and the balance unchanged. The two tests with a member created with
 * false check that the wallet offers a popup leading to MoneySetActivity, and that the offer
 * returns after the activity is recreated.
 */
package com.prilelio.co_home.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.me.setting.moneypass.MoneySetActivity;
import com.prilelio.co_home.wallet.WalletAppTest;
import com.prilelio.co_home.wallet.activity.ScannerActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.api.Store;
import standin.api.WalletApi;

public class SendFragmentTest extends WalletAppTest {

    /** A camera frame showing a QR code of the text, drawn by zxing. */
    private static Bitmap qrFrame(String text) throws Exception {
        // The 240 by 240 size is repeated in the pixel array and in createBitmap, so all three
        // numbers must change together.
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        // Pixels are filled row by row, as createBitmap expects: index i is column i % 240 of row
        // i / 240. For example, i = 241 is the module at (1, 1).
        for (int i = 0; i < pixels.length; i++) pixels[i] = bits.get(i % 240, i / 240) ? Color.BLACK : Color.WHITE;
        return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
    }

    private static void send(HomeActivity home, String amount, String payPass) {
        type(home, R.id.etLocAmountWall, amount);
        type(home, R.id.etPasswordWall, payPass);
        click(home, R.id.btOkSendWall);
        // The OK button must raise a confirmation AlertDialog. Only its positive button actually
        // sends; if no dialog appeared, the latest dialog would be null and the click would fail.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void sendsTheChosenCoinToAScannedAddressAndTheBalancesRefresh() throws Exception {
        Store.Member alice = member("13800138000", true), bob = member("13800138001", true);
        WalletApi.credit(alice.id, "ETH", "3");
        String bobAddress = WalletApi.credit(bob.id, "ETH", "0").s("address");
        HomeActivity home = openWallet(alice);
        // The two floating-button taps choose the coin the send uses; the wait that follows
        // confirms that ETH's balance of 3 is shown before scanning starts.
        click(wallet(home).findViewById(R.id.fab01Add));
        click(wallet(home).findViewById(R.id.fab01Add1));
        waitFor(() -> text(home, R.id.tvTotalWall).equals("3"));

        // The camera permission is granted up front, so tapping scan starts ScannerActivity
        // directly; that start is caught as an intent and launched by hand.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(home, R.id.imgScanWall);
        Intent scan = waitForStarted(home);
        ScannerActivity scanner = start(scan);
        Intent camera = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The bitmap is returned under "data", as a camera app returns its thumbnail. The scanner
        // must decode it and finish at once.
        shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", qrFrame("ethereum:" + bobAddress)));
        assertTrue(scanner.isFinishing());
        // Robolectric does not pass a finished activity's result to its caller, so the scanner's
        // code and intent are delivered to home explicitly. The "ethereum:" prefix is dropped, so
        // only the bare address lands in the field.
        shadowOf(home).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(bobAddress, text(home, R.id.etLocSendWall));

        type(home, R.id.etRemarkWall, "rent");
        send(home, "1.25", PAY_PASS);
        assertEquals("发送成功", waitForToast());
        waitFor(() -> text(home, R.id.tvTotalWall).equals("1.75"));
        // After a successful send the address field is cleared. Alice's total falls from 3 to 3 −
        // 1.25 = 1.75, and Bob's available balance rises from 0 to 1.25.
        assertEquals("", text(home, R.id.etLocSendWall));
        assertEquals("1.25", Store.get("wallets", bob.id + ":ETH").s("available"));
        // both parties' records carry the note
        assertEquals(2, Store.table("transactions").values().stream().filter(t -> t.s("message").equals("rent")).count());
    }

    @Test
    public void aWrongFundPasswordOrTooSmallBalanceShowsTheServersMessage() throws Exception {
        Store.Member alice = member("13800138000", true), bob = member("13800138001", true);
        WalletApi.credit(alice.id, "BTC", "1");
        String bobAddress = WalletApi.credit(bob.id, "BTC", "0").s("address");
        HomeActivity home = openWallet(alice);
        type(home, R.id.etLocSendWall, bobAddress);

        // The first send fails on the password alone: 0.5 is within Alice's balance of 1, and
        // "654321" is used instead of PAY_PASS. The second send uses the right password but asks
        // for 2, more than the 1 she holds.
        send(home, "0.5", "654321");
        assertEquals("资金密码错误", waitForToast());
        send(home, "2", PAY_PASS);
        assertEquals("可用余额不足", waitForToast());
        assertEquals(bobAddress, text(home, R.id.etLocSendWall));
        // Neither refused send moved any funds, and the typed address survives both errors.
        assertEquals("1", Store.get("wallets", alice.id + ":BTC").s("available"));
    }

    @Test
    public void sendsToA34CharacterAddress() throws Exception {
        Store.Member alice = member("13800138000", true), bob = member("13800138001", true);
        WalletApi.credit(alice.id, "BTC", "1");
        // Bob's BTC record is given the 34-character address that is typed next; the final balance
        // check shows the send reached him through it.
        WalletApi.credit(bob.id, "BTC", "0").put("address", "1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2");
        HomeActivity home = openWallet(alice);
        type(home, R.id.etLocSendWall, "1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2");
        send(home, "0.5", PAY_PASS);
        assertEquals("发送成功", waitForToast());
        assertEquals("0.5", Store.get("wallets", bob.id + ":BTC").s("available"));
    }

    @Test
    public void aSendThatCannotReachTheServerSaysSoAndKeepsTheForm() throws Exception {
        Store.Member alice = member("13800138000", true), bob = member("13800138001", true);
        String bobAddress = WalletApi.credit(bob.id, "BTC", "0").s("address");
        HomeActivity home = openWallet(alice);
        type(home, R.id.etLocSendWall, bobAddress);
        networkDown();
        send(home, "0.5", PAY_PASS);
        assertEquals(home.getString(R.string.prompt134), waitForToast());
        // The last dialog shown must be closed again after the failure, so the form is usable for
        // a retry.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(bobAddress, text(home, R.id.etLocSendWall));
    }

    @Test
    public void withoutAFundPasswordTheOfferComesBackAfterARotation() throws Exception {
        ActivityController<HomeActivity> c = screen(logIn(member("13800138000", false)));
        click(c.get(), R.id.tabWallet);
        // The first offer is dismissed before recreating. Otherwise a popup that was never shown
        // again would still be the latest one, and isShowing would pass for the wrong reason.
        shadowOf(c.get().getApplication()).getLatestPopupWindow().dismiss();
        c.recreate();
        // Idling the main looper runs the work the recreated activity posted, which is where the
        // offer is shown again.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow offer = shadowOf(c.get().getApplication()).getLatestPopupWindow();
        assertTrue(offer.isShowing());
        // on the screen's window: a device refuses a popup that has none
        assertEquals(c.get().getWindow().getDecorView().getWindowToken(), ((WindowManager.LayoutParams) offer.getContentView().getRootView().getLayoutParams()).token);
    }

    @Test
    public void withoutAFundPasswordItOffersToSetOne() throws Exception {
        HomeActivity home = openWallet(member("13800138000", false));
        PopupWindow offer = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(offer.isShowing());
        click(offer.getContentView().findViewById(R.id.confirm));
        Intent next = waitForStarted(home);
        assertEquals(MoneySetActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing "type" extra fail the check, so the setup screen must
        // be opened with type 1.
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
