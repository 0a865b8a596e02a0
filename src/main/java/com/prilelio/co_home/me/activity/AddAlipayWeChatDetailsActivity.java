/*
 * Shows a saved Alipay or WeChat receiving account as read-only details. onCreate reads the
 * paymentType, payName, account and pic string extras from the launching intent. It picks the
 * title and labels from paymentType, fills the name and number fields and disables them, then
 * loads the QR image. The back button is the only bound click, and it just finishes the activity.
 */
package com.prilelio.co_home.me.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.utils.glide.GlideManager;
import com.prilelio.vnbigotc.R;

/**
 * 支付宝,微信收款 新增/修改 详情
 */

public class AddAlipayWeChatDetailsActivity extends MyBaseActivity {
        /**
         * Each view field is filled by ButterKnife.bind in onCreate and is null before that call.
         */
        @BindView(R.id.tvTitle)
    TextView tvTitle;//【标题】
    @BindView(R.id.tvRight)
    TextView tvRight;//右边内容
    @BindView(R.id.name)
    EditText name;//真实姓名
    @BindView(R.id.number_text)
    TextView numberText;//微信/支付宝号
    @BindView(R.id.number)
    EditText number;//微信/支付宝号
    @BindView(R.id.qr_code_ll)
    LinearLayout qrCodeLl;//添加二维码
    @BindView(R.id.qr_code_text)
    TextView qrCodeText;//请上传二维码
    @BindView(R.id.qr_code_img)
    ImageView qrCodeImg;//二维码
    @BindView(R.id.qr_code_rl)
    RelativeLayout qrCodeRl;
    @BindView(R.id.capital_cipher)
    EditText capitalCipher;//资金密码



    /**
     * Each of these starts as an empty string, but onCreate overwrites it with the matching intent
     * extra.
     */
    private String paymentType="";//	1-支付宝,2-微信
    private String payName="";
    private String account="";
    private String pic="";


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alipy_wechat);
        ButterKnife.bind(this);
        // The save button is hidden because nothing here can be edited, though its label is still
        // set just below.
        tvRight.setVisibility(View.GONE);//右边内容
        qrCodeText.setVisibility(View.GONE);

        tvRight.setText(getResources().getText(R.string.preservation));//右边内容
        Intent intent=getIntent();
        paymentType = intent.getStringExtra("paymentType");
        payName = intent.getStringExtra("payName");
        account = intent.getStringExtra("account");
        pic = intent.getStringExtra("pic");

        // "1" picks the Alipay title, labels and hint, and "2" picks the WeChat ones; any other
        // value leaves the layout's default texts in place.
        if (paymentType.equals("1")){
            tvTitle.setText(getResources().getText(R.string.alipay_details));//【标题】
            numberText.setText(getResources().getText(R.string.alipay_bumber));//微信/支付宝号
            number.setHint(getResources().getText(R.string.alipay_bumber_et));//微信/支付宝号
            qrCodeText.setText(getResources().getText(R.string.prompt148));//二维码
        }else if (paymentType.equals("2")){
            tvTitle.setText(getResources().getText(R.string.weChat_details));//【标题】
            numberText.setText(getResources().getText(R.string.wechat_bumber));//微信/支付宝号
            number.setHint(getResources().getText(R.string.wechat_bumber_et));//微信/支付宝号
            qrCodeText.setText(getResources().getText(R.string.prompt149));//二维码
        }

        // The fields and the QR image are disabled so the shown values cannot be edited or tapped.
        name.setEnabled(false);
        number.setEnabled(false);
        qrCodeImg.setEnabled(false);

        name.setText(payName);
        number.setText(account);
        // R.mipmap.data_tran is passed as the fallback image shown in place of pic.
        GlideManager.loadImageView(this,pic,qrCodeImg,R.mipmap.data_tran);

    }


    /**
     * Only imgBack is bound here, so the QR area and the hidden save button do nothing on this
     * screen.
     */
    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        switch (view.getId()) {//点击事件
            case R.id.imgBack://返回
                finish();
                break;
        }

    }


}
