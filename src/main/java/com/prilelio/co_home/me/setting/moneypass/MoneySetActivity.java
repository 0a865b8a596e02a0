/*
 * Sets a fund password from two entries of the same password. init reads the intent: "type"
 * chooses the title, and the old password, phone, country id and code extras are stored for the
 * reset and forgot requests. The button is enabled while the confirmation field has text. A click
 * runs the local checks and then sendHttp, which posts to set_pay_passwordL. On code 200, sendHttp
 * marks is_pay_pass "1" in the stored user info and finishes. sendResetHttp and sendForgetHttp
 * post form parameters directly through OkHttpUtils and only show the server's message.
 */
package com.prilelio.co_home.me.setting.moneypass;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hl.libs.http.HttpBean;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.model.MoneyPassR;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.co_home.utils.PwdCheckUtil;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MoneySetActivity extends MyBaseActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    @BindView(com.prilelio.co_home.R.id.etSetMoneyPass)
    EditText etSetMoneyPass;
    @BindView(R.id.etSetMoneyPass1)
    EditText etSetMoneyPass1;
    @BindView(R.id.btSetMoneyPass)
    Button btSetMoneyPass;
    /**
     * Sent by sendResetHttp. It is replaced only when the intent carries an "old_pass" extra.
     */
    private String old_pass = "";
    /**
     * mobile_type, mobile and vcode are filled together in init and sent by sendForgetHttp.
     */
    private String mobile_type = "";
    private String mobile = "";
    private String vcode = "";
    private int type = 0;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_set_moneypass);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // The extra defaults to 1, so an intent without "type" shows the "set" title. Any value
        // other than 1 or 2 leaves the title from the layout.
        if (intent.getIntExtra("type", 1) == 1) {
            tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.setting_fund_password));
        } else if (intent.getIntExtra("type", 1) == 2) {
            tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.reset_capital_cipher));
        }
        if (intent.getStringExtra("old_pass") != null) {
            old_pass = intent.getStringExtra("old_pass");
        }
        // The three extras are taken all or nothing: if any one is missing, all three keep their
        // empty defaults.
        if (intent.getStringExtra("mobile_type") != null && intent.getStringExtra("mobile") != null && intent.getStringExtra("vcode") != null) {
            mobile = intent.getStringExtra("mobile");
            mobile_type = intent.getStringExtra("mobile_type");
            vcode = intent.getStringExtra("vcode");
        }
        tvRight.setVisibility(View.GONE);
        // Only the confirmation field is watched, so the first field's content never affects the
        // button state.
        etSetMoneyPass1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 ) {
                    btSetMoneyPass.setSelected(true);
                    btSetMoneyPass.setEnabled(true);
                } else {
                    btSetMoneyPass.setSelected(false);
                    btSetMoneyPass.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.imgBack, R.id.btSetMoneyPass})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.prilelio.co_home.R.id.imgBack) {
            finish();
        } else if (id == com.prilelio.co_home.R.id.btSetMoneyPass) {
            // The checks run in order: mismatch, then length, then spaces, then the letter/digit
            // rule. Once the mismatch check passes, both entries are equal, so testing only
            // etSetMoneyPass1 covers both. For example, "abc123" (6 characters) is stopped by the
            // length check, and "abc 1234" is stopped by the space check.
            if (!etSetMoneyPass1.getText().toString().equals(etSetMoneyPass.getText().toString())) {
                //两次输入密码不相同
                ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt163));
            } else if (etSetMoneyPass1.getText().toString().length() < 7) {
                //密码长度至少7位
                ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt161));
            } else if (PwdCheckUtil.containSpace(etSetMoneyPass1.getText().toString())) {
                //密码不能包含空格
                ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt162));
            } else if (!PwdCheckUtil.isLetterDigit(etSetMoneyPass1.getText().toString())) {
                //密码包含字母、数字
                ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt160));
            } else sendHttp();
        }
    }

    //设置支付密码

    private void sendHttp() {

        // Both entries are sent as typed, along with member_id read from the stored user info.
        MoneyPassR moneyPassR = new MoneyPassR("" + etSetMoneyPass.getText().toString(),
                "" + etSetMoneyPass1.getText().toString(), UserInfoBean.getUserInfo(this).member_id);
        CoinMartHttp.sendRequest(moneyPassR, Url_co.set_pay_passwordL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(MoneySetActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                // The "isfer" preference decides which message index is shown, as in the other
                // requests: "2" selects index 1, and anything else selects index 0.
                HttpJsonBean<HttpBean> jsonBean = new HttpJsonBean<>(response, HttpBean.class);
                if (jsonBean != null) {
                    SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    sp.edit();
                    String isfer = sp.getString("isfer", "null");
                    HttpBean loadBean = jsonBean.getBean();
                    if (loadBean == null) {
                        ToastUtils.showToast(MoneySetActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));

                    } else {
                        if (loadBean.code == 200) {
                            // The cached user info is updated and saved again as JSON, so code
                            // that reads UserInfoBean afterwards sees that a pay password is set.
                            UserInfoBean userInfoBean = UserInfoBean.getUserInfo(MoneySetActivity.this);
                            userInfoBean.is_pay_pass = "1";
                            UserInfoBean.savaUserInfo(MoneySetActivity.this, JSON.toJSONString(userInfoBean));
                            LogUtils.e("AuthenticationActivity", UserInfoBean.getUserInfo(MoneySetActivity.this).is_pay_pass);
                            finish();
                            if (isfer.equals("2")) {
                                ToastUtils.showToast(MoneySetActivity.this, loadBean.msg.get(1));
                            } else {
                                ToastUtils.showToast(MoneySetActivity.this, loadBean.msg.get(0));
                            }
                        } else {
                            if (isfer.equals("2")) {
                                ToastUtils.showToast(MoneySetActivity.this, loadBean.msg.get(1));
                            } else {
                                ToastUtils.showToast(MoneySetActivity.this, loadBean.msg.get(0));
                            }
                        }
                    }
                }
            }
        });
    }

    //修改支付密码

    private void sendResetHttp() {
        // Posts old_pass, both entries and member_id as form parameters. Its onError is empty, so
        // a failed request shows no message.
        LogUtils.e("aaa", "//////////");
        OkHttpUtils.post().url(Url_co.reset_pay_password).addParams("old_pass", old_pass).addParams
                ("pay_pass", "" + etSetMoneyPass.getText().toString()).addParams("pay_pass1",
                "" + etSetMoneyPass1.getText().toString()).addParams("member_id",
                UserInfoBean.getUserInfo(this).member_id).build().execute(new
                StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                HttpJsonBean<HttpBean> jsonBean = new HttpJsonBean<>(response, HttpBean.class);
                if (jsonBean != null) {
                    SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    sp.edit();
                    String isfer = sp.getString("isfer", "null");
                    HttpBean loadBean = jsonBean.getBean();
                    if (loadBean == null) {
                        ToastUtils.showToast(MoneySetActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                    } else {
                        if (loadBean.code == 200) {
                            if (isfer.equals("2")) {
                                ToastUtils.showToast(MoneySetActivity.this, loadBean.msg.get(1));
                            } else {
                                ToastUtils.showToast(MoneySetActivity.this, loadBean.msg.get(0));
                            }
                        } else {
                            if (isfer.equals("2")) {
                                ToastUtils.showToast(MoneySetActivity.this, loadBean.msg.get(1));
                            } else {
                                ToastUtils.showToast(MoneySetActivity.this, loadBean.msg.get(0));
                            }
                        }
                    }
                }
            }
        });
    }

    //忘记支付密码

    private void sendForgetHttp() {
        LogUtils.e("aaa", "//////////");
        // Identifies the user by the phone, country id and code from the intent rather than by
        // member_id, and sends both new entries.
        OkHttpUtils.post().url(Url_co.forgot_paypass).addParams("mobile_type", mobile_type).addParams
                ("mobile", mobile).addParams("vcode", vcode).addParams("pay_pass", "" +
                etSetMoneyPass.getText().toString()).addParams("pay_pass1", "" +
                etSetMoneyPass1.getText().toString()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                HttpJsonBean<HttpBean> jsonBean = new HttpJsonBean<>(response, HttpBean.class);
                if (jsonBean != null) {
                    SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    sp.edit();
                    String isfer = sp.getString("isfer", "null");
                    HttpBean loadBean = jsonBean.getBean();
                    if (loadBean == null) {
                        ToastUtils.showToast(MoneySetActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                    } else {
                        // As in sendResetHttp, both result codes only show the chosen server message
                        // and leave local state untouched.
                        if (loadBean.code == 200) {
                            if (isfer.equals("2")) {
                                ToastUtils.showToast(MoneySetActivity.this, loadBean.msg.get(1));
                            } else {
                                ToastUtils.showToast(MoneySetActivity.this, loadBean.msg.get(0));
                            }
                        } else {
                            if (isfer.equals("2")) {
                                ToastUtils.showToast(MoneySetActivity.this, loadBean.msg.get(1));
                            } else {
                                ToastUtils.showToast(MoneySetActivity.this, loadBean.msg.get(0));
                            }
                        }
                    }
                }
            }
        });
    }
}
