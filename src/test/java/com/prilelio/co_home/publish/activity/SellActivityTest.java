/*
 * Publishes a sell advert and shows it on the market's buy side. It also checks the price rules,
 * the help popup, a refused publish, and the no-network path. Two static helpers are shared with
 * BuyActivityTest. open opens a publish screen from the main window's publish dialog.
 * failWithoutNetwork runs the price request and the publish offline.
 */
package com.prilelio.co_home.publish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.Market;
import com.prilelio.co_home.mainhome.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.api.Store;

public class SellActivityTest extends AppTest {

    /** The publish control's dialog entry (tv_text_co buy, tv_image_co sell) opened from the main window. */
    static <T extends android.app.Activity> T open(HomeActivity home, int entry) throws Exception {
        click(home, R.id.tabPublish);
        Dialog publish = ShadowDialog.getLatestDialog();
        click(publish.findViewById(entry));
        // The dialog entry starts its screen from home, so the started intent is taken from home.
        return launch(waitForStarted(home));
    }

    private static String text(SellActivity sell, int id) {
        return ((TextView) sell.findViewById(id)).getText().toString();
    }

    @Test
    public void sellAdvertIsPublishedAndListedInTheMarket() throws Exception {
        Store.Member alice = Market.login(Store.addMember("44", "13800138000", "abc1234", "alice"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SellActivity sell = open(home, R.id.tv_image_co);

        click(sell, R.id.rlCurrencyPub);
        Market.pick(0);
        click(sell, R.id.rlNuCurrencyPubSS);
        Market.pick(0);
        // These picks give a price of 450000; a premium of 2 makes it 450000 × 1.02 = 459000,
        // shown with two decimals.
        waitFor(() -> text(sell, R.id.etPricePub).equals("450000"));
        type(sell, R.id.etCPremiumPub, "2");
        assertEquals("459000.00", text(sell, R.id.etPricePub));
        assertEquals("CNY", text(sell, R.id.tvs4));
        click(sell, R.id.rlPayPub);
        Market.pick(2);

        // the lowest price may not be above the price
        type(sell, R.id.etMinPricePub, "460000");
        // A lowest price above 459000.00 is rejected with prompt136 and the field is cleared, so a
        // valid 440000 is typed next.
        assertEquals(sell.getString(R.string.prompt136), waitForToast());
        assertEquals("", text(sell, R.id.etMinPricePub));
        type(sell, R.id.etMinPricePub, "440000");

        click(sell, R.id.imgQusPrePub);
        PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(sell.getString(R.string.prompt107), ((TextView) help.getContentView().findViewById(R.id.tv_pop_content)).getText().toString());
        help.dismiss();

        type(sell, R.id.etMiniPub, "100");
        type(sell, R.id.etMaxiPub, "5000");
        click(sell, R.id.btPub);
        Intent back = waitForStarted(sell);
        // A successful publish starts HomeActivity and finishes the sell screen; the advert is
        // stored under id "1" with the premium price and the lowest price as strings.
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(sell.isFinishing());
        Store.Rec advert = Store.get("adverts", "1");
        assertEquals(alice.id, advert.s("member_id"));
        assertEquals("1", advert.s("type"));
        assertEquals("459000.00", advert.s("price"));
        assertEquals("440000", advert.s("min_price"));
        // payment "3" follows from Market.pick(2) in the payment chooser.
        assertEquals("3", advert.s("payment"));

        // listed on the market's buy side
        HomeActivity market = launch(back);
        RecyclerView list = market.findViewById(R.id.recyclerViewCo1);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void failedPublishShowsTheServersMessageAndStays() throws Exception {
        Market.login(Store.addMember("44", "13800138000", "abc1234", "alice"));
        SellActivity sell = Robolectric.buildActivity(SellActivity.class).setup().get();
        click(sell, R.id.rlCurrencyPub);
        Market.pick(0);
        click(sell, R.id.rlNuCurrencyPubSS);
        Market.pick(1);
        waitFor(() -> text(sell, R.id.etPricePub).equals("22000"));
        type(sell, R.id.etMiniPub, "100");
        click(sell, R.id.btPub);
        // Only the minimum limit is filled, so the publish stops at the missing maximum: no screen
        // starts and the adverts table stays empty.
        assertEquals("请输入单笔最大限额", waitForToast());
        assertNull(shadowOf(sell).getNextStartedActivity());
        assertEquals(0, Store.table("adverts").size());
    }

    /** With the network down, the price for the chosen currencies and then the publishing each say so and close their waiting dialog. */
    static void failWithoutNetwork(Activity screen, Dialog wait, int currency, int coin, int publish) throws Exception {
        networkDown();
        click(screen, currency);
        Market.pick(0);
        click(screen, coin);
        Market.pick(0);
        // The price request after both picks is the first call to fail; the caller passes the
        // screen's mAccessPgDialog, which must be closed afterwards, while the publish's dialog is
        // checked as the latest dialog.
        assertEquals(screen.getString(R.string.prompt134), waitForToast());
        assertFalse(wait.isShowing());
        click(screen, publish);
        assertEquals(screen.getString(R.string.prompt134), waitForToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withoutANetworkThePriceAndThePublishSaySo() throws Exception {
        Market.login(Store.addMember("44", "13800138000", "abc1234", "alice"));
        SellActivity sell = Robolectric.buildActivity(SellActivity.class).setup().get();
        failWithoutNetwork(sell, sell.mAccessPgDialog, R.id.rlCurrencyPub, R.id.rlNuCurrencyPubSS, R.id.btPub);
    }
}
