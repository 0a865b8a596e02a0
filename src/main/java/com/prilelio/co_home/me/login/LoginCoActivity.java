/*
 * Signs a user in with a country code, phone number and password, and opens the home screen
 * straight away when an earlier login was remembered. init fills two parallel country lists,
 * restores the saved phone from the "IsCheck" preferences, runs autoCheck, builds the country
 * picker and attaches watchers that enable login only when both fields hold text. On success,
 * sendHttpRequest stores the user data, records the remembered state, connects RongIM with the
 * stored token and opens HomeActivity. The picker writes the chosen code into mobile_type, which
 * both the request and the saved preferences read.
 */
package com.prilelio.co_home.me.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.hl.libs.http.HttpBean;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.util.UuidSerialAndroid;
import com.hl.libs.view.AccessProgressDialog;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.mainhome.utils.CommonUtils;
import com.prilelio.co_home.me.register.RegisterCoActivity;
import com.prilelio.co_home.model.LoginR;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Fields are bound by ButterKnife in onCreate before init touches them.
 */
public class LoginCoActivity extends MyBaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLogLocal)
    TextView tvLogLocal;
    @BindView(R.id.etLogPhone)
    EditText etLogPhone;
    @BindView(R.id.etLogPass)
    EditText etLogPass;
    @BindView(R.id.btLoginCo)
    Button btLoginCo;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rlLocationLoginSS)
    RelativeLayout rlLocationLoginSS;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.rlForgetPass)
    RelativeLayout rlForgetPass;

    /**
     * Built once in setPv; onClick shows it only when it exists.
     */
    private OptionsPickerView pvLocation;

    /**
     * Replaced by the picker selection or, in autoCheck, by the remembered value.
     */
    private String mobile_type = "44";//国家码(接口)
    /**
     * location and countryIdList are parallel lists: the label at index i names the code at index
     * i, and the picker's index reads both.
     */
    private List<String> location;
    private List<String> countryIdList;

    /**
     * Holds the remembered-login data; the server-message flag lives in a different preferences
     * file.
     */
    private SharedPreferences sp;
    public AccessProgressDialog mAccessPgDialog;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_login_co);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mAccessPgDialog = new AccessProgressDialog(this, true, null);
        mAccessPgDialog.setOwnerActivity(this);
        location = new ArrayList<>();
        countryIdList = new ArrayList<>();
        // Order must match the labels below; picking the second row shows the second label and
        // sets mobile_type to the second code.
        countryIdList.add("44");
        countryIdList.add("227");
        countryIdList.add("234");
        location.add((String) getResources().getText(com.prilelio.co_home.R.string.china_86));
        location.add((String) getResources().getText(com.prilelio.co_home.R.string.usa_1));
        location.add((String) getResources().getText(com.prilelio.co_home.R.string.vna_84));
        sp = getSharedPreferences("IsCheck", MODE_PRIVATE);
        // Restored before autoCheck, which sets the phone again when isCheck is true.
        etLogPhone.setText(sp.getString("mobile", ""));
        tvTitle.setText((String) getResources().getText(com.prilelio.co_home.R.string.sign_in));

        tvRight.setText((String) getResources().getText(com.prilelio.co_home.R.string.user_register));
        // autoCheck runs before the watchers are attached, so the text it sets does not pass
        // through them.
        autoCheck();//自动登陆
        setPv();//地点弹出框初始化

        etLogPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !TextUtils.isEmpty(etLogPass.getText())) {
                    btLoginCo.setSelected(true);
                    btLoginCo.setEnabled(true);
                } else {
                    btLoginCo.setSelected(false);
                    btLoginCo.setEnabled(false);
                }
            }
        });

        etLogPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !TextUtils.isEmpty(etLogPhone.getText())) {
                    btLoginCo.setSelected(true);
                    btLoginCo.setEnabled(true);
                } else {
                    btLoginCo.setSelected(false);
                    btLoginCo.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.imgBack, R.id.tvRight, R.id.rlForgetPass, R.id.btLoginCo, R.id.rlLocationLoginSS})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.prilelio.co_home.R.id.imgBack:
                finish();
                break;
            case com.prilelio.co_home.R.id.tvRight:
                startActivity(new Intent(this, RegisterCoActivity.class));
                break;
            case com.prilelio.co_home.R.id.rlForgetPass:
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
            case com.prilelio.co_home.R.id.btLoginCo:
                // The network check comes before the phone-format check, and both must pass before
                // a request is sent.
                if (!CommonUtils.isNetworkConnected(this)) {
                    ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt67));
                } else if (!CommonUtils.isPhoneLegal(etLogPhone.getText().toString())) {
                    ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt52));
                } else {
                    sendHttpRequest();
                }
                break;
            case com.prilelio.co_home.R.id.rlLocationLoginSS:
                if (pvLocation != null) {
                    pvLocation.show();
                }
                break;
        }
    }

    //地点弹出框数据设置
    private void setPv() {
        pvLocation = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first picker level is used; its index selects both the shown label and
                // the code.
                tvLogLocal.setText(location.get(options1));
                mobile_type = countryIdList.get(options1);
            }
        }).setLayoutRes(com.prilelio.co_home.R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvTitlePv = v.findViewById(com.prilelio.co_home.R.id.tvTitlePv);
                Button btCancelPv = v.findViewById(com.prilelio.co_home.R.id.btCancelPv);
                Button btSubmitPv = v.findViewById(com.prilelio.co_home.R.id.btSubmitPv);
                tvTitlePv.setText((String) getResources().getText(com.prilelio.co_home.R.string.choose_country));
                btCancelPv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel dismisses without returnData, so the selection and mobile_type
                        // stay unchanged.
                        pvLocation.dismiss();
                    }
                });

                btSubmitPv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current selection to the select listener above
                        // before the picker closes.
                        pvLocation.returnData();
                        pvLocation.dismiss();
                    }
                });
            }
        }).setCyclic(false, false, false)
                .setTextColorCenter(getResources().getColor(com.prilelio.co_home.R.color.bt_bottom))
                .setContentTextSize(20)
                .build();
        // A single list gives a one-column picker, matching the single index read in
        // onOptionsSelect.
        pvLocation.setPicker(location);
    }

    /**
     * 网络接口请求方法
     */
    private void sendHttpRequest() {
        // The dialog is shown only while both this activity and its owner are still running.
        Activity activity = mAccessPgDialog.getOwnerActivity();
        if (mAccessPgDialog != null && !isFinishing() && activity != null && !activity.isFinishing()) {
            mAccessPgDialog.showDialog((String) getResources().getText(com.prilelio.co_home.R.string.one_moment_please));
        }

        // The model carries the picked country code, the phone and password as typed, and a device
        // id from UuidSerialAndroid.
        LoginR model = new LoginR(mobile_type, "" + etLogPhone.getText().toString(), "" + etLogPass.getText().toString(), UuidSerialAndroid.getUniquePsuedoID());
        CoinMartHttp.sendRequest(model, Url_co.LoginL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mAccessPgDialog.dismiss();
                ToastUtils.showToast(LoginCoActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                // The response carries session tokens, so only its arrival is logged
                LogUtils.e("loadBean.data", "login response received");
                mAccessPgDialog.dismiss();
                HttpJsonBean<HttpBean> jsonBean = new HttpJsonBean<>(response, HttpBean.class);
                if (jsonBean != null) {
                    HttpBean loadBean = jsonBean.getBean();
                    if (loadBean == null) {
                        ToastUtils.showToast2(LoginCoActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                    } else if (loadBean.code == 200) {
                        // User data must be saved first, because connect reads ron_token back
                        // through getUserInfo on the next line.
                        UserInfoBean.savaUserInfo(LoginCoActivity.this, loadBean.data);

                        // Sets both remembered flags, so the next time this screen opens autoCheck
                        // goes straight to HomeActivity.
                        savaIsCheck();
                        connect(UserInfoBean.getUserInfo(LoginCoActivity.this).ron_token);
                        startActivity(new Intent(LoginCoActivity.this, HomeActivity.class));

                        finish();
                    } else {
                        // The flag value "2" selects server message entry 1; any other value,
                        // including the "null" default, selects entry 0.
                        SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                        sp.edit();
                        String is_fer = sp.getString("isfer", "null");
                        if (is_fer.equals("2")) {
                            ToastUtils.showToast2(LoginCoActivity.this, loadBean.msg.get(1));
                        } else {
                            ToastUtils.showToast2(LoginCoActivity.this, loadBean.msg.get(0));
                        }
                    }
                } else {
                    // Reached when the JSON wrapper is null and shows the same generic prompt as a
                    // null bean.
                    ToastUtils.showToast2(LoginCoActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                }
            }
        });
    }

    //保存自动登陆数据（不保存密码）
    private void savaIsCheck() {
        // commit writes synchronously, so the flags are saved before finish runs in the success
        // path.
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isCheck", true);
        editor.putBoolean("AUTO_ISCHECK", true);
        editor.putString("mobile_type", mobile_type);
        editor.putString("mobile", "" + etLogPhone.getText().toString());
        editor.remove("login_pass");
        editor.commit();
    }

    //自动登陆判定
    private void autoCheck() {
        // Both flags are written together by savaIsCheck, so after a successful login the next
        // visit restores the fields, connects and opens the home screen; this activity is not
        // finished here.
        if (sp.getBoolean("isCheck", false)) {
            etLogPhone.setText(sp.getString("mobile", ""));
            // savaIsCheck removes this key, so after a login through this screen the read returns
            // the empty default.
            etLogPass.setText(sp.getString("login_pass", ""));
            mobile_type = sp.getString("mobile_type", "44");
            if (sp.getBoolean("AUTO_ISCHECK", false)) {
                connect(UserInfoBean.getUserInfo(this).ron_token);
                startActivity(new Intent(this, HomeActivity.class));
            }
        }
    }

    //融云登陆
    private void connect(String token) {
        // Connects only when the current process name equals the package name; in any other
        // process of the app the call does nothing.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    // A rejected token is only logged; the user sees no message.
                    LogUtils.e("zhuceshibai", "融云账号登陆失败了");
                }

                @Override
                public void onSuccess(String s) {
                    LogUtils.e("LoginCoActivity", "--onSuccess" + s);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LogUtils.e("ron_error", "融云登陆失败error" + errorCode.getValue());
                    // Connection errors log the error code and also show a toast, unlike the token
                    // case.
                    ToastUtils.showToast(LoginCoActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt68));
                }
            });
        }
    }
}
