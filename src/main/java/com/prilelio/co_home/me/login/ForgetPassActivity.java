/*
 * Runs the password-recovery screen: the user picks a region, enters a phone number, asks for a
 * verification code and then submits phone and code together. init fills three parallel region
 * lists, builds the region picker from them and enables the submit button only while both fields
 * hold text. The picker keeps mobile_type and mobile_code in step with the chosen region; the code
 * request sends mobile_code, while the submit request sends mobile_type. On a 200 reply it opens a
 * next screen chosen by the "type" extra and closes; otherwise it shows a server message.
 */
package com.prilelio.co_home.me.login;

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
import com.google.gson.Gson;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.utils.CommonUtils;
import com.prilelio.co_home.me.bean.login_register.Login;
import com.prilelio.co_home.me.setting.moneypass.MoneySetActivity;
import com.prilelio.co_home.model.Register1R;
import com.prilelio.co_home.model.VecodeR;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *  找回密码页面
 */
public class ForgetPassActivity extends MyBaseActivity {
    @BindView(R.id.etRegPhone3)
    EditText etRegPhone3;               // 电话号码
    @BindView(R.id.imgBack)
    ImageView imgBack;                    // 返回按钮
    @BindView(R.id.tvTitle)
    TextView tvTitle;                   // 标题
    @BindView(R.id.tvPassLocal3)
    TextView tvPassLocal3;       // 地区显示
    @BindView(R.id.tvRight)
    TextView   tvRight;                       // 登录按钮
    @BindView(R.id.tvPassSendVerifyCo3)
    TextView  tvPassSendVerifyCo3 ;         // 发送验证码
    @BindView(R.id.etPassPhone3)
    EditText  etPassPhone3 ;                 // 验证码
    @BindView(R.id.rlPassLocCo3)
    RelativeLayout   rlPassLocCo3 ;             // 选择地区
    @BindView(R.id.btFoPassCo3)
    Button                    btFoPassCo3;            // 忘记密码按钮
    private List<String> location ;    // 地区
    /**
     * Region id sent with the reset request. The default "44" pairs with the first entry of countryIdList,
     * mobile_codes and location.
     */
    private  String  mobile_type="44";   // 手机地区
    /**
     * countryIdList, mobile_codes and location are parallel lists, and one picker index selects an entry
     * from each. All three must keep the same order and length.
     */
    private List<String> countryIdList ;       // id
    private List<String> mobile_codes ;       // 手机地区 码
    /**
     * Holds the "type" extra, or "" when none was given; the value "5" sends a successful check to
     * MoneySetActivity, any other value to ForgetSetPass.
     */
    private   String  type="";              // 类型 是否是修改支付密码界面跳转过来

    private Login login;              // 返回值

    /**
     * Created in onClick just before sendHttpRequest and dismissed by its callbacks, so
     * sendHttpRequest must not run before it is set.
     */
    private ProgressDialog dialog;   // 加载提示框

    private OptionsPickerView pvLocation;   // 地区选择


