/*
 * Runs the first step of phone registration. The user picks a country in a one-level picker, fills
 * in phone, verification code and password, and ticks the agreement box. Three text watchers and
 * the checkbox click keep the register button enabled when all three fields are non-empty and the
 * box is checked. Tapping send-code validates the phone, requests a code and starts a 60-second
 * countdown. Tapping register validates network, phone and password, then posts the first
 * registration request. On code 200 it passes the entered data to NickNameActivity and closes;
 * otherwise it shows one of two server messages, chosen by a stored "isfer" preference.
 */
package com.prilelio.co_home.me.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.view.AccessProgressDialog;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.activity.web.HelpWebActivity;
import com.prilelio.co_home.mainhome.utils.CommonUtils;
import com.prilelio.co_home.me.bean.login_register.Login;
import com.prilelio.co_home.model.Register1R;
import com.prilelio.co_home.model.VecodeR;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.co_home.utils.PwdCheckUtil;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RegisterCoActivity extends MyBaseActivity {
    @BindView(R.id.etRegPassCo)
    EditText etRegPassCo;
    @BindView(com.prilelio.co_home.R.id.etRegVer)
    EditText etRegVer;
    @BindView(com.prilelio.co_home.R.id.rlRegLocCo)
    RelativeLayout rlRegLocCo;
    @BindView(R.id.tvSendVerifyCo)
    TextView tvSendVerifyCo;
    @BindView(R.id.etRegPhone)
    EditText etRegPhone;
    @BindView(R.id.tvRegLocal)
    TextView tvRegLocal;
    @BindView(R.id.cbPDU)
    CheckBox cbPDU;
    @BindView(R.id.btRegisterCo)
    Button btRegisterCo;
    @BindView(R.id.tvCoinAgreement)
    TextView tvCoinAgreement;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    /**
     * Created only when every register check passes. The registration callbacks dismiss it, so it
     * must be assigned before sendHttpRequest runs.
     */
    private ProgressDialog dialog;
    /**
     * The picker's select listener overwrites both values together. mobile_type goes to the
     * registration request and mobile_code to the code request.
     */
    private String mobile_type = "44", mobile_code = "";
    /**
     * Holds the last parsed registration response; sendPhone parses into its own local instead.
     */
    private Login login;
    /**
     * Stays null until setPv builds it during init, which is why the location click checks it
     * before showing.
     */
    private OptionsPickerView pvLocation;
    private List<String> location;
    private List<String> mobile_codes;
    private List<String> countryIdList;
    /**
     * Shown while a code request is in flight and dismissed in both of its callbacks.
     */
    public AccessProgressDialog mAccessPgDialog;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_register_co);
        // Binding must come before init, which sets text on and attaches listeners to the bound
        // views; without it they would be null there.
        ButterKnife.bind(this);
        // Starts the area code on the same string as picker row 0, so a code can be requested
        // before any country is chosen.
        mobile_code = (String) getResources().getText(com.prilelio.co_home.R.string.jia_86);
        init();
    }

    private void init() {
        mAccessPgDialog = new AccessProgressDialog(this, true, null);
        // The owner is set so sendPhone can check whether that activity is finishing before
        // showing the dialog.
        mAccessPgDialog.setOwnerActivity(this);
        // location, countryIdList and mobile_codes are parallel lists. The picker index selects the same
        // position in all three, so a new country must be added to each list at the same index.
        location = new ArrayList<>();
        countryIdList = new ArrayList<>();
        mobile_codes = new ArrayList<>();
        mobile_codes.add((String) getResources().getText(com.prilelio.co_home.R.string.jia_86));
        mobile_codes.add((String) getResources().getText(com.prilelio.co_home.R.string.jia_1));
        mobile_codes.add((String) getResources().getText(com.prilelio.co_home.R.string.jia_84));
        // The first countryIdList entry equals the initial mobile_type "44". The first mobile_codes entry
        // is the same jia_86 string set in onCreate, so the defaults match picker row 0 before any
        // selection.
        countryIdList.add("44");
        countryIdList.add("227");
        countryIdList.add("234");

        // Display labels, in the same row order as the ids and area codes above; the picker shows
        // rows from this list.
        location.add((String) getResources().getText(com.prilelio.co_home.R.string.china_86));
        location.add((String) getResources().getText(com.prilelio.co_home.R.string.usa_1));
        location.add((String) getResources().getText(com.prilelio.co_home.R.string.vna_84));
        tvTitle.setText((String) getResources().getText(com.prilelio.co_home.R.string.user_register));
        tvRight.setText((String) getResources().getText(com.prilelio.co_home.R.string.sign_in));
        // Must run after location is filled, because setPv passes that list to the picker.
        setPv();
        // Each of the three watchers tests its own new text plus the other two fields and the
        // checkbox, so an edit in any field recomputes the button. For example, phone "123" with
        // an empty code leaves it disabled.
        etRegPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !TextUtils.isEmpty(etRegVer.getText()) && !TextUtils.isEmpty(etRegPassCo.getText()) && cbPDU.isChecked()) {
                    // Selected and enabled are set together, so the button's look follows whether
                    // it can be tapped.
                    btRegisterCo.setSelected(true);
                    btRegisterCo.setEnabled(true);
                } else {
                    btRegisterCo.setSelected(false);
                    btRegisterCo.setEnabled(false);
                }
            }
        });
        etRegVer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the phone watcher, with the code field's own text tested first.
                if (s.length() > 0 && !TextUtils.isEmpty(etRegPhone.getText()) && !TextUtils.isEmpty(etRegPassCo.getText()) && cbPDU.isChecked()) {
                    btRegisterCo.setSelected(true);
                    btRegisterCo.setEnabled(true);
                } else {
                    btRegisterCo.setSelected(false);
                    btRegisterCo.setEnabled(false);
                }
            }
        });
        etRegPassCo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule again, keyed on the password field's own text.
                if (s.length() > 0 && !TextUtils.isEmpty(etRegPhone.getText()) && !TextUtils.isEmpty(etRegVer.getText()) && cbPDU.isChecked()) {
                    btRegisterCo.setSelected(true);
                    btRegisterCo.setEnabled(true);
                } else {
                    btRegisterCo.setSelected(false);
                    btRegisterCo.setEnabled(false);
                }
            }
        });
    }

    /**
     * One handler for the seven bound views; it branches on the tapped view's id.
     */
    @OnClick({R.id.btRegisterCo, R.id.imgBack, R.id.cbPDU, R.id.tvRight, R.id.tvCoinAgreement, R.id.rlRegLocCo, R.id.tvSendVerifyCo})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.prilelio.co_home.R.id.tvCoinAgreement) {
            // The agreement page opens in HelpWebActivity with the agreement url and an order_id
            // extra of 1000.
            startActivity(new Intent(RegisterCoActivity.this, HelpWebActivity.class)
                    .putExtra("url", Url_co.userAgreement)
                    .putExtra("order_id", 1000));
        } else if (id == com.prilelio.co_home.R.id.imgBack) {
            // Back and sign-in both just close this screen and return to the previous one.
            finish();
        } else if (id == com.prilelio.co_home.R.id.tvRight) {//登录
            finish();
        } else if (id == com.prilelio.co_home.R.id.tvSendVerifyCo) {//获取验证码
            // The phone is checked before any request. On failure the early return also keeps the
            // countdown from starting.
            if (!CommonUtils.isPhoneLegal(etRegPhone.getText().toString())) {
                ToastUtils.showToast(RegisterCoActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt52));
                return;
            }
            sendPhone();
            // Counts 60000 ms in 1000 ms steps. Each tick disables the text and shows whole
            // seconds left, e.g. 42300 ms gives "42" followed by the prompt71 text. onFinish
            // restores the label and re-enables it. The timer starts whether or not the request
            // succeeds.
            CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvSendVerifyCo.setEnabled(false);
                    tvSendVerifyCo.setText((millisUntilFinished / 1000) + (String) getResources().getText(com.prilelio.co_home.R.string.prompt71));
                }

                @Override
                public void onFinish() {
                    tvSendVerifyCo.setEnabled(true);
                    tvSendVerifyCo.setText((String) getResources().getText(com.prilelio.co_home.R.string.verifying_code));
                }
            };
            timer.start();
        } else if (id == com.prilelio.co_home.R.id.cbPDU) {
            // Ticking the box fires no TextWatcher, so the checkbox click repeats the same
            // four-part test itself.
            if (cbPDU.isChecked() && !TextUtils.isEmpty(etRegPhone.getText()) && !TextUtils.isEmpty(etRegVer.getText()) && !TextUtils.isEmpty(etRegPassCo.getText())) {
                btRegisterCo.setSelected(true);
                btRegisterCo.setEnabled(true);
            } else {
                btRegisterCo.setSelected(false);
                btRegisterCo.setEnabled(false);
            }
        } else if (id == com.prilelio.co_home.R.id.rlRegLocCo) {//选择手机区号
            if (pvLocation != null) {
                pvLocation.show();
            }
        } else if (id == com.prilelio.co_home.R.id.btRegisterCo) {//注册

            // Checks run in order and the first failure shows its toast and stops. Network first,
            // then phone, then password length, spaces and characters. For example, "abc 1234"
            // passes the length check at 8 characters but fails the space check with prompt162.
            if (!CommonUtils.isNetworkConnected(RegisterCoActivity.this)) {
                ToastUtils.showToast(RegisterCoActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt67));
            } else if (!CommonUtils.isPhoneLegal(etRegPhone.getText().toString())) {
                ToastUtils.showToast(RegisterCoActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt52));
            } else if (etRegPassCo.getText().toString().length() < 7) {
                ToastUtils.showToast(RegisterCoActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt161));
            } else if (PwdCheckUtil.containSpace(etRegPassCo.getText().toString())) {
                ToastUtils.showToast(RegisterCoActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt162));
            } else if (!PwdCheckUtil.isLetterDigit(etRegPassCo.getText().toString())) {
                ToastUtils.showToast(RegisterCoActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt160));
            } else {
//提示
                dialog = ProgressDialog.show(RegisterCoActivity.this,
                        getResources().getText(com.prilelio.co_home.R.string.prompt),
                        getResources().getText(com.prilelio.co_home.R.string.registrationing), false, true);
                // The progress dialog shown just above is dismissed in onResponse or onError.
                sendHttpRequest();
            }
        }
    }

    private void setPv() {
        // Only options1 is used, because the picker has a single level; that index selects the
        // label, country id and area code.
        pvLocation = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvRegLocal.setText(location.get(options1));
                mobile_type = countryIdList.get(options1);
                mobile_code = mobile_codes.get(options1);
            }
        })
                .setLayoutRes(com.prilelio.co_home.R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvTitlePv = v.findViewById(com.prilelio.co_home.R.id.tvTitlePv);
                        Button btCancelPv = v.findViewById(com.prilelio.co_home.R.id.btCancelPv);
                        Button btSubmitPv = v.findViewById(com.prilelio.co_home.R.id.btSubmitPv);
                        tvTitlePv.setText((String) getResources().getText(com.prilelio.co_home.R.string.choose_country));
                        btCancelPv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvLocation.dismiss();
                            }
                        });
                        btSubmitPv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvLocation.returnData();
                                pvLocation.dismiss();
                            }
                        });
                    }
                })
                .setCyclic(false, false, false)
                .setTextColorCenter(getResources().getColor(com.prilelio.co_home.R.color.bt_bottom))
                .setContentTextSize(20)
                .build();
        // A single list makes this a one-level picker, so options2 and options3 in the listener
        // carry no country data.
        pvLocation.setPicker(location);
    }

    private void sendHttpRequest() {
        // The request carries mobile_type from countryIdList, the phone, the verification code and the
        // literal "1". The password is not part of it here; it travels to NickNameActivity through
        // the intent.
        Register1R register1R = new Register1R(mobile_type, etRegPhone.getText().toString() + "", etRegVer.getText().toString() + "", "1");
        CoinMartHttp.sendRequest(register1R, Url_co.Register1L, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed request the dialog is dismissed and the generic prompt134 message is
                // shown; the user stays on the form.
                dialog.dismiss();
                ToastUtils.showToast(RegisterCoActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                dialog.dismiss();
                LogUtils.e("lll", response);
                // The response is read as a Login; only getCode and getMsg are used here.
                login = new Gson().fromJson(response, Login.class);
                SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                sp.edit();
                // The default is the literal text "null", so equals never meets a null value. When
                // "isfer" is "2", message index 1 is shown; any other value shows index 0.
                String value = sp.getString("isfer", "null");
                if (login.getCode() == 200) {
                    // On success the country id, code, phone and password go to the next screen.
                    // finish removes this form from the back stack.
                    Intent intent = new Intent(RegisterCoActivity.this, NickNameActivity.class);
                    intent.putExtra("mobile_type", mobile_type);
                    intent.putExtra("vcode", etRegVer.getText().toString());
                    intent.putExtra("mobile", etRegPhone.getText().toString());
                    intent.putExtra("login_pass", etRegPassCo.getText().toString());
                    startActivity(intent);
                    finish();
                } else if (value.equals("2")) {
                    ToastUtils.showToast(RegisterCoActivity.this, login.getMsg().get(1));
                } else
                    ToastUtils.showToast(RegisterCoActivity.this, login.getMsg().get(0));

            }
        });
    }


    //发送手机号获取验证码
    private void sendPhone() {

        Activity dialogActivity = mAccessPgDialog.getOwnerActivity();
        // The dialog is shown only while both this activity and its owner are still running, so it
        // is not attached to a closing window.
        if (mAccessPgDialog != null && !isFinishing() && dialogActivity != null && !dialogActivity.isFinishing()) {
            mAccessPgDialog.showDialog((String) getResources().getText(com.prilelio.co_home.R.string.one_moment_please));
        }
        // The code request sends the display area code from mobile_codes, while registration sends
        // the id from countryIdList.
        VecodeR vecodeR = new VecodeR(etRegPhone.getText().toString() + "", mobile_code);
        CoinMartHttp.sendRequest(vecodeR, Url_co.verification_codeL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("call", e.toString());
                // On failure the call error is logged, the dialog is closed and prompt134 is
                // shown; the countdown keeps running.
                mAccessPgDialog.dismiss();
                ToastUtils.showToast(RegisterCoActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                mAccessPgDialog.dismiss();
                // Parsed into a local, leaving the registration field untouched.
                Login login = new Gson().fromJson(response, Login.class);
                SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                sp.edit();
                String value = sp.getString("isfer", "null");
                // Both branches pick the message the same way, so the server's text is shown on
                // success or failure. For example, with isfer "2" it is getMsg().get(1) either
                // way.
                if (login.getCode() == 200) {
                    if (value.equals("2"))
                        ToastUtils.showToast(RegisterCoActivity.this, login.getMsg().get(1));
                    else
                        ToastUtils.showToast(RegisterCoActivity.this, login.getMsg().get(0));
                } else {
                    if (value.equals("2"))
                        ToastUtils.showToast(RegisterCoActivity.this, login.getMsg().get(1));
                    else
                        ToastUtils.showToast(RegisterCoActivity.this, login.getMsg().get(0));
                }
            }
        });
    }
}
