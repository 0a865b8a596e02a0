/*
 * Covers the payment method list and its add, details and modify screens, reached from the Me tab.
 * Each payment way has an add row (add_bank_card, alipay, weChat), shown while the way is not set
 * up. It also has a filled row with the _ll id, shown once it is set up. seed writes a payinfo
 * record straight into the store, and the tests read records back from there to see what the
 * screens saved. list() opens the screen and waits until the weChat rows are decided, the sign
 * that the reply has been applied.
 */
package com.prilelio.co_home.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.fragment.MeTabTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import standin.api.Store;

public class PaymentMethodActivityTest extends MeTabTest {

    /**
     * Used both as the seeded QR image bytes and as the file picked from the album, found by a
     * path relative to the working directory.
     */
    private static final String QR = "src/main/res/mipmap-xhdpi/qrcode.png";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        // True only for VISIBLE; GONE and INVISIBLE both count as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The list, once the reply has set which entries show. */
    private PaymentMethodActivity list() throws Exception {
        PaymentMethodActivity list = openFromMe(R.id.rlPaymentMethod);
        // One of the two weChat rows becomes visible once the reply is applied.
        waitFor(() -> shown(list, R.id.weChat) || shown(list, R.id.weChat_ll));
        return list;
    }

    /** alice with a bank card (on) and WeChat (off) set up, Alipay not. */
    private Store.Rec seed() throws Exception {
        alice = Store.addMember("44", "13800138000", "abc1234", "alice");
        Store.Rec rec = new Store.Rec();
        rec.put("union_name", "Alice Li");
        rec.put("union_bank", "ICBC");
        rec.put("union_sub", "Beijing Branch");
        rec.put("union_account", "6222020000000001");
        rec.put("union_switch", "1");
        rec.put("wx_name", "Alice Li");
        rec.put("wx_account", "alice_wx");
        // putImage stores the bytes and returns the key kept in wx_pic.
        rec.put("wx_pic", Store.putImage("qr.png", Files.readAllBytes(Paths.get(QR))));
        rec.put("wx_switch", "0");
        // The record is keyed by the member id, the same key later looked up with Store.get.
        Store.table("payinfo").put(alice.id, rec);
        return rec;
    }

    @Test
    public void listShowsTheWaysSetUpAndASwitchTogglesOne() throws Exception {
        Store.Rec rec = seed();
        PaymentMethodActivity list = list();
        assertTrue(shown(list, R.id.add_bank_card_ll) && shown(list, R.id.alipay) && shown(list, R.id.weChat_ll));
        assertFalse(shown(list, R.id.add_bank_card) || shown(list, R.id.alipay_ll) || shown(list, R.id.weChat));
        // The bank row joins account, name and bank with spaces; the branch is shown in
        // bank_address.
        assertEquals("6222020000000001 Alice Li ICBC", text(list, R.id.bank_text));
        assertEquals("Beijing Branch", text(list, R.id.bank_address));
        assertEquals("alice_wx Alice Li", text(list, R.id.weChat_text));

        // The weChat_button tap must flip wx_switch in the stored record from 0 to 1.
        click(list, R.id.weChat_button);
        assertEquals(list.getString(R.string.amend_success), waitForToast());
        assertEquals("1", rec.s("wx_switch"));
        click(list, R.id.bank_button);
        // The bank switch goes from 1 to 0; waitFor is used because no toast is awaited first.
        waitFor(() -> rec.s("union_switch").equals("0"));
    }

