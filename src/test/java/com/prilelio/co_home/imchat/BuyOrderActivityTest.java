/*
 * Tests of the order screen as buyer and as seller. Each test makes one order with Orders.order in
 * a chosen payment_id state and opens it through the Orders tab with Orders.open. The states the
 * tests trace are 0 waiting for payment, 1 paid, 2 receipt confirmed and 3 cancelled, and state
 * reads the stored order to check which one an action left. Every confirmation goes through
 * confirmDialog, which presses the positive button of the latest alert.
 */
package com.prilelio.co_home.imchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.api.Store;

public class BuyOrderActivityTest extends AppTest {

    private Store.Member buyer, seller;

    @Before
    public void members() {
        // Created after the base @Before has reset Store, so both members are new in every test.
        buyer = Store.addMember("86", "13800000001", "abc1234", "bob");
        seller = Store.addMember("86", "13800000002", "abc1234", "sam");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void confirmDialog() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static Object state(Store.Rec order) {
        // Reads the order from Store again rather than from the local record, so it sees what the
        // server wrote.
        return Store.get("orders", order.s("id")).get("payment_id");
    }

    @Test
    public void buyerSeesTheSellersAlipayAndMarksTheOrderPaidWithAProof() throws Exception {
        Store.Rec pay = new Store.Rec();
        pay.put("union_switch", "0");
        pay.put("alipay_account", "sam@example.com");
        pay.put("alipay_pic", Store.putImage("qr.png", new byte[]{1}));
        pay.put("alipay_switch", "1");
        pay.put("wx_switch", "0");
        // Keyed by the seller's id, because the screen fetches the seller's payment ways; only
        // Alipay is switched on.
        Store.table("payinfo").put(seller.id, pay);
        Store.Rec o = Orders.order(buyer, seller, 0);

        BuyOrderActivity order = Orders.open(buyer);
        assertEquals(o.s("order_num"), text(order, R.id.tvOrderNum));
        // Built from coin_num 0.5 and coin_type 1, both set by Orders.order.
        assertEquals("0.5BTC", text(order, R.id.tvNumbRR));
        assertEquals("sam", text(order, R.id.tvNickNameOder));
        assertEquals("支付宝 Alipay", text(order, R.id.tvPayWayOrder));
        assertEquals(string(R.string.pending_payment), text(order, R.id.tvStateOrderR));
        // the payment ways come in their own reply (Server/all_payinfo)
        waitFor(() -> order.findViewById(R.id.alipay_img).getVisibility() == View.VISIBLE && !text(order, R.id.alipay).isEmpty());
        assertEquals(string(R.string.alipay_c) + "sam@example.com", text(order, R.id.alipay));
        // wx_switch is "0", so the WeChat row stays hidden.
        assertEquals(View.GONE, order.findViewById(R.id.weChat).getVisibility());
        click(order, R.id.alipay_img);
        PopupWindow qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(string(R.string.alipay_img), ((TextView) qr.getContentView().findViewById(R.id.text)).getText().toString());
        qr.dismiss();

        click(order, R.id.btTabPaid);
        confirmDialog();
        Intent proof = waitForStarted(order);
        CertificateActivity certificate = launch(proof);
        // The proof screen refuses twice: with no picture it shows prompt74, and with a picture
        // but no note it shows prompt75. Only the third try, with both, finishes the screen.
        click(certificate, R.id.btConfirmCo);
        assertEquals(string(R.string.prompt74), waitForToast());
        Orders.pickImage(certificate, R.id.btn_addphoto1);
        click(certificate, R.id.btConfirmCo);
        assertEquals(string(R.string.prompt75), waitForToast());
        type(certificate, R.id.rtOther, "paid by Alipay");
        click(certificate, R.id.btConfirmCo);
        waitFor(certificate::isFinishing);
        // Submitting the proof moves the order from state 0 to 1.
        assertEquals(1, state(o));

        // Hands the proof screen's result to the order screen by hand, because the two activities
        // were built separately; the button must then read already_paid.
        shadowOf(order).receiveResult(proof, shadowOf(certificate).getResultCode(), null);
        assertEquals(string(R.string.already_paid), text(order, R.id.buOrderStateBu));
    }

    @Test
    public void sellerConfirmsReceiptAndTheCoinsGoToTheBuyer() throws Exception {
        Store.Rec wallet = new Store.Rec();
        wallet.put("available", "2");
        wallet.put("frozen", "0");
        // The seller holds 2 BTC, so confirming an order of 0.5 should leave 2 - 0.5 = 1.5 and
        // credit the buyer with 0.5.
        Store.table("wallets").put(seller.id + ":BTC", wallet);
        Store.Rec o = Orders.order(buyer, seller, 1);

        BuyOrderActivity order = Orders.open(seller);
        assertEquals(string(R.string.already_paid), text(order, R.id.tvStateOrderR));
        assertEquals(string(R.string.confirmation_receivables), text(order, R.id.buOrderStateBu));
        click(order, R.id.buOrderStateBu);
        confirmDialog();
        waitFor(order::isFinishing);
        assertEquals(2, state(o));
        assertEquals("1.5", Store.get("wallets", seller.id + ":BTC").s("available"));
        assertEquals("0.5", Store.get("wallets", buyer.id + ":BTC").s("available"));
    }

    @Test
    public void aConfirmationThatCannotReachTheServerCanBeTriedAgain() throws Exception {
        Store.Rec o = Orders.order(buyer, seller, 1);
        BuyOrderActivity order = Orders.open(seller);
        // Stopped only after the screen has loaded, so the confirmation request is the only one
        // that fails.
        networkDown();
        click(order, R.id.buOrderStateBu);
        confirmDialog();
        assertEquals(string(R.string.prompt134), waitForToast());
        // On failure the button keeps its label and stays enabled and the screen stays open, so
        // the seller can press again; the order is still in state 1.
        assertEquals(string(R.string.confirmation_receivables), text(order, R.id.buOrderStateBu));
        assertTrue(order.findViewById(R.id.buOrderStateBu).isEnabled());
        assertFalse(order.isFinishing());
        assertEquals(1, state(o));
    }

    @Test
    public void buyerSeesTheServersAnswerWhenTheSellersPaymentWaysAreRefused() throws Exception {
        // the seller's account is gone: the server refuses its payment ways, with no data
        Orders.order(buyer, seller, 0).put("seller_id", "999");
        Orders.open(buyer);
        // The toast shows the server's message text exactly as it comes.
        assertEquals("请先登录", waitForToast());
    }

    @Test
    public void buyerCancelsAnOrderWaitingForPayment() throws Exception {
        Store.Rec o = Orders.order(buyer, seller, 0);
        BuyOrderActivity order = Orders.open(buyer);
        click(order, R.id.btCancel);
        confirmDialog();
        waitFor(order::isFinishing);
        assertEquals(3, state(o));
    }

    @Test
    public void sellerCanNeitherConfirmNorComplainBeforeThePayment() throws Exception {
        Orders.order(buyer, seller, 0);
        BuyOrderActivity order = Orders.open(seller);
        assertEquals(string(R.string.prompt65), text(order, R.id.buOrderStateBu));
        // In state 0 the seller's button is disabled and the title-bar entry is hidden.
        assertFalse(order.findViewById(R.id.buOrderStateBu).isEnabled());
        assertEquals(View.GONE, order.findViewById(R.id.tvRight).getVisibility());
        // performClick still runs on a hidden view, so this checks that pressing it starts no
        // screen.
        click(order, R.id.tvRight);
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }
}
