/*
 * Shared market fixtures. advert writes listed adverts into Store, and login and pick drive the
 * login screen and the option pickers. The avatar helpers build a list of exactly ten rows that
 * mixes advertisers with and without avatars, and scrollWhileTheAvatarsLoad expects that list.
 * leaveBeforeTheReplies holds Store's class lock, so the replies wait until the screen has been
 * destroyed.
 */
package com.prilelio.co_home.mainhome;

import static com.prilelio.co_home.AppTest.click;
import static com.prilelio.co_home.AppTest.logIn;
import static com.prilelio.co_home.AppTest.repliesArrive;
import static com.prilelio.co_home.AppTest.type;
import static com.prilelio.co_home.AppTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilelio.co_home.R;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import standin.api.Store;

/** The market's test state: adverts as Trade/release stores them, a logged-in member, the option pickers, avatars; leaving a screen early. */
public final class Market {

    /** A listed advert of the member: type 1 sell, 2 buy; coin 1 BTC, 2 ETH, 3 USDT; paid by Alipay (3). */
    public static Store.Rec advert(Store.Member m, String type, String coin, String currency, String price, String min, String max) {
        Store.Rec a = new Store.Rec();
        a.put("type", type);
        a.put("coin_type", coin);
        a.put("member_id", m.id);
        a.put("currency_code", currency);
        a.put("price", price);
        a.put("min_num", min);
        a.put("max_num", max);
        a.put("payment", "3");
        a.put("shelves", "1");
        a.put("create_time", "2024-01-01 12:00:00");
        return Store.insert("adverts", a);
    }

    /** Logs the member in through the login screen. */
    public static Store.Member login(Store.Member m) throws Exception {
        // The intent of the main window is dropped; callers need only the logged-in state.
        logIn(m);
        return m;
    }

    /** Picks the option at position in the picker dialog shown last and confirms it. */
    public static void pick(int position) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(android.R.id.list);
        // Position and id are passed as the same number; the submit click then confirms the
        // choice.
        list.performItemClick(null, position, position);
        click(picker.findViewById(R.id.btSubmitPv));
    }

    /** Gives the member an avatar of his own: a copy of the operator's picture the stand-in serves. */
    private static Store.Member withAvatar(Store.Member m) throws Exception {
        // The picture is read from a path relative to the working directory, so the tests must run
        // from the project root. Each member gets its own stored copy through Store.putImage.
        m.favicon = Store.putImage("a.png", Files.readAllBytes(Paths.get("stubs/server/images/banner1.png")));
        return m;
    }

    /**
     * Ten adverts, newest first: three of advertisers with avatars of their own, six of "carol", who has none, and
     * one more with an avatar.
     */
    public static void advertsWithAndWithoutAvatars() throws Exception {
        Store.Member carol = Store.addMember("44", "13900139000", "abc1234", "carol");
        advert(withAvatar(Store.addMember("44", "13900139010", "abc1234", "dan")), "1", "1", "CNY", "45000", "100", "5000");
        // Inserted oldest first: one member with an avatar, six adverts of the member without one,
        // then three more with avatars. Shown newest first, that gives three avatar rows, six
        // default rows and the first advertiser's row at the bottom.
        for (int i = 0; i < 6; i++) advert(carol, "1", "1", "CNY", "45000", "100", "5000");
        for (int i = 1; i <= 3; i++) advert(withAvatar(Store.addMember("44", "1390013901" + i, "abc1234", "dan" + i)), "1", "1", "CNY", "45000", "100", "5000");
    }

    /**
     * Scrolls the list of advertsWithAndWithoutAvatars to its end while the avatars of the rows shown first are on
     * their way (Picasso hands them over only as the clock moves on), lets them come until the last row shows its
     * own, and checks that carol's rows show the default icon.
     */
    public static void scrollWhileTheAvatarsLoad(RecyclerView list) throws Exception {
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        // A large offset, so the list scrolls as far as it goes.
        list.scrollBy(0, 10000);
        waitFor(() -> {
            // Picasso delivers only as the clock moves, so each poll moves it on by 50 ms. The
            // loop stops once the last visible row, the first advertiser's, shows an avatar.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return !showsTheDefaultIcon(list.getChildAt(list.getChildCount() - 1));
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are told apart by nickname. Every row of the member without an avatar must
            // still show the default icon after the avatars loading for earlier rows have arrived.
            if (((TextView) row.findViewById(R.id.tv_id)).getText().toString().equals("carol")) {
                assertTrue(showsTheDefaultIcon(row));
            }
        }
    }

    private static boolean showsTheDefaultIcon(View row) {
        ImageView icon = row.findViewById(R.id.img_user_icon);
        // The default icon is recognised by the resource it was created from.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.test;
    }

    /** Runs the steps and leaves the screen before the stand-in answers the requests they sent (it answers holding Store's lock); then the answers come. */
    public static void leaveBeforeTheReplies(ActivityController<?> screen, Runnable steps) throws Exception {
        // The server answers while holding this lock, so the requests the steps send wait here
        // until the screen has been paused, stopped and destroyed.
        synchronized (Store.class) {
            steps.run();
            screen.pause().stop().destroy();
        }
        // Once the lock is released the answers reach the destroyed screen; repliesArrive waits
        // until none is outstanding.
        repliesArrive();
    }
}
