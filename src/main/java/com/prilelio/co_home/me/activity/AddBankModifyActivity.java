/*
 * Edits a bank card record and sends it to the server. onCreate reuses the card layout, shows the
 * save action, and init() pre-fills the four fields from Intent extras with the same keys as
 * AddBankDetailsActivity. Tapping save runs the field checks in onClick; only when every check
 * passes does preservationBankRequest post the form with the stored user's member_id. The response
 * callback shows the server message, picked by the stored isfer flag, and closes the screen only
 * on code 200.
 */
package com.prilelio.co_home.me.activity;

import android.content.Intent;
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
 * 银行卡编辑
 */
public class AddBankModifyActivity extends MyBaseActivity {


    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.account_opening_bank)
    EditText accountOpeningBank;
    @BindView(R.id.account_opening_address)
    EditText accountOpeningAddress;
    @BindView(R.id.bank_bumber)
    EditText bankBumber;
    @BindView(R.id.capital_cipher)
    EditText capitalCipher;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    /**
     * Last parsed server reply; it is written only inside the response callback.
     */
    private AddAlipay loadBean;

    private String payName;
    private String union_bank;
    private String union_sub;
    private String account;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_add_bank);
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.bank_card_modify));
        tvRight.setText(getResources().getText(com.prilelio.co_home.R.string.preservation));
        tvRight.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        payName = intent.getStringExtra("payName");
        union_bank = intent.getStringExtra("union_bank");
        union_sub = intent.getStringExtra("union_sub");
        account = intent.getStringExtra("account");

        init();
    }

    /**
     * Fills the editable fields from the extras read in onCreate, so it must run after
     * ButterKnife.bind and after those reads.
     */
    public void init() {
        name.setText(payName);
        accountOpeningBank.setText(union_bank);
        accountOpeningAddress.setText(union_sub);
        bankBumber.setText(account);
    }

    @OnClick({R.id.imgBack, R.id.tvRight})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.prilelio.co_home.R.id.imgBack) {
            finish();
        } else if (id == com.prilelio.co_home.R.id.tvRight) {
            // Checks run in form order and stop at the first empty field. For example, with a name
            // but an empty bank, only the account_opening_bank_et prompt shows and no request is
            // sent.
            if (StringUtils.isEmpty(name.getText().toString())) {
                ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt139));
            } else if (StringUtils.isEmpty(accountOpeningBank.getText().toString())) {
                ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.account_opening_bank_et));
            } else if (StringUtils.isEmpty(accountOpeningAddress.getText().toString())) {
                ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.account_opening_address_et));
            } else if (StringUtils.isEmpty(bankBumber.getText().toString())) {
                ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.bank_bumber_et));
            } else {
                preservationBankRequest();
            }

        }
    }

    private void preservationBankRequest() {
        // Field text is sent as typed, with no trimming, so a value made only of spaces passes the
        // emptiness checks above and reaches the server.
        AddBanklR addBanklR = new AddBanklR(UserInfoBean.getUserInfo(this).member_id, name.getText().toString(), accountOpeningBank.getText().toString(), accountOpeningAddress.getText().toString(), bankBumber.getText().toString());
        CoinMartHttp.sendRequest(addBanklR, Url_co.memberPayinfo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                HttpJsonBean<AddAlipay> jsonBean = new HttpJsonBean<>(response, AddAlipay.class);
                if (jsonBean != null) {
                    // isfer is read from the CoinMart preferences on every response. When the key
                    // is absent, the default "null" string is used, and that selects the first
                    // message.
                    SharedPreferences mSharedPreferences = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    mSharedPreferences.edit();
                    String isfer = mSharedPreferences.getString("isfer", "null");
                    loadBean = jsonBean.getBean();
                    if (loadBean != null) {
                        // Code 200 counts as success: the message is shown and the screen
                        // finishes. Any other code shows the message but keeps the form open for
                        // another try.
                        if (loadBean.getCode() == 200) {
                            // getMsg() is indexed by the flag: isfer "2" shows element 1, and any
                            // other value, including the "null" default, shows element 0.
                            if (isfer.equals("2")) {
                                ToastUtils.showToast(AddBankModifyActivity.this, loadBean.getMsg().get(1));
                            } else {
                                ToastUtils.showToast(AddBankModifyActivity.this, loadBean.getMsg().get(0));
                            }
                            finish();
                        } else {
                            if (isfer.equals("2")) {
                                ToastUtils.showToast(AddBankModifyActivity.this, loadBean.getMsg().get(1));
                            } else {
                                ToastUtils.showToast(AddBankModifyActivity.this, loadBean.getMsg().get(0));
                            }
                        }

                    } else {
                        // No parsed bean: a local prompt63 message is shown instead of a server
                        // one, and the screen stays open.
                        ToastUtils.showToast(AddBankModifyActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                    }
                }
            }
        });
    }
}
