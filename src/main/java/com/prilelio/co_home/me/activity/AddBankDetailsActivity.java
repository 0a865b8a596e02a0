/*
 * Shows a saved bank card in read-only form. onCreate loads the layout shared with the edit screen
 * and titles it as card details. It hides the right-hand save action, copies four string extras
 * from the launching Intent into the four form fields, and disables those fields so nothing can be
 * changed. The back image only closes the screen.
 */
package com.prilelio.co_home.me.activity;

import android.content.Intent;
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

import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.vnbigotc.R;

/**
 * 银行卡详情
 */
public class AddBankDetailsActivity extends MyBaseActivity {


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
     * Raw Intent extras, null when the launcher did not supply the matching key. TextView.setText
     * treats null as empty text.
     */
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
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.bank_card_details));
        // Text is still set on the save action, but it is hidden, so nothing on this screen
        // submits the fields.
        tvRight.setVisibility(View.GONE);
        tvRight.setText(getResources().getText(com.prilelio.co_home.R.string.preservation));

        Intent intent=getIntent();
        payName = intent.getStringExtra("payName");
        union_bank = intent.getStringExtra("union_bank");
        union_sub = intent.getStringExtra("union_sub");
        account = intent.getStringExtra("account");

        // Locks all four fields. This is what sets it apart from AddBankModifyActivity, which
        // inflates the same layout but leaves the fields editable.
        name.setEnabled(false);
        accountOpeningBank.setEnabled(false);
        accountOpeningAddress.setEnabled(false);
        bankBumber.setEnabled(false);

        name.setText(payName);
        accountOpeningBank.setText(union_bank);
        accountOpeningAddress.setText(union_sub);
        bankBumber.setText(account);
    }


    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        // Only imgBack is bound to this handler, so the id check always matches here; it closes
        // the screen without returning a result.
        int id = view.getId();
        if (id == com.prilelio.co_home.R.id.imgBack) {
            finish();
        }
    }
}
