/*
 * Changes the login password by entering the current one, then typing the new one twice on
 * ForgetSetPass. The test then expects the member record to hold the new password.
 */
package com.prilelio.co_home.me.setting.resetpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.me.login.ForgetSetPass;
import com.prilelio.co_home.me.setting.SettingsMyActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.api.Store;

public class ResetLoginPassActivityTest extends AppTest {

    @Test
    public void rightOldPasswordIsReplaced() throws Exception {
        Store.Member m = SettingsMyActivityTest.loggedIn();
        ResetLoginPassActivity reset = Robolectric.buildActivity(ResetLoginPassActivity.class).setup().get();
        // abc1234 is typed as the current password; only then does the reset screen start
        // ForgetSetPass.
        type(reset, R.id.etResetLogPass, "abc1234");
        click(reset, R.id.btResetLoginCo);
        ForgetSetPass set = launch(waitForStarted(reset));
        type(set, R.id.etSetForPas, "new1234");
        type(set, R.id.etSetForPasAgain, "new1234");
        click(set, R.id.btOKSetFoPass);
        assertEquals("密码修改成功", waitForToast());
        assertTrue(set.isFinishing());
        assertEquals("new1234", m.password); // what Login/login now checks
    }
}
