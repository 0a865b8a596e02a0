/*
 * Tests the my-buys and my-sells screens opened from the Me tab. Each screen holds two fragments:
 * index 0 for open orders and index 1 for completed ones, each with its own rvMyBuy list. order
 * writes an advert, then an order pointing at it, straight into the store. rows waits for a count
 * and lays the list out so rows can be read through their view holders. The paging tests seed
 * twelve orders to check a page of ten, load more, refresh, and a load more repeated after a
 * network failure.
 */
package com.prilelio.co_home.me.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.fragment.MeTabTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.api.ApiServer;
import standin.api.Store;

public class MyBuyActivityTest extends MeTabTest {

    /** An order of an advert of the seller's: payment_id 0 waiting for payment, 2 completed. */
    private static void order(Store.Member buyer, Store.Member seller, int paymentId) {
        // The advert goes in first because the order's product_id takes the id its insert
        // assigned.
        Store.Rec ad = new Store.Rec();
        ad.put("member_id", seller.id);
        // The row shows a payment label taken from this value.
        ad.put("payment", "3");
        Store.insert("adverts", ad);
        Store.Rec o = new Store.Rec();
        o.put("product_id", ad.s("id"));
        o.put("buyer_id", buyer.id);
        o.put("seller_id", seller.id);
        o.put("coin_type", "BTC");
        o.put("coin_num", "0.5");
        o.put("price", "450000");
        o.put("currency_code", "CNY");
        o.put("payment_id", paymentId);
        Store.insert("orders", o);
    }

    /** The page's list once it holds n rows, laid out. */
    private static RecyclerView rows(View page, int n) throws Exception {
        RecyclerView list = page.findViewById(R.id.rvMyBuy);
        // Waits on the count first; the layout afterwards creates the view holders that text()
        // reads.
        waitFor(() -> list.getAdapter().getItemCount() == n);
        // An exact width and a bounded height let the list lay out its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // Reads by adapter position, not child index, so any row the layout has bound can be read.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void myBuysAndSellsListTheOrdersAndOpenTheChatWithTheOtherParty() throws Exception {
        alice = Store.addMember("44", "13800138000", "abc1234", "alice");
        Store.Member bob = Store.addMember("44", "13800138001", "abc1234", "bob");
        Store.Member carol = Store.addMember("44", "13800138002", "abc1234", "carol");
        // alice buys from bob and from carol and sells to carol: her buys have one open and one
        // completed order, and her sells have one open order and no completed one.
        order(alice, bob, 0);
        order(alice, carol, 2);
        order(carol, alice, 1);

        MyBuyActivity buys = openFromMe(R.id.rlMyBuy);
        RecyclerView open = rows(buys.getSupportFragmentManager().getFragments().get(0).getView(), 1);
        assertEquals("bob", text(open, 0, R.id.tvMBName));
        assertEquals("支付宝 Alipay", text(open, 0, R.id.tvMBPay));
        assertEquals("待付款 Awaiting payment", text(open, 0, R.id.tvMyBuySellState));
        // The completed fragment at index 1 holds the order with carol.
        assertEquals("carol", text(rows(buys.getSupportFragmentManager().getFragments().get(1).getView(), 1), 0, R.id.tvMBName));
        click(open.findViewHolderForAdapterPosition(0).itemView);
        Intent chat = waitForStarted(buys);
        assertEquals(bob.id, chat.getData().getQueryParameter("targetId"));
        assertEquals(buys.getString(R.string.purchase_order) + "(bob)", chat.getData().getQueryParameter("title"));

        // Clearing home makes openFromMe log in and open the Me tab again.
        home = null;
        MySellActivity sells = openFromMe(R.id.rlMySell);
        RecyclerView sold = rows(sells.getSupportFragmentManager().getFragments().get(0).getView(), 1);
        assertEquals("carol", text(sold, 0, R.id.tvMBName));
        // The completed sells list must stay empty.
        rows(sells.getSupportFragmentManager().getFragments().get(1).getView(), 0);
        click(sold.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(carol.id, waitForStarted(sells).getData().getQueryParameter("targetId"));
    }

    /** alice's buys, twelve orders from bob in the given state. */
    private MyBuyActivity twelveBuys(int paymentId) throws Exception {
        alice = Store.addMember("44", "13800138000", "abc1234", "alice");
        Store.Member bob = Store.addMember("44", "13800138001", "abc1234", "bob");
        // Twelve orders are one page of ten plus two.
        for (int i = 0; i < 12; i++) {
            order(alice, bob, paymentId);
        }
        return openFromMe(R.id.rlMyBuy);
    }

    @Test
    public void ordersComeTenToAPageAndARefreshStartsAgain() throws Exception {
        MyBuyActivity buys = twelveBuys(1);
        View page = buys.getSupportFragmentManager().getFragments().get(0).getView();
        rows(page, 10);
        SmartRefreshLayout refresh = page.findViewById(R.id.SRLMyBuy);
        refresh.autoLoadmore();
        // Load more appends the other two rows.
        rows(page, 12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the footer closes after a second
        refresh.autoRefresh();
        // A refresh reloads from the first page, so the count drops back to ten.
        rows(page, 10);
    }

    @Test
    public void aLoadMoreThatFailsSaysSoAndIsAskedAgain() throws Exception {
        // State 2 puts all twelve orders in the completed fragment at index 1.
        MyBuyActivity buys = twelveBuys(2);
        View finished = buys.getSupportFragmentManager().getFragments().get(1).getView();
        SmartRefreshLayout refresh = finished.findViewById(R.id.SRLMyBuy);
        rows(finished, 10);
        networkDown();
        refresh.autoLoadmore();
        // showedToast looks at every toast shown, not only the latest one.
        waitFor(() -> ShadowToast.showedToast(buys.getString(R.string.prompt134)));
        ApiServer.ensureStarted();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the footer closes after a second
        // The repeated load more must fetch the page that failed, bringing the count to twelve.
        refresh.autoLoadmore();
        rows(finished, 12);
    }
}
