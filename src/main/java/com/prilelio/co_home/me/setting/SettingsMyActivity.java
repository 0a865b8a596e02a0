/*
 * Shows the account settings screen, with rows for login password, fund password, identity
 * verification and language, plus two labels for whether a fund password is set and the
 * verification state. The labels are first filled from the locally cached UserInfoBean in init. A
 * server fetch on every onResume refreshes them, re-caches the profile and pushes the name and
 * avatar to the RongIM user cache, and onRestart also updates them. Row taps go through onClick to
 * other activities or to a language popup, which stores the choice in shared preferences, updates
 * the locale and relaunches HomeActivity.
 */
package com.prilelio.co_home.me.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.libs.http.HttpBean;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.LocaleUtils;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.mainhome.fragment.bean.Member_idBean;
import com.prilelio.co_home.me.setting.authentication.AuthenticationActivity;
import com.prilelio.co_home.me.setting.moneypass.MoneySetActivity;
import com.prilelio.co_home.me.setting.moneypass.ResetMoneyPassActivity;
import com.prilelio.co_home.me.setting.resetpass.ResetLoginPassActivity;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import okhttp3.Call;

//设置界面
public class SettingsMyActivity extends MyBaseActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rlRegisterPass)
    RelativeLayout rlRegisterPass;
    @BindView(com.hl.libs.R.id.rlMoneyPass)
    RelativeLayout rlMoneyPass;

    @BindView(R.id.tvMoneyState)
    TextView tvMoneyState;

    @BindView(R.id.tvApproveState)
    TextView tvApproveState;
    @BindView(R.id.rlApprove)
    RelativeLayout rlApprove;
    @BindView(R.id.rlLanguage)
    RelativeLayout rlLanguage;

    private int selectedLanguage = 0;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the views exist to bind, and binding
        // must come before init, which writes to the bound TextViews.
        setContentView(com.prilelio.co_home.R.layout.activity_settings);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate and on each return to the screen, so the labels reflect changes
        // made in the password or verification screens once the reply arrives.
        loadUserInfo();
    }

    //请求用户资料
    public void loadUserInfo() {
        // The request carries only the cached member_id, with null as the second argument.
        Member_idBean bean = new Member_idBean(UserInfoBean.getUserInfo(this).member_id, null);
        CoinMartHttp.sendRequest(bean, Url_co.load_userinfoL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String response, int i) {
                // The body is parsed into HttpBean and its data replaces the cached profile, so
                // every getUserInfo call below reads the freshly saved copy.
                HttpJsonBean<HttpBean> jsonBean = new HttpJsonBean<>(response, HttpBean.class);
                if (jsonBean != null) {
                    UserInfoBean.savaUserInfo(SettingsMyActivity.this, jsonBean.getBean().data);
                    // The fresh nickname and avatar URI are sent to the chat client's user cache,
                    // keyed by member_id.
                    Uri imgUri = Uri.parse(UserInfoBean.getUserInfo(SettingsMyActivity.this).favicon);
                    UserInfo userinfo = new UserInfo(UserInfoBean.getUserInfo(SettingsMyActivity.this).member_id, UserInfoBean.getUserInfo(SettingsMyActivity.this).nickname, imgUri);
                    RongIM.getInstance().refreshUserInfoCache(userinfo);

                    // An is_pay_pass of "0" shows the not-set label, and any other value shows the
                    // set label.
                    if (UserInfoBean.getUserInfo(SettingsMyActivity.this).is_pay_pass.equals("0")) {
                        tvMoneyState.setText(getResources().getText(com.prilelio.co_home.R.string.set_up_no));
                    } else {
                        tvMoneyState.setText(getResources().getText(com.prilelio.co_home.R.string.set_up));
                    }

                    // An is_name outside the four handled values ("-1", "0", "1", "2") leaves the
                    // label text unchanged.
                    if (UserInfoBean.getUserInfo(SettingsMyActivity.this).is_name.equals("-1")) {//-1未认证
                        tvApproveState.setText(getResources().getText(com.prilelio.co_home.R.string.uncertified));
                    } else if (UserInfoBean.getUserInfo(SettingsMyActivity.this).is_name.equals("0")) {//认证中
                        tvApproveState.setText(getResources().getText(com.prilelio.co_home.R.string.certificationing));
                    } else if (UserInfoBean.getUserInfo(SettingsMyActivity.this).is_name.equals("1")) {//1已认证
                        tvApproveState.setText(getResources().getText(com.prilelio.co_home.R.string.uncertified_yes));
                    } else if (UserInfoBean.getUserInfo(SettingsMyActivity.this).is_name.equals("2")) {//认证驳回
                        tvApproveState.setText(getResources().getText(com.prilelio.co_home.R.string.be_rejected));
                    }
                }
            }
        });
    }

    /**
     * Fills the title and both status labels from the cached profile straight away, using the same
     * mapping as loadUserInfo, so the screen has values before the network reply. It also hides
     * tvRight.
     */
    private void init() {
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.set_up_s));
        tvRight.setVisibility(View.GONE);
        if (UserInfoBean.getUserInfo(this).is_pay_pass.equals("0")) {
            tvMoneyState.setText(getResources().getText(com.prilelio.co_home.R.string.set_up_no));
        } else {
            tvMoneyState.setText(getResources().getText(com.prilelio.co_home.R.string.set_up));
        }

        if (UserInfoBean.getUserInfo(this).is_name.equals("-1")) {//-1未认证
            tvApproveState.setText(getResources().getText(com.prilelio.co_home.R.string.uncertified));
        } else if (UserInfoBean.getUserInfo(this).is_name.equals("0")) {//认证中
            tvApproveState.setText(getResources().getText(com.prilelio.co_home.R.string.certificationing));
        } else if (UserInfoBean.getUserInfo(this).is_name.equals("1")) {//1已认证
            tvApproveState.setText(getResources().getText(com.prilelio.co_home.R.string.uncertified_yes));
        } else if (UserInfoBean.getUserInfo(this).is_name.equals("2")) {//认证驳回
            tvApproveState.setText(getResources().getText(com.prilelio.co_home.R.string.be_rejected));
        }
    }

    /**
     * Branches on the tapped view's id compared with resource ids. A view that matches none of the
     * branches does nothing.
     */
    @OnClick({2131362169, 2131362303, 2131362297, 2131362300, 2131362304})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == com.prilelio.co_home.R.id.rlRegisterPass) {//登录密码
            Intent it = new Intent(this, ResetLoginPassActivity.class);
            startActivity(it);
        } else if (viewId == com.prilelio.co_home.R.id.imgBack) {
            finish();
        } else if (viewId == com.prilelio.co_home.R.id.rlApprove) {//身份认证
            Intent intent = new Intent(this, AuthenticationActivity.class);
            startActivity(intent);
        } else if (viewId == com.prilelio.co_home.R.id.rlMoneyPass) {//资金密码
            // Setup or reset is chosen from the cached flag. "0" opens MoneySetActivity with extra
            // type 1, and any other value opens ResetMoneyPassActivity.
            if (UserInfoBean.getUserInfo(this).is_pay_pass.equals("0")) {
                Intent intent = new Intent(this, MoneySetActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ResetMoneyPassActivity.class);
                startActivity(intent);
            }
        } else if (viewId == com.prilelio.co_home.R.id.rlLanguage) {//设置语言
            // The tapped row is passed on as the anchor whose window the popup is shown in.
            languageWindow(view);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only moves the labels to the set and certified states when the cached flags are "1".
        // Other states are handled by onResume, which runs right after onRestart.
        if ("1".equals(UserInfoBean.getUserInfo(getApplicationContext()).is_pay_pass)) {
            tvMoneyState.setText(getResources().getText(com.prilelio.co_home.R.string.set_up));
        }
        if ("1".equals(UserInfoBean.getUserInfo(getApplicationContext()).is_name)) {
            tvApproveState.setText(getResources().getText(com.prilelio.co_home.R.string.uncertified_yes));
        }
    }

    /**
     * 选择语言弹窗
     */
    public void languageWindow(View rlLanguage) {
        final PopupWindow popupWindow;

        // The popup is rebuilt on each call. Inflating with a null parent drops the root layout
        // params, so the width and height are set explicitly below.
        View contentView = LayoutInflater.from(this).inflate(com.prilelio.co_home.R.layout.pop_language, null);

        popupWindow = new PopupWindow(contentView);

        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Making it focusable and giving it a non-null background lets an outside tap or the back
        // key dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Dims the activity window to half alpha while the popup is open. The dismiss listener
        // restores alpha 1, so every way of closing it (buttons, outside tap, back key) undims the
        // screen.
        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
        wlBackground.alpha = 0.5f;
        getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                wlBackground.alpha = 1f;
                getWindow().setAttributes(wlBackground);
            }
        });

        LinearLayout llCH, llEN, llcancel;
        llCH = (LinearLayout) contentView.findViewById(com.prilelio.co_home.R.id.llCH);//中文
        llEN = (LinearLayout) contentView.findViewById(com.prilelio.co_home.R.id.llEN);//英文
        llcancel = (LinearLayout) contentView.findViewById(com.prilelio.co_home.R.id.llcancel);//取消

        llCH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isfer key is removed first and written again only when the locale actually
                // changes. For example, if the app is already Chinese and Chinese is tapped,
                // needUpdateLocale returning false leaves the key removed and simply closes the
                // popup.
                popupWindow.dismiss();
                SharedPreferences shared;
                SharedPreferences.Editor editor;
                // MODE_PRIVATE keeps the file to this app; commit writes synchronously, so the value is
                // stored before the restart below.
                shared = getSharedPreferences("CoinMart", MODE_PRIVATE);
                editor = shared.edit();
                editor.remove("isfer");
                editor.commit();
                if (LocaleUtils.needUpdateLocale(SettingsMyActivity.this, LocaleUtils.LOCALE_CHINESE)) {
                    LocaleUtils.updateLocale(SettingsMyActivity.this, LocaleUtils.LOCALE_CHINESE);
                    SharedPreferences shared2;
                    SharedPreferences.Editor editor2;
                    shared2 = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    editor2 = shared2.edit();
                    // An isfer of "1" records the Chinese choice, and the English branch stores
                    // "2". Both are committed before restartAct.
                    editor2.putString("isfer", "1");
                    editor2.commit();
                    // Relaunches the app only after both the locale update and the stored value
                    // are in place.
                    restartAct();
                }
            }
        });
        // Mirrors the Chinese handler with LOCALE_ENGLISH and isfer "2".
        llEN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                SharedPreferences shared;
                SharedPreferences.Editor editor;
                shared = getSharedPreferences("CoinMart", MODE_PRIVATE);
                editor = shared.edit();
                editor.remove("isfer");
                editor.commit();
                if (LocaleUtils.needUpdateLocale(SettingsMyActivity.this, LocaleUtils.LOCALE_ENGLISH)) {
                    LocaleUtils.updateLocale(SettingsMyActivity.this, LocaleUtils.LOCALE_ENGLISH);
                    SharedPreferences shared2;
                    SharedPreferences.Editor editor2;
                    shared2 = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    editor2 = shared2.edit();
                    editor2.putString("isfer", "2");
                    editor2.commit();
                    restartAct();
                }
            }
        });
        llcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing here also fires the dismiss listener, which restores the window
                // alpha.
                popupWindow.dismiss();
            }
        });

        popupWindow.setAnimationStyle(com.prilelio.co_home.R.style.popupwindow_anim);//设置动画
        // Shown at the bottom of the anchor's window, 50 pixels up from the bottom edge.
        popupWindow.showAtLocation(rlLanguage, Gravity.BOTTOM, 0, 50);

    }

    //重新打开app页面
    private void restartAct() {
        // Finishes this screen and starts HomeActivity so that its views are inflated under the
        // new locale. overridePendingTransition(0, 0) after startActivity removes the transition
        // animation.
        finish();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
}
