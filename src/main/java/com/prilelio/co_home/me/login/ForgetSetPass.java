/*
 * Collects a new password twice and sends it either as a password change for the stored user or as
 * a reset for an account identified by phone number and verification code. init reads the mode and
 * account details from the launching Intent, and the two text watchers keep the confirm button
 * enabled only while both fields hold text. onClick runs the local checks before picking a
 * request. Both requests post through CoinMartHttp, toast the server message chosen by a stored
 * flag, and close the screen on code 200.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.libs.http.HttpBean;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.view.AccessProgressDialog;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.model.ForgetPassR;
import com.prilelio.co_home.model.ForgetSetPassR;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.co_home.utils.PwdCheckUtil;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The view fields are filled by ButterKnife in onCreate and stay null until bind has run.
 */
public class ForgetSetPass extends MyBaseActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btOKSetFoPass)
    Button btOKSetFoPass;
    @BindView(R.id.etSetForPasAgain)
    EditText etSetForPasAgain;
    @BindView(com.prilelio.co_home.R.id.etSetForPas)
    EditText etSetForPas;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    public AccessProgressDialog mAccessPgDialog;
    /**
     * init overwrites these defaults with Intent extras, and getStringExtra returns null for a
     * missing key, so each field becomes null when the Intent lacks it.
     */
    private String mobile_type = "44";//国家码
    private String mobile = "";//电话
    private String vcode = "";//验证码
    /**
     * onClick compares this value: "Reset" calls sendResetRequest, "Forget" calls sendHttpRequest,
     * and any other value sends nothing.
     */
    private String type = "";//类型 Forget Reset
    /**
     * Read only by sendResetRequest, where it goes into the change-password model.
     */
    private String pass_old = "";

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_setpass);
        // bind must come before init, because init dereferences the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mAccessPgDialog = new AccessProgressDialog(this, true, null);
        // The owner activity is set so the send methods can check that it is not finishing before
        // they show the dialog.
        mAccessPgDialog.setOwnerActivity(this);
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.prompt103));
        tvRight.setVisibility(View.GONE);

        Intent i = getIntent();
        if (i != null) {
            type = i.getStringExtra("type");
            mobile_type = i.getStringExtra("mobile_type");
            mobile = i.getStringExtra("mobile");
            vcode = i.getStringExtra("vcode");
            pass_old = i.getStringExtra("pass_old");
        }

        // Only the edited field fires its watcher, so each watcher also checks the other field;
        // typing "a" here while the confirm field is empty leaves the button disabled.
        etSetForPas.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !TextUtils.isEmpty(etSetForPasAgain.getText())) {
                    // Selected state and enabled state are always switched together, so the button
                    // never looks active while it is disabled.
                    btOKSetFoPass.setSelected(true);
                    btOKSetFoPass.setEnabled(true);
                } else {
                    btOKSetFoPass.setSelected(false);
                    btOKSetFoPass.setEnabled(false);
                }
            }
        });

        etSetForPasAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && !TextUtils.isEmpty(etSetForPas.getText())) {
                    btOKSetFoPass.setSelected(true);
                    btOKSetFoPass.setEnabled(true);
                } else {
                    btOKSetFoPass.setSelected(false);
                    btOKSetFoPass.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.imgBack, R.id.btOKSetFoPass})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.prilelio.co_home.R.id.imgBack:
                finish();
                break;
            case com.prilelio.co_home.R.id.btOKSetFoPass:
                // Checks run in order and only the first failure toasts; "abc123" typed in both
                // fields passes equality but fails the length check (6 < 7), so at least 7
                // characters are required. Later checks read only the confirm field, which is
                // enough once both fields are equal.
                if (!etSetForPasAgain.getText().toString().equals(etSetForPas.getText().toString())) {
                    ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt163));
                } else if (etSetForPasAgain.getText().toString().length() < 7) {
                    ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt161));
                } else if (PwdCheckUtil.containSpace(etSetForPasAgain.getText().toString())) {
                    ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt162));
                } else if (!PwdCheckUtil.isLetterDigit(etSetForPasAgain.getText().toString())) {
                    ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt160));
                } else {
                    // A request is sent only after every local check has passed.
                    if (type.equals("Reset")) {
                        sendResetRequest();
                    } else if (type.equals("Forget")) {
                        sendHttpRequest();
                    }
                }
                break;
        }
    }

    /**
     * 重置密码
     */
    private void sendResetRequest() {
        // The progress dialog is shown only while both this activity and its owner are still
        // running.
        Activity activity = mAccessPgDialog.getOwnerActivity();
        if (mAccessPgDialog != null && !isFinishing() && activity != null && !activity.isFinishing()) {
            mAccessPgDialog.showDialog((String) getResources().getText(com.prilelio.co_home.R.string.one_moment_please));
        }

        // Built from the stored user's member_id, the old password from the Intent and both
        // new-password fields as typed.
        ForgetSetPassR model = new ForgetSetPassR(UserInfoBean.getUserInfo(this).member_id, pass_old, etSetForPas.getText().toString(), etSetForPasAgain.getText().toString());
        CoinMartHttp.sendRequest(model, Url_co.changePwdL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks dismiss the dialog first, so it never stays up after either
                // outcome.
                mAccessPgDialog.dismiss();
                ToastUtils.showToast(ForgetSetPass.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                mAccessPgDialog.dismiss();
                HttpJsonBean<HttpBean> jsonBean = new HttpJsonBean<>(response, HttpBean.class);
                if (jsonBean != null) {
                    SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    sp.edit();
                    // A missing key yields the string "null", which is not "2", so message index 0
                    // is shown.
                    String is_fer = sp.getString("isfer", "null");
                    HttpBean loadBean = jsonBean.getBean();
                    if (loadBean == null) {
                        ToastUtils.showToast(ForgetSetPass.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                    } else if (loadBean.code == 200) {
                        if (is_fer.equals("2")) {
                            // The server sends a message list; the stored flag "2" selects entry
                            // 1, any other value selects entry 0.
                            ToastUtils.showToast(ForgetSetPass.this, loadBean.msg.get(1));
                        } else {
                            ToastUtils.showToast(ForgetSetPass.this, loadBean.msg.get(0));
                        }
                        finish();
                        LogUtils.e("etSetForPasAgain", "etSetForPasAgain");
                    } else {
                        if (is_fer.equals("2")) {
                            ToastUtils.showToast(ForgetSetPass.this, loadBean.msg.get(1));
                        } else {
                            ToastUtils.showToast(ForgetSetPass.this, loadBean.msg.get(0));
                        }
                    }
                }
            }
        });
    }

    /**
     * 忘记密码
     */
    private void sendHttpRequest() {
        // Uses the country code, phone and verification code from the Intent; this path shows no
        // progress dialog, so its callbacks dismiss none.
        ForgetPassR model = new ForgetPassR(mobile_type, mobile, vcode, etSetForPas.getText().toString(), etSetForPasAgain.getText().toString());
        CoinMartHttp.sendRequest(model, Url_co.ForgetPassL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(ForgetSetPass.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                HttpJsonBean<HttpBean> jsonBean = new HttpJsonBean<>(response, HttpBean.class);
                if (jsonBean != null) {
                    SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    sp.edit();
                    String is_fer = sp.getString("isfer", "null");
                    HttpBean loadBean = jsonBean.getBean();
                    // A null bean from getBean gets the generic prompt63 toast instead of a server
                    // message.
                    if (loadBean == null) {
                        ToastUtils.showToast(ForgetSetPass.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                    } else if (loadBean.code == 200) {
                        if (is_fer.equals("2")) {
                            ToastUtils.showToast(ForgetSetPass.this, loadBean.msg.get(1));
                        } else {
                            ToastUtils.showToast(ForgetSetPass.this, loadBean.msg.get(0));
                        }
                        // As in the reset path, only success closes the screen.
                        finish();
                    } else {
                        if (is_fer.equals("2")) {
                            ToastUtils.showToast(ForgetSetPass.this, loadBean.msg.get(1));
                        } else {
                            ToastUtils.showToast(ForgetSetPass.this, loadBean.msg.get(0));
                        }
                    }
                }
            }
        });
    }
}
