/*
 * Covers registration. A new user picks a country, gets a code, ticks the agreement, registers,
 * sets a nickname, and can then log in from the first screen. A taken phone and a wrong code get
 * the server's messages. The agreement link loads api.base plus "Article/userAgreement", and every
 * request shows prompt134 when the network is down. form fills the screen up to the point of
 * registering.
 */
package com.prilelio.co_home.me.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.mainhome.activity.web.HelpWebActivity;
import com.prilelio.co_home.me.login.LoginCoActivity;
import com.prilelio.co_home.model.UserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.api.Store;

public class RegisterCoActivityTest extends AppTest {

    /**
     * Builds the screen, requests a code and fills in the code and password "abc1234"; a null code
     * means Store's last code for that phone. Because it asserts the sent toast, form cannot be
     * used while the network is down.
     */
    private RegisterCoActivity form(String phone, String code) throws Exception {
        RegisterCoActivity reg = Robolectric.buildActivity(RegisterCoActivity.class).setup().get();
        type(reg, R.id.etRegPhone, phone);
        click(reg, R.id.tvSendVerifyCo);
        assertEquals("验证码已发送", waitForToast());
        type(reg, R.id.etRegVer, code != null ? code : Store.lastCode(phone));
        type(reg, R.id.etRegPassCo, "abc1234");
        return reg;
    }

    @Test
    public void newUserRegistersWithANicknameAndThenLogsIn() throws Exception {
        LoginCoActivity login = Robolectric.buildActivity(LoginCoActivity.class).setup().get();
        click(login, R.id.tvRight);
        RegisterCoActivity reg = launch(waitForStarted(login));
        click(reg, R.id.rlRegLocCo); // the country picker: USA +1
        Dialog picker = ShadowDialog.getLatestDialog();
        // Item 1 is the second row of the picker's list, and btSubmitPv confirms the choice.
        shadowOf((ListView) picker.findViewById(android.R.id.list)).performItemClick(1);
        click(picker.findViewById(R.id.btSubmitPv));
        assertEquals(reg.getString(R.string.usa_1), ((TextView) reg.findViewById(R.id.tvRegLocal)).getText().toString());

        type(reg, R.id.etRegPhone, "2025550123");
        click(reg, R.id.tvSendVerifyCo);
        assertEquals("验证码已发送", waitForToast());
        type(reg, R.id.etRegVer, Store.lastCode("2025550123"));
        type(reg, R.id.etRegPassCo, "abc1234");
        assertFalse(reg.findViewById(R.id.btRegisterCo).isEnabled()); // the agreement box is not ticked
        click(reg, R.id.cbPDU);
        click(reg, R.id.btRegisterCo);

        // Registering starts the nickname screen; HomeActivity comes only after a nickname is
        // given.
        NickNameActivity nick = launch(waitForStarted(reg));
        type(nick, R.id.etNickCo, "bob");
        click(nick, R.id.btOkRegis);
        assertEquals(HomeActivity.class.getName(), waitForStarted(nick).getComponent().getClassName());
        assertEquals("bob", UserInfoBean.getUserInfo(nick).nickname);
        assertFalse(nick.getSharedPreferences("IsCheck", 0).getAll().containsValue("abc1234")); // no password kept
        // The chosen country is stored on the member as mobile_type "227", a value the test pins
        // as observed.
        assertEquals("227", Store.byMobile("2025550123").mobile_type);

        // The login screen opened first is still usable, and the new phone and password log in.
        type(login, R.id.etLogPhone, "2025550123");
        type(login, R.id.etLogPass, "abc1234");
        click(login, R.id.btLoginCo);
        assertEquals(HomeActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
    }

    @Test
    public void takenPhoneAndWrongCodeGetTheServersMessage() throws Exception {
        Store.addMember("44", "13800138000", "abc1234", "alice");
        RegisterCoActivity reg = form("13800138000", null);
        click(reg, R.id.cbPDU);
        click(reg, R.id.btRegisterCo);
        // A code is still sent to the taken phone, and the refusal comes only at the register
        // step.
        assertEquals("该手机号已注册", waitForToast());

        // "0000000" is not the code Store recorded, so registration fails and no member exists for
        // the phone.
        reg = form("13900139000", "0000000");
        click(reg, R.id.cbPDU);
        click(reg, R.id.btRegisterCo);
        assertEquals("验证码错误或已失效", waitForToast());
        assertNull(Store.byMobile("13900139000"));
    }

    @Test
    public void agreementLinkShowsTheStandInsAgreementPage() throws Exception {
        RegisterCoActivity reg = Robolectric.buildActivity(RegisterCoActivity.class).setup().get();
        click(reg, R.id.tvCoinAgreement);
        HelpWebActivity web = launch(waitForStarted(reg));
        // The page's WebView is taken as the first child of contentFrame.
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) web.findViewById(R.id.contentFrame)).getChildAt(0);
        assertEquals(System.getProperty("api.base") + "Article/userAgreement", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void networkFailureIsShownAndTheWaitCloses() throws Exception {
        RegisterCoActivity reg = Robolectric.buildActivity(RegisterCoActivity.class).setup().get();
        networkDown();
        type(reg, R.id.etRegPhone, "13900139000");
        click(reg, R.id.tvSendVerifyCo);
        assertEquals(reg.getString(R.string.prompt134), waitForToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(reg, R.id.etRegVer, "123456");
        type(reg, R.id.etRegPassCo, "abc1234");
        click(reg, R.id.cbPDU);
        click(reg, R.id.btRegisterCo);
        assertEquals(reg.getString(R.string.prompt134), waitForToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Started directly with no extras, the nickname screen also shows prompt134 when its
        // request fails.
        NickNameActivity nick = launch(new Intent().setClassName("com.prilelio.vnbigotc", NickNameActivity.class.getName()));
        type(nick, R.id.etNickCo, "bob");
        click(nick, R.id.btOkRegis);
        assertEquals(nick.getString(R.string.prompt134), waitForToast());
    }
}
