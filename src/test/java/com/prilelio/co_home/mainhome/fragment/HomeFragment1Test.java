/*
 * Exercises the market list on the home screen. Adverts are seeded for one member with different
 * sides, coins and currencies. The list in recyclerViewCo1 is then checked as the side, coin and
 * currency are switched. Every change reaches the list by an asynchronous reply, so waitForRows
 * polls the adapter's count before any row is read. Other tests check the banner's link, rows
 * whose advertiser has no avatar, and leaving before the replies arrive.
 */
package com.prilelio.co_home.mainhome.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.Market;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.mainhome.activity.web.HelpWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.api.Store;

public class HomeFragment1Test extends AppTest {

    /**
     * Set by each test before list() or waitForRows is used, since both read from it.
     */
    private HomeActivity home;

    private RecyclerView list() {
        return home.findViewById(R.id.recyclerViewCo1);
    }

    private void waitForRows(int rows) throws Exception {
        // The adapter may not exist before the first reply, hence the null check before counting.
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == rows);
    }

    @Test
    public void marketListsTheAdvertsOfTheChosenSideCoinAndCurrency() throws Exception {
        Store.Member bob = Store.addMember("44", "13900139000", "abc1234", "bob");
        // "45000" + i gives 450000 up to 4500010; with newest first, row 0 shows 4500010, the
        // price from i = 10.
        for (int i = 0; i < 11; i++) Market.advert(bob, "1", "1", "CNY", "45000" + i, "100", "5000");
        Market.advert(bob, "2", "1", "CNY", "44000", "100", "5000");
        Market.advert(bob, "2", "2", "CNY", "21000", "100", "5000");
        Market.advert(bob, "2", "2", "USD", "3000", "10", "500");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // buy tab, BTC, CNY: sell adverts, a page of 10, newest first; load more adds the 11th, refresh starts again
        waitForRows(10);
        // A fixed 480 by 2000 measure and layout make child views exist, so getChildAt(0) has a
        // row to read.
        list().measure(0, 0);
        list().layout(0, 0, 480, 2000);
        View row = list().getChildAt(0);
        assertEquals("bob", ((TextView) row.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("4500010 CNY", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        SmartRefreshLayout refresh = home.findViewById(R.id.smartRefreshHome1);
        // laid out at the window's height again, the list is scrolled down a little before loading more
        list().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        list().scrollBy(0, 300);
        // This first visible position after the 300 pixel scroll is what the load more must keep.
        int first = ((LinearLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition();
        refresh.autoLoadmore();
        waitForRows(11);
        // the list stays where the user scrolled to
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, ((LinearLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition());
        // A second of idling lets the load-more footer close, so the refresh that follows can
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoRefresh();
        // A refresh starts from the first page again, so the count drops from 11 back to 10.
        waitForRows(10);

        // sell tab: the buy advert; ETH; then USD
        click(home, R.id.sell_coin);
        waitForRows(1);
        // The first floating button opens the coin choices; floatingActionButton_2 must be visible
        // before it is tapped.
        click(home, R.id.floatingActionButton);
        assertEquals(View.VISIBLE, home.findViewById(R.id.floatingActionButton_2).getVisibility());
        click(home, R.id.floatingActionButton_2);
        // Waits on the first row's price rather than a count, because the other coin also gives
        // one row; the split at the space drops the currency.
        waitFor(() -> "21000".equals(((TextView) list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_count)).getText().toString().split(" ")[0]));
        click(home, R.id.rlTopLocation);
        // Market.pick chooses an entry of the list that rlTopLocation opens; the label check shows
        // entry 1 must be USD.
        Market.pick(1);
        assertEquals("USD", ((TextView) home.findViewById(R.id.tv_moreLocation_co)).getText().toString());
        waitForRows(1);

        // nothing for VND
        click(home, R.id.rlTopLocation);
        Market.pick(2);
        waitForRows(0);
        // With no rows, the zanwu view must be shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.zanwu).getVisibility());
    }

    @Test
    public void bannerOpensItsPage() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View banner = home.findViewById(R.id.banner);
        // The banner stays hidden until its reply arrives, so the test waits before tapping it.
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        click(banner);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(HelpWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议 User Agreement", page.getStringExtra("title"));
        assertEquals(105, page.getIntExtra("order_id", 0));
        // The port comes from the api.port system property, so the banner's link must point at the
        // local server on that port.
        assertEquals("http://127.0.0.1:" + System.getProperty("api.port") + "/api/Article/userAgreement", page.getStringExtra("url"));
    }

    @Test
    public void rowsScrolledOntoAnAdvertiserWithoutAvatarShowTheDefaultIcon() throws Exception {
        Market.advertsWithAndWithoutAvatars();
        Store.data().put("banners", new JSONArray()); // no banners, whose coming would set up the list anew
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The check itself runs in Market.scrollWhileTheAvatarsLoad, against the list built
        // without banners.
        Market.scrollWhileTheAvatarsLoad(list());
    }

    @Test
    public void leavingTheMarketBeforeAnEmptyBannerListComes() throws Exception {
        Store.data().put("banners", new JSONArray()); // the market would say there are none
        // Built but not set up, so setup runs inside Market.leaveBeforeTheReplies.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class);
        Market.leaveBeforeTheReplies(screen, screen::setup);
    }
}
