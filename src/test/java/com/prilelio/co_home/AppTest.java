/*
 * Base of the Robolectric tests, with the helpers that drive their screens. Before each test
 * ApiServer is started if needed and Store is emptied, so every test builds its own members and
 * adverts. Replies come on OkHttp's threads and are handed to the main looper, so every wait idles
 * that looper in a loop. waitFor polls a condition, repliesArrive waits for the client's
 * dispatcher to empty, and click records the toast count that waitForToast compares against. logIn
 * returns the intent it started, and launch turns that intent into a running activity by its
 * component class.
 */
package com.prilelio.co_home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prilelio.co_home.me.login.LoginCoActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import standin.api.ApiServer;
import standin.api.Store;

/**
 * Base of the app's tests: the API stand-in runs on this machine (Url_co reads api.base and
 * api.image, set by the build), its state starts empty, and replies reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.ensureStarted();
        // Reset after ensureStarted, so no member, advert or order of an earlier test is seen; a
        // server stopped by networkDown in the previous test is started again here.
        Store.reset();
    }

    /** Takes the API stand-in away: the app's next requests fail as with no network (the next test starts it again). */
    public static void networkDown() {
        ApiServer.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline; with the 20 ms sleep the condition is checked up to about 500 times
        // before the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idles first, so callbacks already posted from OkHttp's threads run before the
            // condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** Lets the replies still under way reach the screens. */
    public static void repliesArrive() throws Exception {
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Both counts reach zero only once every call has been answered; their callbacks may still
        // be queued on the looper, hence the idle after.
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Toasts shown before the last click. */
    private static int toastsBeforeClick;

    /** Waits for a toast shown since the last click and returns its text. */
    public static String waitForToast() throws Exception {
        // Counts only toasts shown after the last click, so a toast left from an earlier step is
        // not returned.
        waitFor(() -> ShadowToast.shownToastCount() > toastsBeforeClick);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity starts another screen and returns that intent. */
    public static Intent waitForStarted(final Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs the member in on the login screen and returns the intent of the main window it starts. */
    public static Intent logIn(Store.Member m) throws Exception {
        Activity login = Robolectric.buildActivity(LoginCoActivity.class).setup().get();
        type(login, R.id.etLogPhone, m.mobile);
        type(login, R.id.etLogPass, m.password);
        click(login, R.id.btLoginCo);
        return waitForStarted(login);
    }

    /** Starts the screen an intent names, as the system would. */
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and lets the main looper run (ButterKnife re-enables clicks there). */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        // Recorded before performClick, so a toast the click shows synchronously still counts as
        // new.
        toastsBeforeClick = ShadowToast.shownToastCount();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
