/*
 * Recovers the fund password by phone. The user picks a country in a picker, enters a phone number
 * in the first field and text in the second, and can ask for a verification code; asking starts a
 * 60-second countdown on the send label. Submitting posts both fields with the chosen country id
 * to Register1L, and a 200 code opens MoneySetActivity with type 1 and closes this screen. The
 * picker listener keeps mobile_type and mobile_code in step with the chosen row, and these two
 * fields feed the submit request and the code request respectively.
 */
package com.prilelio.co_home.me.setting.moneypass;

import android.app.Activity;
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.view.AccessProgressDialog;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.utils.CommonUtils;
import com.prilelio.co_home.me.bean.login_register.Login;
import com.prilelio.co_home.model.Register1R;
import com.prilelio.co_home.model.VecodeR;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The submit button changes state only through the two text watchers set up in init, and it is
 * enabled only while both fields hold text.
 */
public class FindbackMopassActivity extends MyBaseActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvPassSendVerifyCo3)
    TextView tvPassSendVerifyCo3;
    @BindView(R.id.btFoPassCo3)
    Button btFoPassCo3;
    @BindView(R.id.tvPassLocal3)
    TextView tvPassLocal3;
    @BindView(R.id.etRegPhone3)
    EditText etRegPhone3;
    @BindView(R.id.etPassPhone3)
    EditText etPassPhone3;
    //2.声明一个AccessProgressDialog类的对象
    public AccessProgressDialog mAccessPgDialog;

    /**
     * Built once in setPv and shown when the location row is tapped. Its submit button calls
     * returnData, which fires onOptionsSelect and updates the three selection fields together.
     */
    private OptionsPickerView pvLocation;
    private List<String> location;
    private List<String> countryIdList;
    /**
     * "44" is the first entry of countryIdList, so the default agrees with mobile_code, which onCreate sets
     * to the first entry of mobile_codes.
     */
    private String mobile_type="44";
    /**
     * Dialling code sent by sendPhone. It stays empty until onCreate fills it, before init runs.
     */
    private String mobile_code="";
    private List<String> mobile_codes;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_forgetpass);
        ButterKnife.bind(this);
        // Starting with the first dialling code keeps a code request consistent with mobile_type
        // even if the picker is never opened.
        mobile_code= (String) getResources().getText(com.prilelio.co_home.R.string.jia_86);
        init();
    }

    private void init() {
        //1、创建对象
        mAccessPgDialog = new AccessProgressDialog(this, true, null);
        // sendHttpRequest reads getOwnerActivity before showing the dialog. Without this owner,
        // dialogActivity would be null and the loading dialog would never appear.
        mAccessPgDialog.setOwnerActivity(this);
        // location, countryIdList and mobile_codes are parallel lists. Index i in each refers to the same
        // country, and setPv reads all three with one picker index, so a new country must be
        // appended to all three in the same order.
        location = new ArrayList<>();
        countryIdList = new ArrayList<>();
        mobile_codes = new ArrayList<>();
        mobile_codes.add((String) getResources().getText(com.prilelio.co_home.R.string.jia_86));
        mobile_codes.add((String) getResources().getText(com.prilelio.co_home.R.string.jia_1));
        mobile_codes.add((String) getResources().getText(com.prilelio.co_home.R.string.jia_84));
        countryIdList.add("44");
        countryIdList.add("227");
        countryIdList.add("234");
        location.add((String) getResources().getText(com.prilelio.co_home.R.string.china_86));
        location.add((String) getResources().getText(com.prilelio.co_home.R.string.usa_1));
        location.add((String) getResources().getText(com.prilelio.co_home.R.string.vna_84));
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.retrieve_capital_cipher));
        tvRight.setVisibility(View.GONE);
        // setPv must run after the lists are filled, because setPicker takes the location list as
        // the picker's rows.
        setPv();
        // The two watchers mirror each other. Each one checks its own new text together with the
        // other field's current text, so the button state is correct whichever field was edited
        // last. For example, with a phone number entered and the second field empty, the button
        // stays disabled, and typing one character into the second field enables it.
        etRegPhone3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etPassPhone3.getText()) && s.length() > 0) {
                    btFoPassCo3.setSelected(true);
                    btFoPassCo3.setEnabled(true);
                } else {
                    btFoPassCo3.setSelected(false);
                    btFoPassCo3.setEnabled(false);
                }
            }
        });
        etPassPhone3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !TextUtils.isEmpty(etRegPhone3.getText())) {
                    btFoPassCo3.setSelected(true);
                    btFoPassCo3.setEnabled(true);
                } else {
                    btFoPassCo3.setSelected(false);
                    btFoPassCo3.setEnabled(false);
                }
            }
        });
    }

    /**
     * Handles all four bound views by comparing the clicked view's id.
     */
    @OnClick({R.id.btFoPassCo3, R.id.imgBack,R.id.tvPassSendVerifyCo3,R.id.rlPassLocCo3})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.prilelio.co_home.R.id.btFoPassCo3) {
            sendHttpRequest();
        } else if (id == com.prilelio.co_home.R.id.imgBack) {
            finish();
        } else if (id == com.prilelio.co_home.R.id.tvPassSendVerifyCo3) {
            // The phone number is checked only before a code is requested. The submit path sends
            // the fields without this check.
            if (CommonUtils.isPhoneLegal(etRegPhone3.getText().toString())==false){
                ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt52));
            }else {
                sendPhone();
                // The timer runs for 60000 ms and ticks every 1000 ms. It starts right after the
                // request is sent, not when a reply arrives, so the label counts down even if the
                // request fails. On a tick with 45000 ms left, the label reads 45 followed by the
                // prompt71 text, and the label stays disabled until onFinish.
                CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvPassSendVerifyCo3.setEnabled(false);
                        tvPassSendVerifyCo3.setText(millisUntilFinished /1000 +(String) getResources().getText(com.prilelio.co_home.R.string.prompt71));
                    }

                    @Override
                    public void onFinish() {
                        // Re-enables the label and restores its original text, so a new code can
                        // be requested.
                        tvPassSendVerifyCo3.setEnabled(true);
                        tvPassSendVerifyCo3.setText((String) getResources().getText(com.prilelio.co_home.R.string.verifying_code));
                    }
                };
                timer.start();
            }
        } else if (id == com.prilelio.co_home.R.id.rlPassLocCo3) {
            // Opens the country picker, and the chosen row is applied only when its submit button
            // is pressed.
            pvLocation.show();
        }
    }

    /**
     * 网络请求
     */
    private void sendHttpRequest() {
        //2.1显示加载框
        //自定义的显示加载框的程序代码块
                Activity dialogActivity = mAccessPgDialog.getOwnerActivity();
                // The dialog is shown only while both this activity and the dialog's owner are
                // still running. Adding a dialog window to a finishing activity can fail.
                if (mAccessPgDialog != null
                        && !this.isFinishing()
                        && dialogActivity != null
                        && !dialogActivity.isFinishing()) {
                    mAccessPgDialog.showDialog((String) getResources().getText(com.prilelio.co_home.R.string.one_moment_please));
                }

        // mobile_type carries the country id from countryIdList, not the dialling code. The fourth argument
        // is fixed at "2" for this flow.
        Register1R register1R=new Register1R(mobile_type,
                etRegPhone3.getText().toString(),
                etPassPhone3.getText().toString(),
                "2");
        // The reply comes back through the callback. Both branches dismiss the loading dialog
        // first, so it never stays on screen after the request ends.
        CoinMartHttp.sendRequest(register1R, Url_co.Register1L, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mAccessPgDialog.dismiss();
                ToastUtils.showToast(FindbackMopassActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                mAccessPgDialog.dismiss();
                // A Login bean with code 200 moves to MoneySetActivity with type 1, which shows
                // the "set" title there, and this screen finishes. A missing bean shows prompt76,
                // and any other code shows nothing.
                HttpJsonBean<Login> loadBean = new HttpJsonBean<>(response, Login.class);
                if (loadBean != null) {
                    Login login = loadBean.getBean();
                    if (login!=null){
                        if (login.getCode()==200){
                            Intent intent=new Intent(FindbackMopassActivity.this,MoneySetActivity.class);
                            intent.putExtra("type",1);
                            startActivity(intent);
                            finish();
                        }
                    }else {
                        ToastUtils.showToast(FindbackMopassActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt76));

                    }
                }
            }
        });

    }
    private void sendPhone(){

        // Unlike sendHttpRequest, this request sends the dialling code (mobile_code), not the
        // country id.
        VecodeR vecodeR=new VecodeR(""+etRegPhone3.getText().toString(),mobile_code);
        CoinMartHttp.sendRequest(vecodeR, Url_co.verification_codeL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(FindbackMopassActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is parsed directly with Gson. A 200 code shows nothing, because the
                // countdown is already running. For any other code, the stored "isfer" preference
                // picks the message: "2" selects index 1, and any other value, including the
                // "null" default when the key is absent, selects index 0.
                Login login=new Gson().fromJson(response,Login.class);
                SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                sp.edit();
                String isfer = sp.getString("isfer", "null");
                if (login.getCode()!=200){
                    if (isfer.equals("2")){
                        ToastUtils.showToast(FindbackMopassActivity.this, login.getMsg().get(1));
                    }else {
                        ToastUtils.showToast(FindbackMopassActivity.this, login.getMsg().get(0));
                    }
                }

            }
        });

    }
    private void setPv() {
        // options1 is the row index into the three parallel lists. For example, picking the second
        // row (index 1) sets the label to the usa_1 text, mobile_type to "227" and mobile_code to
        // the jia_1 text. option2 and options3 are ignored because the picker has a single column.
        pvLocation = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvPassLocal3.setText(location.get(options1));
                mobile_type=countryIdList.get(options1);
                mobile_code=mobile_codes.get(options1);
            }
        })
                .setLayoutRes(com.prilelio.co_home.R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitlePv=(TextView)v.findViewById(com.prilelio.co_home.R.id.tvTitlePv);
                        TextView tvCancel =(TextView) v.findViewById(com.prilelio.co_home.R.id.btCancelPv);
                        TextView tvSubmit = (TextView) v.findViewById(com.prilelio.co_home.R.id.btSubmitPv);
                        tvTitlePv.setText((String) getResources().getText(com.prilelio.co_home.R.string.choose_country));
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvLocation.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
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
        // Only one list is supplied, so the picker has a single column of country names.
        pvLocation.setPicker(location);
    }
}