    /**
     * Dialing code sent with the verification-code request; onCreate sets it to the same resource
     * as the first mobile_codes entry, matching the default mobile_type, and the picker replaces
     * it.
     */
    private   String  mobile_code="";   //区号码

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpass);
        ButterKnife.bind(this);
        // Set before init, so a code can be requested before the picker is ever used.
        mobile_code= (String) getResources().getText(R.string.jia_86);
        init();
    }

    /**
     * 功能：初始化
     */
    private void init() {
        // 获得标志
        Intent intent = getIntent();
        // Only a present extra overwrites type, which keeps it non-null for the equals call after
        // a successful reply.
        if (intent.getStringExtra("type")!=null) {
            type=intent.getStringExtra("type");
        }
        location = new ArrayList<String>();
        countryIdList = new ArrayList<String>();
        mobile_codes = new ArrayList<String>();
        mobile_codes.add((String) getResources().getText(R.string.jia_86));
        mobile_codes.add((String) getResources().getText(R.string.jia_1));
        mobile_codes.add((String) getResources().getText(R.string.jia_84));

        // Region ids in picker order; for example, index 1 gives mobile_type "227" together with
        // the second dialing code and the second label.
        countryIdList.add("44");
        countryIdList.add("227");
        countryIdList.add("234");

        location.add((String) getResources().getText(R.string.china_86));
        location.add((String) getResources().getText(R.string.usa_1));
        location.add((String) getResources().getText(R.string.vna_84));

        tvTitle.setText(getResources().getText(R.string.user_register));
        tvRight.setText(getResources().getText(R.string.sign_in));

        // setPv hands location to the picker, so it must run after the three lists are filled.
        setPv();

        tvTitle.setText(getResources().getText(R.string.retrieve_password));
        tvRight.setVisibility(View.GONE);
        etRegPhone3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher checks its own field and the other one, so the button ends enabled
                // only when both fields hold text, in whatever order they are typed.
                if (editable.length() > 0 && !TextUtils.isEmpty(etPassPhone3.getText())) {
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && !TextUtils.isEmpty(etRegPhone3.getText())) {
                    btFoPassCo3.setSelected(true);
                    btFoPassCo3.setEnabled(true);
                } else {
                    btFoPassCo3.setSelected(false);
                    btFoPassCo3.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.btFoPassCo3,R.id.imgBack,R.id.tvPassSendVerifyCo3,R.id.rlPassLocCo3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btFoPassCo3:
                // Submit checks the network first, then the phone number, and only then shows the
                // dialog and sends the request.
                if (!CommonUtils.isNetworkConnected(this)){
                    ToastUtils.showToast(this,(String) getResources().getText(R.string.prompt67));
                }else {
                    if (!CommonUtils.isPhoneLegal(etRegPhone3.getText().toString())) {
                        ToastUtils.showToast(this,(String) getResources().getText(R.string.prompt52));
                    } else {
                        // The last argument makes the dialog cancelable, so the user can close it
                        // before the reply arrives; the callbacks still dismiss it.
                        dialog = ProgressDialog.show(this, getResources().getText(R.string.prompt), getResources().getText(R.string.registrationing), false, true);
                        sendHttpRequest();
                    }
                }
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvPassSendVerifyCo3:
                if (!CommonUtils.isPhoneLegal(etRegPhone3.getText().toString())) {
                    ToastUtils.showToast(this,(String) getResources().getText(R.string.prompt52));
                } else {
                    // The 60-second countdown starts as soon as the request is sent, whatever its
                    // outcome.
                    sendPhone();
                    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvPassSendVerifyCo3.setEnabled(false);
                            // Ticks come every 1000 ms and show whole seconds left, so 59000 ms
                            // remaining displays as 59 followed by the prompt71 text.
                            tvPassSendVerifyCo3.setText(millisUntilFinished / 1000 + (String) getResources().getText(R.string.prompt71));
                        }

                        @Override
                        public void onFinish() {
                            tvPassSendVerifyCo3.setEnabled(true);
                            tvPassSendVerifyCo3.setText((String) getResources().getText(R.string.verifying_code));
                        }
                    };
                    countDownTimer.start();
                }
                break;
            case R.id.rlPassLocCo3:
                // pvLocation is built by setPv during init, before any click can arrive.
                if (pvLocation!=null)
                    pvLocation.show();
                break;
        }
    }
    /**
     * 功能：地区选择器
     */
    private void setPv() {
        //条件选择器
        pvLocation = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes all three parallel lists, so the label, region id and dialing
                // code always change together.
                tvPassLocal3.setText(location.get(options1));
                mobile_type = countryIdList.get(options1);
                mobile_code=mobile_codes.get(options1);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {

                TextView tvTitlePv = (TextView) v.findViewById(R.id.tvTitlePv);
                Button btCancelPv = (Button) v.findViewById(R.id.btCancelPv);
                Button btSubmitPv = (Button) v.findViewById(R.id.btSubmitPv);
                tvTitlePv.setText((String) getResources().getText(R.string.choose_country));
                btCancelPv.setOnClickListener(new  View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        pvLocation.dismiss();
                    }
                });
                btSubmitPv.setOnClickListener(new  View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        // returnData hands the current selection to the listener above before the
                        // picker closes; Cancel closes it without changing anything.
                        pvLocation.returnData();
                        pvLocation.dismiss();
                    }
                });
            }
        })
                .setCyclic(false, false, false)
                .setTextColorCenter(getResources().getColor(R.color.bt_bottom))
                .setContentTextSize(20)
                .build();
        // Only one level of options is given, so options2 and options3 carry no region data.
        pvLocation.setPicker(location);
    }

    /**
     * 功能：网络请求
     */
    private void sendHttpRequest() {
        // The reset check sends the region id, the phone number and the typed verification code.
        Register1R register1R=new Register1R(mobile_type,etRegPhone3.getText().toString(),etPassPhone3.getText().toString(),"2");
        CoinMartHttp.sendRequest(register1R, Url_co.Register1L, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request dismisses the dialog and shows a generic prompt, leaving the
                // fields as typed.
                dialog.dismiss();
                ToastUtils.showToast(ForgetPassActivity.this,(String) getResources().getText(R.string.prompt134));
            }
            @Override
            public void onResponse(String response, int id) {

                // The whole reply is parsed into Login, and its code decides between moving on and
                // showing a message.
                login=new Gson().fromJson(response,Login.class);
                if (login.getCode()==200) {
                    dialog.dismiss();
                    LogUtils.e("AAA",login.getMsg().get(0));
                    // A "type" of "5" opens MoneySetActivity with the int extra 1; any other value
                    // opens ForgetSetPass with the region id, phone and code so that screen can
                    // finish the reset.
                    if (type.equals("5")) {
                        Intent intent=new Intent(ForgetPassActivity.this, MoneySetActivity.class);
                        intent.putExtra("type",1);
                        startActivity(intent);
                    }else {
                        Intent intent=new Intent(ForgetPassActivity.this,ForgetSetPass.class);
                        intent.putExtra("pass_old","");
                        intent.putExtra("type","Forget");
                        intent.putExtra("mobile_type",mobile_type);
                        intent.putExtra("mobile",etRegPhone3.getText().toString());
                        intent.putExtra("vcode",etPassPhone3.getText().toString());
                        startActivity(intent);
                        finish();
                    }
                    // Either way this screen closes after starting the next one.
                    finish();
                }else{
                    SharedPreferences sp        = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    sp.edit();
                    // The message index comes from the stored "isfer" value: "2" picks the second
                    // message, any other value or none picks the first, so a reply must then hold
                    // at least two messages.
                    if (sp.getString("isfer", "null").equals("2")) {
                        ToastUtils.showToast(ForgetPassActivity.this,login.getMsg().get(1));
                    }else{
                        ToastUtils.showToast(ForgetPassActivity.this,login.getMsg().get(0));
                    }
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * 功能：验证码获取
     */
    private void sendPhone(){
        // The phone is checked again here, so sendPhone stays guarded when called on its own.
        if (CommonUtils.isPhoneLegal(etRegPhone3.getText().toString())) {
            // The code request carries the dialing code, not the region id used by the submit
            // request.
            VecodeR vecodeR=new VecodeR(etRegPhone3.getText().toString()+"",mobile_code);
            CoinMartHttp.sendRequest(vecodeR, Url_co.verification_codeL, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showToast(ForgetPassActivity.this,(String) getResources().getText(R.string.prompt102));
                }

                @Override
                public void onResponse(String response, int id) {
                    Login login=new Gson().fromJson(response,Login.class);
                    // A 200 reply shows nothing; only failures show the server message, chosen by
                    // "isfer" as in sendHttpRequest.
                    if (login.getCode()!=200){
                        SharedPreferences sp        = getSharedPreferences("CoinMart", MODE_PRIVATE);
                        sp.edit();
                        if (sp.getString("isfer", "null").equals("2")) {
                            ToastUtils.showToast(ForgetPassActivity.this,login.getMsg().get(1));
                        }else{
                            ToastUtils.showToast(ForgetPassActivity.this,login.getMsg().get(0));
                        }
                    }
                }
            });
        }else {
            ToastUtils.showToast(this,(String) getResources().getText(R.string.prompt52));
        }
    }

}
