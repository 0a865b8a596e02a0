/*
 * Exercises the user's advert screen, whose two fragment pages list adverts with shelves "1" (page
 * 0) and shelves "2" (page 1). One test takes an advert down and puts it back, and watches the row
 * move between the lists while its Store record changes. The other checks 10-row paging, a refresh
 * with a scroll in flight, and a load-more that fails while the network is down and succeeds when
 * asked again. advert inserts a row, and list waits for a page to reach a row count, then lays it
 * out.
 */
package com.prilelio.co_home.me.myadvertise.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.fragment.MeTabTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.api.ApiServer;
import standin.api.Store;

public class MyAdvertiseTest extends MeTabTest {

    /**
     * Inserts one BTC advert with fixed fields, where only shelves varies; member_id "1001" ties
     * it to the member added first.
     */
    private static void advert(String shelves) {
        Store.Rec ad = new Store.Rec();
        ad.put("type", "1");
        ad.put("coin_type", "BTC");
        ad.put("member_id", "1001"); // alice, the first member
        ad.put("currency_code", "CNY");
        ad.put("price", "450000");
        ad.put("min_num", "100");
        ad.put("max_num", "5000");
        ad.put("payment", "2");
        ad.put("shelves", shelves);
        Store.insert("adverts", ad);
    }

    private static RecyclerView list(MyAdvertise screen, int page, int rows) throws Exception {
        // The page index is the fragment's position in the support FragmentManager's list.
        RecyclerView list = screen.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.rvMyBuy);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        // Measuring and laying out at 480 by up to 2000 pixels makes the RecyclerView bind view
        // holders; without this, findViewHolderForAdapterPosition has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void takingDownAndPuttingBackMovesTheAdvertBetweenTheLists() throws Exception {
        alice = Store.addMember("44", "13800138000", "abc1234", "alice");
        advert("1");
        advert("2");
        MyAdvertise screen = openFromMe(R.id.rlMyAdvertise);
        Button takeDown = list(screen, 0, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btAdMy);
        assertEquals(screen.getString(R.string.lower_frame), takeDown.getText().toString());
        list(screen, 1, 1);

        click(takeDown);
        waitFor(() -> ShadowToast.showedToast("下架成功"));
        // The advert taken down is the one with Store id "1", and its shelves goes from "1" to
        // "2".
        assertEquals("2", Store.get("adverts", "1").s("shelves"));
        list(screen, 0, 0);
        // After the take-down, page 0 holds 0 rows and page 1 holds 2, with the moved advert at
        // position 0.
        Button putBack = list(screen, 1, 2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btAdMy);
        assertEquals(screen.getString(R.string.on_the_shelf), putBack.getText().toString());

        click(putBack);
        waitFor(() -> ShadowToast.showedToast("上架成功"));
        list(screen, 0, 1);
        // Putting the advert back restores one row on each page.
        list(screen, 1, 1);
    }

    @Test
    public void aRefreshEmptiesTheListAtOnceAndAFailedLoadMoreIsAskedAgain() throws Exception {
        alice = Store.addMember("44", "13800138000", "abc1234", "alice");
        // Twelve adverts of each kind is more than the 10 rows of a first page, so a load-more
        // brings the count to 12 (10 + 2).
        for (int i = 0; i < 12; i++) {
            advert("1");
            advert("2");
        }
        MyAdvertise screen = openFromMe(R.id.rlMyAdvertise);
        for (int page = 0; page < 2; page++) { // the listed adverts, then those taken down
            RecyclerView list = list(screen, page, 10);
            SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
            // A fixed height of 300 pixels makes the list shorter than its rows, so scrollBy has
            // room to move.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 300);
            refresh.autoRefresh();
            list.scrollBy(0, 1000); // before page 1 comes back
            // Even with the scroll during the refresh, the page settles back at 10 rows.
            list(screen, page, 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the header closes after a second

            // Toasts are cleared so that only this load-more's failure can satisfy the wait below.
            ShadowToast.reset();
            networkDown();
            refresh.autoLoadmore();
            waitFor(() -> ShadowToast.showedToast(screen.getString(R.string.prompt134)));
            // The server is brought back, and after the one-second idle the repeated load-more
            // adds the remaining 2 rows.
            ApiServer.ensureStarted();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            refresh.autoLoadmore();
            list(screen, page, 12);
        }
    }
}
