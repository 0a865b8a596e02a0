/*
 * Checks the fund password screens against the Store member record. The first test sets a first
 * password and watches settings report it. The next two change a password, once by entering the
 * current one and once by a code sent to the phone. The last runs the same screens with the
 * network down. The helper set fills both password fields identically and returns the resulting
 * toast. withFundPassword prepares a member who already has a fund password.
 */
package com.prilelio.co_home.me.setting.moneypass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.me.setting.SettingsMyActivity;
import com.prilelio.co_home.me.setting.SettingsMyActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.api.Store;

public class MoneySetActivityTest extends AppTest {

    /**
     * Both fields get the same text, so only the password rule is exercised; the toast shown after
     * the submit is returned.
     */
    private static String set(MoneySetActivity set, String pass) throws Exception {
        type(set, R.id.etSetMoneyPass, pass);
        type(set, R.id.etSetMoneyPass1, pass);
        click(set, R.id.btSetMoneyPass);
        return waitForToast();
    }

    /**
     * is_pay_pass "1" marks the password as set, which the reset and find-back flows need before
     * they accept a new one.
     */
    private static Store.Member withFundPassword() throws Exception {
        Store.Member m = SettingsMyActivityTest.loggedIn();
        m.pay_password = "pay1234";
        m.is_pay_pass = "1";
        return m;
    }

    @Test
    public void firstFundPasswordIsSetAndShown() throws Exception {
        Store.Member m = SettingsMyActivityTest.loggedIn();
        ActivityController<SettingsMyActivity> c = SettingsMyActivityTest.settings();
        SettingsMyActivity s = c.get();
        assertEquals(s.getString(R.string.set_up_no), SettingsMyActivityTest.text(s, R.id.tvMoneyState));
        click(s, R.id.rlMoneyPass);
        MoneySetActivity set = launch(waitForStarted(s));
        assertEquals(set.getString(R.string.prompt160), set(set, "1234567")); // letters and digits
        assertEquals("资金密码设置成功", set(set, "pay1234"));
        assertTrue(set.isFinishing());
        // The screen wrote the new password straight into the member record the test holds.
        assertEquals("pay1234", m.pay_password);

        // The restart makes settings read the member again, so tvMoneyState moves from set_up_no
        // to set_up.
        c.pause().stop().restart().start().resume();
        waitFor(() -> SettingsMyActivityTest.text(s, R.id.tvMoneyState).equals(s.getString(R.string.set_up)));
    }

    @Test
    public void resetNeedsTheCurrentFundPassword() throws Exception {
        Store.Member m = withFundPassword();
        ResetMoneyPassActivity reset = Robolectric.buildActivity(ResetMoneyPassActivity.class).setup().get();
        type(reset, R.id.etResetMoneyPass, "bad1234");
        click(reset, R.id.btResetMoneyPass);
        assertEquals("资金密码错误", waitForToast());
        // A wrong current password starts nothing; the right one opens the next screen with it
        // carried in old_pass.
        assertNull(shadowOf(reset).getNextStartedActivity());

        type(reset, R.id.etResetMoneyPass, "pay1234");
        click(reset, R.id.btResetMoneyPass);
        Intent next = waitForStarted(reset);
        assertEquals("pay1234", next.getStringExtra("old_pass"));
        assertEquals("资金密码设置成功", set(launch(next), "new1234"));
        assertEquals("new1234", m.pay_password);
    }

    @Test
    public void forgottenFundPasswordIsFoundBackByPhone() throws Exception {
        Store.Member m = withFundPassword();
        // a set fund password is not replaced without a check
        Intent direct = new Intent().setClassName("com.prilelio.vnbigotc", MoneySetActivity.class.getName()).putExtra("type", 1);
        MoneySetActivity unchecked = launch(direct);
        assertEquals("请先验证原资金密码", set(unchecked, "new1234"));
        assertFalse(unchecked.isFinishing());

        ResetMoneyPassActivity reset = Robolectric.buildActivity(ResetMoneyPassActivity.class).setup().get();
        click(reset, R.id.rlResetMoneyPass);
        FindbackMopassActivity find = launch(waitForStarted(reset));
        type(find, R.id.etRegPhone3, m.mobile);
        click(find, R.id.tvPassSendVerifyCo3);
        // The sent code is read back from Store once it exists, then typed in the way a user
        // would.
        waitFor(() -> Store.lastCode(m.mobile) != null);
        type(find, R.id.etPassPhone3, Store.lastCode(m.mobile));
        click(find, R.id.btFoPassCo3);
        assertEquals("资金密码设置成功", set(launch(waitForStarted(find)), "new1234"));
        assertEquals("new1234", m.pay_password);
    }

    @Test
    public void networkFailureIsShownAndTheWaitCloses() throws Exception {
        // The network stays down for the whole test: each request shows prompt134, and its wait
        // dialog must be closed again afterwards.
        networkDown();
        ResetMoneyPassActivity reset = Robolectric.buildActivity(ResetMoneyPassActivity.class).setup().get();
        type(reset, R.id.etResetMoneyPass, "pay1234");
        click(reset, R.id.btResetMoneyPass);
        assertEquals(reset.getString(R.string.prompt134), waitForToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        FindbackMopassActivity find = Robolectric.buildActivity(FindbackMopassActivity.class).setup().get();
        type(find, R.id.etRegPhone3, "13800138000");
        type(find, R.id.etPassPhone3, "123456");
        click(find, R.id.tvPassSendVerifyCo3);
        assertEquals(find.getString(R.string.prompt134), waitForToast());
        click(find, R.id.btFoPassCo3);
        assertEquals(find.getString(R.string.prompt134), waitForToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A MoneySetActivity launched with no extras also tries the network and shows the same
        // toast.
        assertEquals(find.getString(R.string.prompt134), set(launch(new Intent().setClassName("com.prilelio.vnbigotc", MoneySetActivity.class.getName())), "new1234"));
    }
}
