/*
 * Tests the settings screen for a member logged in through the login screen. On open, the screen
 * fetches the member's state again and shows the payment-password and identity states, and each
 * row starts its own screen. Choosing English stores the choice, finishes the screen and starts
 * HomeActivity in English, after which server messages also come in English. loggedIn, settings
 * and text are public so that other tests can reuse them.
 */
package com.prilelio.co_home.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.me.setting.authentication.AuthenticationActivity;
import com.prilelio.co_home.me.setting.moneypass.ResetMoneyPassActivity;
import com.prilelio.co_home.me.setting.resetpass.ResetLoginPassActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.api.Store;

public class SettingsMyActivityTest extends AppTest {

    /** A member (login password abc1234) logged in through the login screen. */
    public static Store.Member loggedIn() throws Exception {
        Store.Member m = Store.addMember("44", "13800138000", "abc1234", "alice");
        // The Member is returned so that a test can change its fields after login and see whether
        // the screen picks up the change.
        logIn(m);
        return m;
    }

    /** The settings screen as MeFragment opens it (a plain intent). */
    public static ActivityController<SettingsMyActivity> settings() {
        return Robolectric.buildActivity(SettingsMyActivity.class).setup();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void refreshedStatesAndEntries() throws Exception {
        Store.Member m = loggedIn();
        m.is_pay_pass = "1"; // changed since the login
        m.is_name = "0";
        SettingsMyActivity s = settings().get();
        // The states come from a fresh fetch: is_name "0" shows certificationing and is_pay_pass
        // "1" shows set_up, not what was saved at login.
        waitFor(() -> text(s, R.id.tvApproveState).equals(s.getString(R.string.certificationing)));
        assertEquals(s.getString(R.string.set_up), text(s, R.id.tvMoneyState));

        // Rows and screens are paired by index, and each click must start the matching screen.
        int[] rows = {R.id.rlRegisterPass, R.id.rlMoneyPass, R.id.rlApprove};
        Class<?>[] screens = {ResetLoginPassActivity.class, ResetMoneyPassActivity.class, AuthenticationActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(s, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        }
        click(s, R.id.imgBack);
        assertTrue(s.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh")
    public void englishRestartsTheMainWindowInEnglish() throws Exception {
        loggedIn();
        SettingsMyActivity s = settings().get();
        assertEquals("设置", text(s, R.id.tvTitle));
        click(s, R.id.rlLanguage);
        PopupWindow pop = shadowOf(s.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.llEN));

        // Choosing English stores "2" under "isfer" in the "CoinMart" preferences.
        assertEquals("2", s.getSharedPreferences("CoinMart", 0).getString("isfer", null));
        assertTrue(s.isFinishing());
        HomeActivity home = launch(shadowOf(s).getNextStartedActivity());
        assertEquals("Trade", text(home, R.id.tabMarket));

        // the stand-in's messages follow: a wrong old login password
        ResetLoginPassActivity reset = Robolectric.buildActivity(ResetLoginPassActivity.class).setup().get();
        // The wrong old password goes through to the next screen; the error appears only once the
        // new password is submitted, and it appears in English.
        type(reset, R.id.etResetLogPass, "wrong12");
        click(reset, R.id.btResetLoginCo);
        Activity set = launch(shadowOf(reset).getNextStartedActivity());
        type(set, R.id.etSetForPas, "new1234");
        type(set, R.id.etSetForPasAgain, "new1234");
        click(set, R.id.btOKSetFoPass);
        assertEquals("Wrong old password", waitForToast());
    }
}