    @Test
    public void bankCardIsCheckedAddedShownReadOnlyAndModified() throws Exception {
        openMeTab();
        PaymentMethodActivity list = list();
        assertTrue(shown(list, R.id.add_bank_card) && shown(list, R.id.alipay) && shown(list, R.id.weChat));
        click(list, R.id.add_bank_card);
        AddBankActivity add = launch(waitForStarted(list));
        type(add, R.id.name, "Alice Li");
        type(add, R.id.account_opening_bank, "ICBC");
        type(add, R.id.bank_bumber, "6222020000000001");
        click(add, R.id.tvRight);
        // With the branch empty, the save is refused with the account_opening_address_et prompt
        // and nothing is stored.
        assertEquals(add.getString(R.string.account_opening_address_et), waitForToast());
        assertNull(Store.get("payinfo", alice.id));
        type(add, R.id.account_opening_address, "Beijing Branch");
        click(add, R.id.tvRight);
        assertEquals("保存成功", waitForToast());
        // A successful save closes the add screen.
        assertTrue(add.isFinishing());

        // The list is opened again so a new reply sets its rows from the saved card.
        list = list();
        assertEquals("6222020000000001 Alice Li ICBC", text(list, R.id.bank_text));
        click(list, R.id.add_bank_card_ll);
        AddBankDetailsActivity details = launch(waitForStarted(list));
        assertEquals("Beijing Branch", text(details, R.id.account_opening_address));
        // The details screen is read only: the card number is disabled and there is no save
        // button.
        assertFalse(details.findViewById(R.id.bank_bumber).isEnabled());
        assertFalse(shown(details, R.id.tvRight));

        // bank_modify is tapped on the list screen, not on the details screen.
        click(list, R.id.bank_modify);
        AddBankModifyActivity modify = launch(waitForStarted(list));
        assertEquals("ICBC", text(modify, R.id.account_opening_bank));
        type(modify, R.id.account_opening_address, "Shanghai Branch");
        click(modify, R.id.tvRight);
        assertEquals("保存成功", waitForToast());
        assertEquals("Shanghai Branch", Store.get("payinfo", alice.id).s("union_sub"));
        // Modifying keeps the switch on; only the branch changed.
        assertEquals("1", Store.get("payinfo", alice.id).s("union_switch"));
    }

    @Test
    public void alipayNeedsAnUploadedQrCodeWhichItsDetailsThenShow() throws Exception {
        openMeTab();
        PaymentMethodActivity list = list();
        click(list, R.id.alipay);
        AddAlipayWeChatActivity add = launch(waitForStarted(list));
        assertEquals(add.getString(R.string.add_alipay), text(add, R.id.tvTitle));
        type(add, R.id.name, "Alice Li");
        type(add, R.id.number, "alice@example.com");
        click(add, R.id.tvRight);
        // Name and account are filled but no QR image is given, so the save is refused with
        // qr_code_img_et.
        assertEquals(add.getString(R.string.qr_code_img_et), waitForToast());

        click(add, R.id.qr_code_img);
        Dialog choices = ShadowDialog.getLatestDialog();
        // As with the avatar, the dialog's second entry opens the album picker.
        shadowOf((ListView) ((ViewGroup) choices.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(1);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        ImageItem item = new ImageItem();
        item.path = QR;
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        shadowOf(add).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        // Save is tapped only once the upload's progress dialog has closed.
        waitFor(() -> !add.myProgressDialog.isShowing());
        click(add, R.id.tvRight);
        assertEquals("保存成功", waitForToast());
        Store.Rec rec = Store.get("payinfo", alice.id);
        assertEquals("alice@example.com", rec.s("alipay_account"));
        // alipay_pic holds the key of the uploaded image, which the store must have.
        assertTrue(Store.image(rec.s("alipay_pic")) != null);

        list = list();
        click(list, R.id.alipay_ll);
        Intent open = waitForStarted(list);
        // The details screen gets the image URL through the pic extra, ending in the stored key.
        assertTrue(open.getStringExtra("pic").endsWith("/image/" + rec.s("alipay_pic")));
        AddAlipayWeChatDetailsActivity details = launch(open);
        assertEquals("alice@example.com", text(details, R.id.number));
        assertFalse(details.findViewById(R.id.qr_code_img).isEnabled());
        ImageView qr = details.findViewById(R.id.qr_code_img);
        waitFor(() -> qr.getDrawable() instanceof GlideBitmapDrawable); // loaded from the stand-in
    }

    @Test
    public void weChatIsModifiedKeepingItsStoredQrCode() throws Exception {
        Store.Rec rec = seed();
        // Kept to show that the modify leaves the seeded picture key unchanged.
        String pic = rec.s("wx_pic");
        PaymentMethodActivity list = list();
        click(list, R.id.weChat_modify);
        AddAlipayWeChatModifyActivity modify = launch(waitForStarted(list));
        assertEquals("alice_wx", text(modify, R.id.number));
        type(modify, R.id.number, "alice_wx2");
        click(modify, R.id.tvRight);
        assertEquals("保存成功", waitForToast());
        assertEquals("alice_wx2", rec.s("wx_account"));
        // Only the account was changed: the picture key and the off switch stay as they were.
        assertEquals(pic, rec.s("wx_pic"));
        assertEquals("0", rec.s("wx_switch"));
    }
}
