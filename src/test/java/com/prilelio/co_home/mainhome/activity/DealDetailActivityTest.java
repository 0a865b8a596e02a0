/*
 * Tests of the advert detail screen, reached the way a user reaches it. detail creates the seller
 * and his sell advert and opens the market list with no one logged in. It then clicks the only row
 * and waits until the price shows. The tests type amounts, press buy or contact, and check the
 * toast, the started screen and what Store holds afterwards. Each test logs in before or after
 * opening the screen, as its case needs.
 */
package com.prilelio.co_home.mainhome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.Market;
import com.prilelio.co_home.mainhome.activity.web.HelpWebLActivity;
import com.prilelio.co_home.me.login.LoginCoActivity;
import com.prilelio.co_home.me.setting.authentication.AuthenticationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.api.Store;

public class DealDetailActivityTest extends AppTest {

    private Store.Member bob;
    private Store.Rec advert;

    /** bob sells BTC at 50000 CNY, 100-5000 a trade; the detail as a market row opens it. */
    private DealDetailActivity detail() throws Exception {
        bob = Store.addMember("44", "13900139000", "abc1234", "bob");
        advert = Market.advert(bob, "1", "1", "CNY", "50000", "100", "5000");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerViewCo1);
        // The adapter is set only when the market reply arrives, so it is checked for null first.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        // Laid out by hand so that the row exists as a child for the click.
        list.layout(0, 0, 480, 2000);
        click(list.getChildAt(0));
        DealDetailActivity detail = launch(waitForStarted(home));
        // The price 50000 shows once the advert's data has loaded.
        waitFor(() -> text(detail, R.id.tvCountDetail).equals("50000"));
        return detail;
    }

    private static String text(DealDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void amount(DealDetailActivity a, int id, String value) {
        // Focuses first, as a user would, so the screen treats this field as the one edited and
        // fills in the other.
        a.findViewById(id).requestFocus();
        type(a, id, value);
    }

    /** On a device whose locale writes decimals with a comma (Vietnamese). */
    @Test
    @Config(qualifiers = "vi")
    public void buyerOrdersFromAnAdvertAndTheOrderConversationOpens() throws Exception {
        // Logged in before detail, so pressing buy goes straight to ordering.
        Store.Member alice = Market.login(Store.addMember("44", "13800138000", "abc1234", "alice"));
        DealDetailActivity detail = detail();
        assertEquals("bob", text(detail, R.id.tv_name));
        waitFor(() -> text(detail, R.id.friendship_hints).equals(Store.data().getString("remind")));
        amount(detail, R.id.etCoinTypeDe, "0.01");
        // 0.01 coin at 50000 makes 500, shown with two decimals and a dot even under a
        // comma-decimal locale.
        assertEquals("500.00", text(detail, R.id.etCurrencyTypeDe));
        amount(detail, R.id.etCurrencyTypeDe, "100");
        // 100 CNY / 50000 = 0.002, shown with eight decimals.
        assertEquals("0.00200000", text(detail, R.id.etCoinTypeDe));

        click(detail, R.id.tvBuyDetail);
        Intent chat = waitForStarted(detail);
        Uri uri = chat.getData();
        // Resolved through the package manager because the conversation intent is implicit.
        // typeReal 1 marks the order conversation; plain contact gives 0.
        assertEquals("com.prilelio.co_home.imchat.BuyOrderActivity", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals(bob.id, uri.getQueryParameter("targetId"));
        assertEquals(detail.getString(R.string.purchase_order) + "(bob)", uri.getQueryParameter("title"));
        assertEquals(1, chat.getIntExtra("typeReal", -1));
        // The new order is found by the order_id extra. It stores coin_num as 0.002 and
        // product_price as the typed 100.00, in state 0.
        Store.Rec order = Store.get("orders", chat.getStringExtra("order_id"));
        assertEquals(alice.id, order.s("buyer_id"));
        assertEquals(bob.id, order.s("seller_id"));
        assertEquals(advert.s("id"), order.s("product_id"));
        assertEquals("0.002", order.s("coin_num"));
        assertEquals("100.00", order.s("product_price"));
        assertEquals("0", order.s("payment_id"));
    }

    @Test
    public void orderingNeedsLoginAnAmountAndTheQuota() throws Exception {
        DealDetailActivity detail = detail();
        click(detail, R.id.tvBuyDetail);
        // With no login the press starts the login screen at once, with no wait.
        // getNextStartedActivity also consumes that intent, so the later assertNull sees only new
        // starts.
        assertEquals(LoginCoActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        Market.login(Store.addMember("44", "13800138000", "abc1234", "alice"));
        click(detail, R.id.tvBuyDetail);
        // Logged in but with no amount typed yet, so the toast is prompt131.
        assertEquals(detail.getString(R.string.prompt131), waitForToast());
        amount(detail, R.id.etCurrencyTypeDe, "99");
        click(detail, R.id.tvBuyDetail);
        // 99 is below the minimum of 100, so the toast repeats the quota line, which is built from
        // min 100 and max 5000 as 100.0-5000.0CNY.
        assertEquals(text(detail, R.id.tvLimitDetail), waitForToast());
        assertEquals(detail.getString(R.string.trade_quotas) + "100.0-5000.0CNY", text(detail, R.id.tvLimitDetail));
        assertNull(shadowOf(detail).getNextStartedActivity());
        // None of the refused presses created an order.
        assertEquals(0, Store.table("orders").size());
    }

    @Test
    public void theAdvertiserCannotOrderFromHimself() throws Exception {
        DealDetailActivity detail = detail();
        // The seller, created by detail, logs in after the screen is already open.
        Market.login(bob);
        amount(detail, R.id.etCurrencyTypeDe, "200");
        click(detail, R.id.tvBuyDetail);
        // The server's text is shown exactly as it comes, and no conversation opens.
        assertEquals("不能与自己交易", waitForToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void contactOpensTheAdvertsConversation() throws Exception {
        Market.login(Store.addMember("44", "13800138000", "abc1234", "alice"));
        DealDetailActivity detail = detail();
        click(detail, R.id.llConnect);
        Intent chat = waitForStarted(detail);
        assertEquals(bob.id, chat.getData().getQueryParameter("targetId"));
        assertEquals(0, chat.getIntExtra("typeReal", -1));
        // Contact passes the quota as a string and pageT -100, and it creates no order.
        assertEquals(-100, chat.getIntExtra("pageT", 0));
        assertEquals("100.0-5000.0CNY", chat.getStringExtra("limit"));
        assertEquals(0, Store.table("orders").size());
    }

    @Test
    public void withoutTheRealNameCheckTradingOpensIt() throws Exception {
        // Turns on the real-name requirement in the data the server answers with, before anything
        // is loaded.
        Store.data().put("trade_needs_real_name", true);
        Market.login(Store.addMember("44", "13800138000", "abc1234", "alice"));
        DealDetailActivity detail = detail();
        click(detail, R.id.llConnect);
        assertEquals(detail.getString(R.string.prompt133), waitForToast());
        assertEquals(AuthenticationActivity.class.getName(), waitForStarted(detail).getComponent().getClassName());
    }

    @Test
    public void withNoNetworkContactAndOrderingSaySo() throws Exception {
        Market.login(Store.addMember("44", "13800138000", "abc1234", "alice"));
        DealDetailActivity detail = detail();
        networkDown();
        click(detail, R.id.llConnect);
        assertEquals(detail.getString(R.string.prompt134), waitForToast());
        // The progress dialog closes after the failed request; pressing buy then fails in the same
        // way.
        assertFalse(detail.mAccessPgDialog.isShowing());
        amount(detail, R.id.etCurrencyTypeDe, "200");
        click(detail, R.id.tvBuyDetail);
        assertEquals(detail.getString(R.string.prompt134), waitForToast());
    }

    @Test
    public void helpInTheTitleBarOpensTheHelpPage() throws Exception {
        DealDetailActivity detail = detail();
        click(detail, R.id.tvRight);
        assertEquals(HelpWebLActivity.class.getName(), waitForStarted(detail).getComponent().getClassName());
    }
}
