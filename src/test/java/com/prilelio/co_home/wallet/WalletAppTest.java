/*
 * Base class for the wallet tests, built on AppTest. It creates members with or without a fund
 * password and starts screens from intents. It opens the wallet tab for a logged-in member and
 * reads the text of views. Every controller started through screen is recorded. After each test it
 * is paused and stopped, so a screen left open cannot receive events during the next test.
 */
package com.prilelio.co_home.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.activity.HomeActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.api.Store;

/** The wallet's tests: a member logs in through the login screen and opens the wallet tab; screens are stopped after each test. */
public abstract class WalletAppTest extends AppTest {

    public static final String PAY_PASS = "123456";
    /**
     * Filled only by screen, and read by stopScreens after each test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** A member with the fund password PAY_PASS, or without one. */
    public static Store.Member member(String mobile, boolean payPass) {
        Store.Member m = Store.addMember("44", mobile, "abc1234", "m" + mobile);
        if (payPass) {
            m.is_pay_pass = "1";
            m.pay_password = PAY_PASS;
        }
        return m;
    }

    /** Starts the screen the intent names and stops it (its EventBus subscribers with it) after the test. */
    public <T extends Activity> ActivityController<T> screen(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        screens.add(c);
        return c.setup();
    }

    public <T extends Activity> T start(Intent intent) throws Exception {
        return this.<T>screen(intent).get();
    }

    /** Logs the member in and opens the main window's wallet tab, once its receive address has come. */
    public HomeActivity openWallet(Store.Member m) throws Exception {
        HomeActivity home = start(logIn(m));
        click(home, R.id.tabWallet);
        waitFor(() -> !text(home, R.id.tvCodeLocWall).isEmpty());
        return home;
    }

    /** The wallet tab's view (the market tab has coin buttons with the same ids). */
    public static View wallet(HomeActivity home) {
        // Fragment tag "tab2" holds the wallet tab; its view exists only once that tab has been
        // shown, as openWallet does.
        return home.getSupportFragmentManager().findFragmentByTag("tab2").getView();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @After
    public void stopScreens() {
        for (ActivityController<?> c : screens) c.pause().stop();
    }
}
