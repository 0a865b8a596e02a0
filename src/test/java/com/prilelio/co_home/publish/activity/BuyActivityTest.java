/*
 * Publishes a buy advert from the main window's publish dialog and then finds it on the market's
 * sell side. It also checks that publishing without a login is refused and that both network calls
 * report a failure. Coin and currency are chosen by index through Market.pick. The price is then
 * derived from the premium, and the stored advert is checked field by field.
 */
package com.prilelio.co_home.publish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.Market;
import com.prilelio.co_home.mainhome.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.api.Store;

public class BuyActivityTest extends AppTest {

    private static String text(BuyActivity buy, int id) {
        return ((TextView) buy.findViewById(id)).getText().toString();
    }

    @Test
    public void buyAdvertIsPublishedAndListedOnTheSellSide() throws Exception {
        Market.login(Store.addMember("44", "13800138000", "abc1234", "alice"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BuyActivity buy = SellActivityTest.open(home, R.id.tv_text_co);

        click(buy, R.id.rlNuCurrencyPubs);
        Market.pick(2);
        click(buy, R.id.rlCurrencyPubs);
        Market.pick(1);
        // With these two picks the price becomes 1; a premium of 3 gives 1 × 1.03 = 1.03.
        waitFor(() -> text(buy, R.id.etPricePubs).equals("1"));
        type(buy, R.id.etCPremiumPubs, "3");
        assertEquals("1.03", text(buy, R.id.etPricePubs));
        type(buy, R.id.etMiniPubs, "10");
        type(buy, R.id.etMaxiPubs, "500");
        click(buy, R.id.btPubs);
        HomeActivity market = launch(waitForStarted(buy));
        assertTrue(buy.isFinishing());

        // The first advert stored gets id "1"; its type is "2" here, while the sell screen stores
        // "1".
        Store.Rec advert = Store.get("adverts", "1");
        assertEquals("2", advert.s("type"));
        assertEquals("3", advert.s("coin_type"));
        assertEquals("USD", advert.s("currency_code"));
        // The market is switched to its sell side and its location filter is set, after which this
        // advert is the only row.
        click(market, R.id.sell_coin);
        click(market, R.id.floatingActionButton);
        click(market, R.id.floatingActionButton_liveness);
        click(market, R.id.rlTopLocation);
        Market.pick(1);
        RecyclerView list = market.findViewById(R.id.recyclerViewCo1);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void publishingNeedsLogin() throws Exception {
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
        click(buy, R.id.btPubs);
        assertEquals("请先登录", waitForToast());
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    @Test
    public void withoutANetworkThePriceAndThePublishSaySo() throws Exception {
        Market.login(Store.addMember("44", "13800138000", "abc1234", "alice"));
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
        SellActivityTest.failWithoutNetwork(buy, buy.mAccessPgDialog, R.id.rlCurrencyPubs, R.id.rlNuCurrencyPubs, R.id.btPubs);
    }
}
