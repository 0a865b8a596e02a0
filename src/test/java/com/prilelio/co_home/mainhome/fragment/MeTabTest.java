/*
 * Holds state shared by the Me tab tests. alice and home are set by logIn and reused by openMeTab
 * and openFromMe. A subclass may create alice first, or set home to null to force a fresh login.
 */
package com.prilelio.co_home.mainhome.fragment;

import android.app.Activity;
import android.content.Intent;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.activity.HomeActivity;


import standin.api.Store;

/** Base of the Me tab's tests: alice logs in through the login screen and opens the Me tab. */
public abstract class MeTabTest extends AppTest {

    protected Store.Member alice;
    /**
     * Null until logIn runs; openFromMe logs in again whenever it is null.
     */
    protected HomeActivity home;

    /** Logs alice in (created unless the test made her) and returns the main window. */
    protected HomeActivity logIn() throws Exception {
        // Only creates the member when the test has not already made one.
        if (alice == null) {
            alice = Store.addMember("44", "13800138000", "abc1234", "alice");
        }
        // logIn(alice) from AppTest returns the intent of the logged-in main screen.
        home = launch(logIn(alice));
        return home;
    }

    protected HomeActivity openMeTab() throws Exception {
        click(logIn(), R.id.tabMe);
        return home;
    }

    /** Taps an entry of the Me tab and opens the screen it starts. */
    protected <T extends Activity> T openFromMe(int entry) throws Exception {
        if (home == null) {
            openMeTab();
        }
        click(home, entry);
        // waitForStarted returns the intent the entry fired, and launch runs it as an activity of
        // the caller's chosen type.
        Intent next = waitForStarted(home);
        return launch(next);
    }
}
