/*
 * Tests the login screen. A registered member reaches HomeActivity, the user info is saved without
 * the password, and the next start skips login. A logged-out start stays put, and a wrong password
 * shows the server's text. A malformed phone gets prompt52, and both a network failure and a
 * non-JSON reply show prompt134 and close the wait dialog. loginScreen builds the screen and fills
 * both fields.
 */
package com.prilelio.co_home.me.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.model.UserInfoBean;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import standin.api.Store;

public class LoginCoActivityTest extends AppTest {

    private LoginCoActivity loginScreen(String phone, String password) {
        LoginCoActivity activity = Robolectric.buildActivity(LoginCoActivity.class).setup().get();
        type(activity, R.id.etLogPhone, phone);
        type(activity, R.id.etLogPass, password);
        return activity;
    }

    @Test
    public void registeredUserLogsInAndIsKeptLoggedIn() throws Exception {
        Store.Member member = Store.addMember("44", "13800138000", "abc1234", "alice");
        LoginCoActivity activity = loginScreen("13800138000", "abc1234");
        click(activity, R.id.btLoginCo);

        Intent next = waitForStarted(activity);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The saved user info must carry the member_id of the Store member created above.
        UserInfoBean user = UserInfoBean.getUserInfo(activity);
        assertEquals(member.id, user.member_id);
        assertEquals("alice", user.nickname);
        // Every value in the "IsCheck" preferences is checked, so the password must not appear
        // under any key.
        assertFalse(activity.getSharedPreferences("IsCheck", 0).getAll().containsValue("abc1234")); // no password kept
        // The started HomeActivity opens with the market tab selected.
        assertTrue(launch(next).findViewById(R.id.tabMarket).isSelected());

        // the next start goes straight on to the main window
        LoginCoActivity again = Robolectric.buildActivity(LoginCoActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutUserStaysOnTheLoginScreen() {
        LoginCoActivity activity = Robolectric.buildActivity(LoginCoActivity.class).setup().get();
        // With no saved user, setup starts no other activity and the screen stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Store.addMember("44", "13800138000", "abc1234", "alice");
        LoginCoActivity activity = loginScreen("13800138000", "wrong999");
        click(activity, R.id.btLoginCo);

        assertEquals("密码错误", waitForToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed login leaves member_id null in the saved user info.
        assertNull(UserInfoBean.getUserInfo(activity).member_id);
    }

    @Test
    public void invalidPhoneIsRefusedBeforeSending() throws Exception {
        LoginCoActivity activity = loginScreen("12345", "abc1234");
        click(activity, R.id.btLoginCo);
        // A five-digit phone is refused with prompt52.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.prompt52), waitForToast());
    }

    @Test
    public void networkFailureIsShownAndTheWaitCloses() throws Exception {
        LoginCoActivity activity = loginScreen("13800138000", "abc1234");
        // networkDown comes after setup, so only the request made by the click fails.
        networkDown();
        click(activity, R.id.btLoginCo);
        assertEquals(activity.getString(R.string.prompt134), waitForToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a reply that is not JSON (a gateway's page in its place) ends the same way
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("api.port", 18080)), 0);
        gateway.createContext("/", ex -> {
            byte[] page = "<html>Bad gateway</html>".getBytes(StandardCharsets.UTF_8);
            // Status 200 with an HTML body, so the failure comes from the body and not from the
            // HTTP status.
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        gateway.start();
        try {
            click(activity, R.id.btLoginCo);
            assertEquals(activity.getString(R.string.prompt134), waitForToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            gateway.stop(0);
        }
    }
}
