/*
 * Tests of the search screen and its results list. The first test fills the advert filters and
 * then the nickname search, following each result into the advert detail. The second opens the
 * results with every filter empty and reuses Market's avatar-scrolling check. firstRow waits for
 * the expected row count and lays the list out so that its rows exist as children.
 */
package com.prilelio.co_home.mainhome.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.Market;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.api.Store;

public class SearchActivityTest extends AppTest {

    /** The search result's first row once the list has n rows. */
    private static View firstRow(SearchResultActivity results, int n) throws Exception {
        RecyclerView list = results.findViewById(R.id.rvMyBuy);
        waitFor(() -> list.getAdapter().getItemCount() == n);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(0);
    }

    @Test
    public void searchFindsAdvertsByFiltersAndUsersByNickname() throws Exception {
        Store.Member bob = Store.addMember("44", "13900139000", "abc1234", "bob");
        Store.Member carol = Store.addMember("234", "84900000000", "abc1234", "carol");
        Market.advert(bob, "1", "1", "CNY", "45000", "100", "5000");
        Market.advert(bob, "1", "1", "CNY", "50000", "100", "5000");
        Market.advert(bob, "2", "1", "CNY", "45500", "100", "5000");
        Market.advert(carol, "1", "1", "CNY", "45200", "100", "5000");
        Market.advert(carol, "2", "3", "VND", "25000", "100000", "5000000");
        // The extras ask for sell adverts (type 1) of coin 1.
        SearchActivity search = launch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("type", "1").putExtra("coin_type", "1"));

        // adverts: CNY, China, Alipay, 44000-46000 -> bob's sell advert at 45000
        click(search, R.id.llCurrType);
        // First option of the currency picker; the same is done below for the location picker.
        Market.pick(0);
        click(search, R.id.llSearchLocationS);
        Market.pick(0);
        click(search, R.id.llSPayWay);
        // Third entry of the payment picker; the label check below confirms that it is Alipay.
        Market.pick(2);
        assertEquals(search.getString(R.string.alipay), ((TextView) search.findViewById(R.id.tvPayWaySearchI)).getText().toString());
        type(search, R.id.etMinPrice, "44000");
        type(search, R.id.etMaxPrice, "46000");
        // Of the five adverts only the sell advert at 45000 is expected to match. The one at 50000
        // is above the range and the one at 45500 is a buy advert.
        click(search, R.id.btSearchAdvertise);
        SearchResultActivity results = launch(waitForStarted(search));
        View row = firstRow(results, 1);
        assertEquals("45000 CNY", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        click(row.findViewById(R.id.bt_buy));
        // A row's buy button opens the detail and passes on the advert's type.
        Intent detail = waitForStarted(results);
        assertEquals(DealDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("type"));

        // users: "car" -> both of carol's adverts; her buy advert is one to sell to
        ((ViewPager) search.findViewById(R.id.vpSearch)).setCurrentItem(1);
        // The pager creates the user page, so its field exists only after the switch.
        waitFor(() -> search.findViewById(R.id.etNickname) != null);
        type(search, R.id.etNickname, "car");
        click(search, R.id.btSearchUser);
        results = launch(waitForStarted(search));
        // "car" matches one nickname, and both of that member's adverts are listed.
        row = firstRow(results, 2);
        assertEquals("carol", ((TextView) row.findViewById(R.id.tv_id)).getText().toString());
        click(row);
        detail = waitForStarted(results);
        assertEquals("2", detail.getStringExtra("type"));
        // The clicked row is expected to be that member's buy advert, the last one inserted, whose
        // id the test takes to equal the number of adverts.
        assertEquals(Store.table("adverts").size() + "", detail.getStringExtra("id"));
    }

    @Test
    public void resultRowsScrolledOntoAnAdvertiserWithoutAvatarShowTheDefaultIcon() throws Exception {
        Market.advertsWithAndWithoutAvatars();
        Intent all = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        // Every filter is passed empty, so the list shows all ten adverts that
        // scrollWhileTheAvatarsLoad waits for.
        for (String filter : new String[]{"coin_type", "type", "country_id", "payment", "min_price", "max_price", "nickname", "currency_code"}) {
            all.putExtra(filter, "");
        }
        SearchResultActivity results = launch(all);
        Market.scrollWhileTheAvatarsLoad(results.findViewById(R.id.rvMyBuy));
    }
}
