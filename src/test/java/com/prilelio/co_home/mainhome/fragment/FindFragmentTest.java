/*
 * Covers the home screen's orders tab, the FindFragment at tag tab1, against the local API store.
 * Each test seeds members and orders and opens the tab as one of them. It then checks the rows,
 * paging and failures while the network is down. Orders.ordersTab, Orders.rows and Orders.tab do
 * the navigation and waiting, so each test only seeds data and reads row text. networkDown and
 * ApiServer.ensureStarted switch the server off and back on, and the paging test relies on that
 * order between its pulls.
 */
package com.prilelio.co_home.mainhome.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.imchat.BuyOrderActivity;
import com.prilelio.co_home.imchat.Orders;
import com.prilelio.co_home.mainhome.Market;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.api.ApiServer;
import standin.api.Store;

public class FindFragmentTest extends AppTest {

    /**
     * Reads by child index, so it only sees rows that are laid out; row 0 is the first child view.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void ordersTabListsTheMembersOrdersInProgressAndCompleted() throws Exception {
        Store.Member buyer = Store.addMember("86", "13800000001", "abc1234", "bob");
        Store.Member seller = Store.addMember("86", "13800000002", "abc1234", "sam");
        // The third argument sets the order's state; pending and done differ only there, which is
        // what splits them between the two side tabs below.
        Store.Rec pending = Orders.order(buyer, seller, 0);
        Store.Rec done = Orders.order(buyer, seller, 2);

        HomeActivity home = Orders.ordersTab(buyer);
        // Waits for exactly one row: only the pending order belongs on the first side.
        RecyclerView list = Orders.rows(home, 1);
        assertEquals("sam", text(list, 0, R.id.tvNameOrdered));
        assertEquals(pending.s("order_num"), text(list, 0, R.id.tvNumOrdered));
        assertEquals("待付款", text(list, 0, R.id.tvCanOrder));
        assertEquals("3000CNY", text(list, 0, R.id.tvAmountOrdered));

        // The sell_coin side then lists the other order, again exactly one row.
        click(Orders.tab(home).findViewById(R.id.sell_coin));
        list = Orders.rows(home, 1);
        assertEquals("已完成", text(list, 0, R.id.tvCanOrder));
        click(list.getChildAt(0));
        // The row's tap starts a conversation whose intent carries the order id as an extra and
        // the chat target and title as query parameters of its data URI.
        Intent conversation = waitForStarted(home);
        assertEquals(done.s("id"), conversation.getStringExtra("order_id"));
        assertEquals(seller.id, conversation.getData().getQueryParameter("targetId"));
        assertEquals(home.getString(R.string.purchase_order) + "(sam)", conversation.getData().getQueryParameter("title"));
        // resolveActivity goes through the manifest, so this checks that the intent is routed to
        // BuyOrderActivity.
        assertEquals(BuyOrderActivity.class.getName(),
                conversation.resolveActivity(home.getPackageManager()).getClassName());
    }

    @Test
    public void pullingUpLoadsTheNextPage() throws Exception {
        Store.Member buyer = Store.addMember("86", "13800000001", "abc1234", "bob");
        Store.Member seller = Store.addMember("86", "13800000002", "abc1234", "sam");
        // Eleven orders are a page of ten plus one, so the first load fills ten rows and a load
        // more adds the eleventh.
        for (int i = 0; i < 11; i++) {
            Orders.order(buyer, seller, 0);
        }
        // Opened as the seller, so the list shows these orders from the other party's side.
        HomeActivity home = Orders.ordersTab(seller);
        Orders.rows(home, 10);
        SmartRefreshLayout refresh = Orders.tab(home).findViewById(R.id.smartRefreshHome1);
        FindFragment orders = (FindFragment) home.getSupportFragmentManager().findFragmentByTag("tab1");
        // with no network the pull-up says so; once the network is back the next one loads the page
        networkDown();
        assertTrue(refresh.autoLoadmore());
        assertEquals(home.getString(R.string.prompt134), waitForToast());
        // The progress dialog must be closed after the failed request.
        assertFalse(orders.mAccessPgDialog.isShowing());
        ApiServer.ensureStarted();
        // A second of idling lets the footer finish its failed state before the next pull-up is
        // asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(refresh.autoLoadmore());
        RecyclerView list = Orders.rows(home, 11);

        // a pull-down that fails leaves a list that can still be scrolled
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        networkDown();
        assertTrue(refresh.autoRefresh());
        // Waits for the failed refresh to end; the scroll that follows is the check and passes if
        // it throws nothing.
        waitFor(() -> !orders.mAccessPgDialog.isShowing());
        list.scrollBy(0, 2000);
    }

    @Test
    public void leavingBeforeAnEmptyOrderListComes() throws Exception {
        // logIn returns the main-screen intent for a logged-in member, and the activity is built
        // from it so the tab fetches that member's orders.
        Intent main = logIn(Store.addMember("86", "13800000001", "abc1234", "bob"));
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, main).setup();
        // The test passes if nothing throws while Market.leaveBeforeTheReplies runs with the
        // orders tab tap.
        Market.leaveBeforeTheReplies(screen, () -> click(screen.get(), R.id.tabOrders));
    }
}
