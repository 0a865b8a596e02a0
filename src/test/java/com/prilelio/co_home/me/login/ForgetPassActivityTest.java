/*
 * Covers password recovery: a code is requested for a phone, the code that Store last recorded is
 * typed in, and ForgetSetPass then takes the new password. The tests check that the new password
 * replaces the old one at login and that an unknown phone gets the server's message. They also
 * check that the new-password rules are applied on the screen, and that a network failure shows
 * prompt134 and closes the wait dialog. withCode is the shared path from the login screen up to
 * the code submit.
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.api.Store;

public class ForgetPassActivityTest extends AppTest {

    /**
     * Returns the recovery screen right after the code is submitted. The caller decides what comes
     * next: either a started ForgetSetPass or a toast.
     */
    private ForgetPassActivity withCode(LoginCoActivity login, String phone) throws Exception {
        click(login, R.id.rlForgetPass);
        ForgetPassActivity forget = launch(waitForStarted(login));
        type(forget, R.id.etRegPhone3, phone);
        click(forget, R.id.tvPassSendVerifyCo3);
        // The code arrives asynchronously, and lastCode stays null until Store holds one for this
        // phone, so reading it earlier would type null.
        waitFor(() -> Store.lastCode(phone) != null);
        type(forget, R.id.etPassPhone3, Store.lastCode(phone));
        click(forget, R.id.btFoPassCo3);
        return forget;
    }

    @Test
    public void forgottenPasswordIsReplacedByANewOne() throws Exception {
        Store.addMember("44", "13800138000", "old1234", "alice");
        LoginCoActivity login = Robolectric.buildActivity(LoginCoActivity.class).setup().get();
        ForgetSetPass set = launch(waitForStarted(withCode(login, "13800138000")));
        type(set, R.id.etSetForPas, "new1234");
        type(set, R.id.etSetForPasAgain, "new1234");
        click(set, R.id.btOKSetFoPass);
        assertEquals("密码修改成功", waitForToast());
        assertTrue(set.isFinishing());

        // The first login screen is still alive after ForgetSetPass finishes. The old password now
        // fails with the server's text, and the new one reaches HomeActivity.
        type(login, R.id.etLogPhone, "13800138000");
        type(login, R.id.etLogPass, "old1234");
        click(login, R.id.btLoginCo);
        assertEquals("密码错误", waitForToast());
        type(login, R.id.etLogPass, "new1234");
        click(login, R.id.btLoginCo);
        assertEquals(HomeActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
    }

    @Test
    public void unknownPhoneGetsTheServersMessage() throws Exception {
        LoginCoActivity login = Robolectric.buildActivity(LoginCoActivity.class).setup().get();
        ForgetPassActivity forget = withCode(login, "13800138000");
        assertEquals("该手机号未注册", waitForToast());
        // For an unregistered phone, no further screen is started.
        assertNull(shadowOf(forget).getNextStartedActivity());
    }

    @Test
    public void newPasswordRulesAreCheckedBeforeSending() throws Exception {
        // ForgetSetPass is started directly with type "Forget" and a mobile extra, which skips the
        // code step.
        Intent intent = new Intent().setClassName("com.prilelio.vnbigotc", ForgetSetPass.class.getName())
                .putExtra("type", "Forget").putExtra("mobile", "13800138000");
        ForgetSetPass set = launch(intent);
        // Each row holds the password, the repeat and the expected prompt. A mismatch gives
        // prompt163, six characters ("abc123" against seven elsewhere) gives prompt161, a space
        // gives prompt162, and letters with no digit give prompt160.
        String[][] cases = {{"abc1234", "abc1235", set.getString(R.string.prompt163)}, {"abc123", "abc123", set.getString(R.string.prompt161)},
                {"abc 1234", "abc 1234", set.getString(R.string.prompt162)}, {"abcdefg", "abcdefg", set.getString(R.string.prompt160)}};
        for (String[] c : cases) {
            type(set, R.id.etSetForPas, c[0]);
            type(set, R.id.etSetForPasAgain, c[1]);
            click(set, R.id.btOKSetFoPass);
            assertEquals(c[2], waitForToast());
        }
        // None of the four rows is accepted, so the screen never finishes.
        assertFalse(set.isFinishing());
    }

    @Test
    public void networkFailureIsShownAndTheWaitCloses() throws Exception {
        // The network is down before any screen is built, so every request in this test fails.
        networkDown();
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        type(forget, R.id.etRegPhone3, "13800138000");
        type(forget, R.id.etPassPhone3, "123456");
        click(forget, R.id.btFoPassCo3);
        assertEquals(forget.getString(R.string.prompt134), waitForToast());
        // The wait dialog shown for the request must be dismissed once it fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        for (String type : new String[]{"Forget", "Reset"}) { // after the code, or after the old password
            // No mobile extra is given, and both types still end in prompt134 with the dialog
            // closed.
            ForgetSetPass set = launch(new Intent().setClassName("com.prilelio.vnbigotc", ForgetSetPass.class.getName()).putExtra("type", type));
            type(set, R.id.etSetForPas, "new1234");
            type(set, R.id.etSetForPasAgain, "new1234");
            click(set, R.id.btOKSetFoPass);
            assertEquals(set.getString(R.string.prompt134), waitForToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
