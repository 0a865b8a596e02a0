/*
 * Collects a new receiving bank card and saves it. onCreate binds the views, then sets the title
 * and shows the save button. Save requires the name, opening bank, bank address and card number,
 * then posts an AddBanklR with the user's member id to Url_co.memberPayinfo. The reply is parsed
 * as AddAlipay, and a message is shown from its list by the "isfer" preference. The screen
 * finishes when the code is 200.
 */
package com.prilelio.co_home.me.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.StringUtils;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.model.AddAlipay;
import com.prilelio.co_home.model.AddBanklR;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 添加收款银行卡
 */

public class AddBankActivity extends MyBaseActivity {

    /**
     * Each view field is bound by ButterKnife.bind in onCreate and is null before that call.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;//【标题】
    @BindView(R.id.tvRight)
    TextView tvRight;//右边内容
    @BindView(R.id.name)
    EditText name;//真实姓名
    @BindView(R.id.account_opening_bank)
    EditText accountOpeningBank;//开户银行
    @BindView(R.id.account_opening_address)
    EditText accountOpeningAddress;//开户行地址
    @BindView(R.id.bank_bumber)
    EditText bankBumber;//银行卡号
    @BindView(R.id.capital_cipher)
    EditText capitalCipher;//资金密码

    /**
     * loadBean holds the parsed reply from the latest save and is overwritten on every response.
     */
    private AddAlipay loadBean;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getText(R.string.add_bank_card));//【标题】
        tvRight.setText(getResources().getText(R.string.preservation));//右边内容
        // The save button is made visible here.
        tvRight.setVisibility(View.VISIBLE);//右边内容

        init();

    }

    public void init() {

    }


    @OnClick({R.id.imgBack, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {//点击事件
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.tvRight://确认
                // Fields are checked in the order name, opening bank, bank address, card number.
                // Only the first empty one shows its toast, and the request is sent only when all
                // four have text.
                if (StringUtils.isEmpty(name.getText().toString())) {
                    ToastUtils.showToast(this, (String) getResources().getText(R.string.prompt139));//真实姓名不能为空
                } else if (StringUtils.isEmpty(accountOpeningBank.getText().toString())) {
                    ToastUtils.showToast(this, (String) getResources().getText(R.string.account_opening_bank_et));//开户行不能为空
                } else if (StringUtils.isEmpty(accountOpeningAddress.getText().toString())) {
                    ToastUtils.showToast(this, (String) getResources().getText(R.string.account_opening_address_et));//开户行地址
                } else if (StringUtils.isEmpty(bankBumber.getText().toString())) {
                    ToastUtils.showToast(this, (String) getResources().getText(R.string.bank_bumber_et));//银行卡号不能为空
                } else {
                    preservationBankRequest();
                }
                break;
        }

    }



    /**
     * 新增银行卡信息
     */
    private void preservationBankRequest() {

        // The constructor arguments are, in order: member id, name, opening bank, bank address and
        // card number, all read from the fields at save time.
        AddBanklR addBanklR = new AddBanklR(UserInfoBean.getUserInfo(this).member_id,
                name.getText().toString(),
                accountOpeningBank.getText().toString(),
                accountOpeningAddress.getText().toString(),
                bankBumber.getText().toString());

        // This uses the same endpoint as the Alipay and WeChat saves, and the request class
        // decides the body.
        CoinMartHttp.sendRequest(addBanklR, Url_co.memberPayinfo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                HttpJsonBean<AddAlipay> jsonBean = new HttpJsonBean<AddAlipay>(response, AddAlipay.class);
                if (jsonBean != null) {
                    SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    // The "isfer" preference defaults to the text "null". "2" selects message
                    // index 1, and any other value selects index 0.
                    String isfer = sp.getString("isfer", "null");// 查询值
                    loadBean = jsonBean.getBean();
                    // A reply that does not parse into a bean shows the generic data-error toast
                    // and keeps the form open.
                    if (loadBean == null) {
                        ToastUtils.showToast(AddBankActivity.this, (String) getResources().getText(R.string.prompt63));//数据异常
                        return;
                    }
                    // Code 200 shows the message and closes the screen. Any other code shows the
                    // message and leaves the entered card details in place for another try.
                    if (loadBean.getCode() == 200) {
                        if (isfer.equals("2")) {
                            ToastUtils.showToast(AddBankActivity.this, loadBean.getMsg().get(1));
                        } else {
                            ToastUtils.showToast(AddBankActivity.this, loadBean.getMsg().get(0));
                        }
                        finish();
                    } else {

                        if (isfer.equals("2")) {
                            ToastUtils.showToast(AddBankActivity.this, loadBean.getMsg().get(1));
                        } else {
                            ToastUtils.showToast(AddBankActivity.this, loadBean.getMsg().get(0));
                        }
                    }
                }
            }

        });

    }


}
