/*
 * Lists the signed-in member's bank card, alipay and wx payment methods and lets the user add
 * them, view or edit them, or turn each one on or off. Each onResume calls loadPaymentWays, whose
 * reply is stored in listBean and decides, per method, whether the add entry or the detail row
 * with its switch is shown. onClick reads listBean, either to fill the extras for the add, detail
 * and modify screens or to work out the flipped switch value that modifyRequest sends. A
 * successful switch change calls loadPaymentWays again, so the rows and listBean are redrawn from
 * the server's state.
 */
package com.prilelio.co_home.me.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.StringUtils;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.model.ModifyPayment;
import com.prilelio.co_home.model.ModifyPaymentR;
import com.prilelio.co_home.model.PaymentMethod;
import com.prilelio.co_home.model.PaymentMethodR;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PaymentMethodActivity extends MyBaseActivity {
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.add_bank_card)//添加银行卡
    TextView addBankCard;
    @BindView(R.id.alipay)//添加支付宝
    TextView alipay;
    @BindView(R.id.weChat)//添加微信
    TextView weChat;
    @BindView(R.id.add_bank_card_ll)//添加银行卡详情
    LinearLayout addBankCardLl;
    @BindView(R.id.bank_text)//添加银行卡详情账号
    TextView bankText;
    @BindView(R.id.bank_address)//添加银行卡详情地址
    TextView bankAddress;
    @BindView(R.id.bank_button)//添加银行卡详情开关
    TextView bankButton;
    @BindView(R.id.alipay_ll)//支付宝
    LinearLayout alipayLl;
    @BindView(R.id.alipay_button)//支付宝开关
    TextView alipayButton;

    @BindView(R.id.alipay_text)//支付宝账号
    TextView alipayText;
    @BindView(R.id.weChat_ll)//微信
    LinearLayout weChatLl;
    @BindView(R.id.weChat_button)//微信开关
    TextView weChatButton;
    @BindView(R.id.weChat_text)//微信账号
    TextView weChatText;
    /**
     * Key of the method being toggled, as sent to the server: "union", "alipay" or "wxpay".
     */
    private String modifySwitch = "";
    /**
     * Switch value sent with modifySwitch. It is only reassigned when the stored switch is "0" or
     * "1", so any other stored value resends whatever the previous toggle left here.
     */
    private String status = "";
    /**
     * Reused for each navigation in onClick and rebuilt in every branch, so no extras carry over
     * from one screen to the next.
     */
    private Intent intent;
    private PaymentMethod loadBean;
    /**
     * Payment data from the last code-200 load. Every onClick branch except imgBack and the three
     * add entries reads it, so those branches rely on a load having succeeded first.
     */
    private PaymentMethod.DataBean.ListBean listBean;
    private ModifyPayment modifyDataBean;

    /**
     * onCreate runs before onResume, so init() has hidden every row before the first loadPaymentWays
     * starts.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before any field below is touched, so setContentView and
        // ButterKnife.bind come first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);
        ButterKnife.bind(this);

        tvRight.setVisibility(View.GONE);
        tvTitle.setText(getResources().getText(R.string.payment_method_s));
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up accounts added or edited in the screens that onClick
        // opens, since returning from them resumes this activity.
        loadPaymentWays();
    }

    /**
     * Hides both the add entries and the detail rows, so nothing shows until the first response
     * from loadPaymentWays decides which of each pair is visible.
     */
    private void init() {
        addBankCard.setVisibility(View.GONE);
        alipay.setVisibility(View.GONE);
        weChat.setVisibility(View.GONE);

        addBankCardLl.setVisibility(View.GONE);
        alipayLl.setVisibility(View.GONE);
        weChatLl.setVisibility(View.GONE);
    }

    /**
     * Shows only the bank switch as on and the other two as off, using the same button_yes and
     * button_no images that loadPaymentWays sets.
     */
    public void bankButton() {
        bankButton.setBackgroundResource(R.mipmap.button_yes);
        alipayButton.setBackgroundResource(R.mipmap.button_no);
        weChatButton.setBackgroundResource(R.mipmap.button_no);
    }

    public void alipayButton() {
        bankButton.setBackgroundResource(R.mipmap.button_no);
        alipayButton.setBackgroundResource(R.mipmap.button_yes);
        weChatButton.setBackgroundResource(R.mipmap.button_no);
    }

    public void weChatButton() {
        bankButton.setBackgroundResource(R.mipmap.button_no);
        alipayButton.setBackgroundResource(R.mipmap.button_no);
        weChatButton.setBackgroundResource(R.mipmap.button_yes);
    }

    @OnClick({R.id.imgBack, R.id.bank_modify, R.id.bank_button, R.id.add_bank_card_ll,
            R.id.alipay_modify, R.id.alipay_button, R.id.alipay_ll,
            R.id.weChat_modify, R.id.weChat_button, R.id.weChat_ll,
            R.id.add_bank_card, R.id.alipay, R.id.weChat,})
    public void onClick(View view) {
        // Each method has three handlers: the _modify id opens an edit screen, the _button id
        // toggles the switch, and the _ll row opens a details screen. The edit and details screens
        // get the same extras from listBean.
        switch (view.getId()) {
            case R.id.imgBack:
                PaymentMethodActivity.this.finish();
                break;
            case R.id.bank_modify:
                intent = new Intent();
                intent.setClass(PaymentMethodActivity.this, AddBankModifyActivity.class);
                // The bank screens receive the name, bank, sub-branch and account. The alipay and
                // wx screens receive "paymentType" ("1" for alipay, "2" for wx) plus name, account
                // and pic instead.
                intent.putExtra("payName", listBean.getUnion_name());
                intent.putExtra("union_bank", listBean.getUnion_bank());
                intent.putExtra("union_sub", listBean.getUnion_sub());
                intent.putExtra("account", listBean.getUnion_account());
                startActivity(intent);
                break;
            case R.id.bank_button:
                modifySwitch = "union";
                // Flips the stored value. For example, Union_switch "0" gives status "1", then
                // modifyRequest("union", "1") runs, and its success reloads the list, so listBean
                // then holds "1" and the next tap sends "0".
                if (listBean.getUnion_switch().equals("0")) {
                    status = "1";
                } else if (listBean.getUnion_switch().equals("1")) {
                    status = "0";
                }
                modifyRequest(modifySwitch, status);
                break;
            case R.id.add_bank_card_ll:
                intent = new Intent();
                intent.setClass(PaymentMethodActivity.this, AddBankDetailsActivity.class);
                intent.putExtra("payName", listBean.getUnion_name());
                intent.putExtra("union_bank", listBean.getUnion_bank());
                intent.putExtra("union_sub", listBean.getUnion_sub());
                intent.putExtra("account", listBean.getUnion_account());
                startActivity(intent);
                break;
            case R.id.alipay_modify:
                intent = new Intent();
                intent.setClass(PaymentMethodActivity.this, AddAlipayWeChatModifyActivity.class);
                intent.putExtra("paymentType", "1");
                intent.putExtra("payName", listBean.getAlipay_name());
                intent.putExtra("account", listBean.getAlipay_account());
                intent.putExtra("pic", listBean.getAlipay_pic());
                startActivity(intent);
                break;
            case R.id.alipay_button:
                modifySwitch = "alipay";
                if (listBean.getAlipay_switch().equals("0")) {
                    status = "1";
                } else if (listBean.getAlipay_switch().equals("1")) {
                    status = "0";
                }
                modifyRequest(modifySwitch, status);
                break;
            case R.id.alipay_ll:
                intent = new Intent();
                intent.setClass(PaymentMethodActivity.this, AddAlipayWeChatDetailsActivity.class);
                intent.putExtra("paymentType", "1");
                intent.putExtra("payName", listBean.getAlipay_name());
                intent.putExtra("account", listBean.getAlipay_account());
                intent.putExtra("pic", listBean.getAlipay_pic());
                startActivity(intent);
                break;
            case R.id.weChat_modify:
                intent = new Intent();
                intent.setClass(PaymentMethodActivity.this, AddAlipayWeChatModifyActivity.class);
                intent.putExtra("paymentType", "2");
                intent.putExtra("payName", listBean.getWx_name());
                intent.putExtra("account", listBean.getWx_account());
                intent.putExtra("pic", listBean.getWx_pic());
                startActivity(intent);
                break;
            case R.id.weChat_button:
                modifySwitch = "wxpay";
                if (listBean.getWx_switch().equals("0")) {
                    status = "1";
                } else if (listBean.getWx_switch().equals("1")) {
                    status = "0";
                }
                modifyRequest(modifySwitch, status);
                break;
            case R.id.weChat_ll:
                intent = new Intent();
                intent.setClass(PaymentMethodActivity.this, AddAlipayWeChatDetailsActivity.class);
                intent.putExtra("paymentType", "2");
                intent.putExtra("payName", listBean.getWx_name());
                intent.putExtra("account", listBean.getWx_account());
                intent.putExtra("pic", listBean.getWx_pic());
                startActivity(intent);
                break;


            case R.id.add_bank_card://添加银行卡
                intent = new Intent();
                // The bank add screen gets no extras, while the alipay and wx add screens below
                // share one activity and are told apart only by "paymentType".
                intent.setClass(PaymentMethodActivity.this, AddBankActivity.class);
                startActivity(intent);
                break;

            case R.id.alipay://添加支付宝
                intent = new Intent();
                intent.setClass(PaymentMethodActivity.this, AddAlipayWeChatActivity.class);
                intent.putExtra("paymentType", "1");
                startActivity(intent);
                break;

            case R.id.weChat://添加微信
                intent = new Intent();
                intent.setClass(PaymentMethodActivity.this, AddAlipayWeChatActivity.class);
                intent.putExtra("paymentType", "2");
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetches every payment method for the stored member_id from allPpayinfo and redraws all three
     * rows from the reply. A failed request leaves the views as they are.
     */
    private void loadPaymentWays() {
        final PaymentMethodR paymentMethodR = new PaymentMethodR(UserInfoBean.getUserInfo(this).member_id);

        CoinMartHttp.sendRequest(paymentMethodR, Url_co.allPpayinfo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply text is parsed into PaymentMethod. A parse that yields no bean is
                // handled by the null check below.
                HttpJsonBean<PaymentMethod> jsonBean = new HttpJsonBean<>(response, PaymentMethod.class);
                if (jsonBean != null) {

                    SharedPreferences sharedPreferences = getSharedPreferences("CoinMart", Context.MODE_PRIVATE); //私有数据
                    SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                    // The stored "isfer" value, defaulting to the string "null", only chooses
                    // which msg entry is shown when the code is not 200.
                    String isfer = sharedPreferences.getString("isfer", "null");  //获取到存储的字符

                    // Stored in a field as well, although only listBean is read after this
                    // callback.
                    loadBean = jsonBean.getBean();

                    if (loadBean == null) {
                        ToastUtils.showToast(PaymentMethodActivity.this, (String) getResources().getText(R.string.prompt63));//数据解析出错
                    } else if (loadBean.getCode() == 200) {
                        // listBean is replaced only on code 200, so a failed reload keeps the
                        // previous data for onClick.
                        listBean = loadBean.getData().getList();
                        // An alipay switch of "2" skips every account check and goes to the else
                        // branch, which shows all three add entries and hides every detail row
                        // even if accounts exist. Any other value checks each method on its own.
                        if (!listBean.getAlipay_switch().equals("2")) {//默认所有支付状态
                            // An empty or null bank account shows the add entry. Otherwise the
                            // detail row is filled in and its switch image is set. Both views are
                            // set in each branch, so a row switching between the two states never
                            // shows both.
                            if (StringUtils.isEmpty(listBean.getUnion_account())) {//未绑定银行卡
                                addBankCardLl.setVisibility(View.GONE);
                                addBankCard.setVisibility(View.VISIBLE);
                            } else {
                                addBankCard.setVisibility(View.GONE);
                                addBankCardLl.setVisibility(View.VISIBLE);
                                //账号加姓名加银行名称
                                bankText.setText(listBean.getUnion_account() + getResources().getText(R.string.space) + listBean.getUnion_name() + getResources().getText(R.string.space) + listBean.getUnion_bank());
                                bankAddress.setText(listBean.getUnion_sub());
                                // Only "1" shows the on image. "0" and any other value show off,
                                // so the image can disagree with what a tap sends for values other
                                // than "0" and "1".
                                if (listBean.getUnion_switch().equals("1")) {
                                    bankButton.setBackgroundResource(R.mipmap.button_yes);
                                } else {
                                    bankButton.setBackgroundResource(R.mipmap.button_no);
                                }
                            }
                            // Same rule as the bank row: an empty alipay account means not bound.
                            // The detail text here is just account and name.
                            if (StringUtils.isEmpty(listBean.getAlipay_account())) {//未绑定支付宝
                                alipay.setVisibility(View.VISIBLE);
                                alipayLl.setVisibility(View.GONE);
                            } else {
                                alipay.setVisibility(View.GONE);
                                alipayLl.setVisibility(View.VISIBLE);
                                //账号加姓名
                                alipayText.setText(listBean.getAlipay_account() + getResources().getText(R.string.space) + listBean.getAlipay_name());
                                if (listBean.getAlipay_switch().equals("1")) {
                                    alipayButton.setBackgroundResource(R.mipmap.button_yes);
                                } else {
                                    alipayButton.setBackgroundResource(R.mipmap.button_no);
                                }
                            }
                            // Same rule for wx, keyed on Wx_account.
                            if (StringUtils.isEmpty(listBean.getWx_account())) {//未绑定微信
                                weChat.setVisibility(View.VISIBLE);
                                weChatLl.setVisibility(View.GONE);
                            } else {
                                weChat.setVisibility(View.GONE);
                                weChatLl.setVisibility(View.VISIBLE);
                                //账号加姓名
                                weChatText.setText(listBean.getWx_account() + getResources().getText(R.string.space) + listBean.getWx_name());
                                if (listBean.getWx_switch().equals("1")) {
                                    weChatButton.setBackgroundResource(R.mipmap.button_yes);
                                } else {
                                    weChatButton.setBackgroundResource(R.mipmap.button_no);
                                }
                            }

                        } else {//未开启任何方式
                            // Sets all six views explicitly rather than relying on init, because
                            // this branch can run after an earlier load made detail rows visible.
                            addBankCard.setVisibility(View.VISIBLE);
                            alipay.setVisibility(View.VISIBLE);
                            weChat.setVisibility(View.VISIBLE);

                            addBankCardLl.setVisibility(View.GONE);
                            alipayLl.setVisibility(View.GONE);
                            weChatLl.setVisibility(View.GONE);
                        }
                    } else {
                        //msg [0]=系统提示 ，[1]=错误弹框提示语。判断isfer==2时，弹出窗提示msg [1]的提示语
                        if (isfer.equals("2")) {
                            ToastUtils.showToast(PaymentMethodActivity.this, loadBean.getMsg().get(1));

                        } else {
                            ToastUtils.showToast(PaymentMethodActivity.this, loadBean.getMsg().get(0));
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends member_id, the method key and the new status to paySwitch. On success it shows a toast
     * and reloads rather than updating the views locally, so the switch images and listBean both
     * come from the server.
     */
    private void modifyRequest(final String modifySwitch, final String status) {
        final ModifyPaymentR modifyPaymentR = new ModifyPaymentR(UserInfoBean.getUserInfo(this).member_id, modifySwitch, status);

        CoinMartHttp.sendRequest(modifyPaymentR, Url_co.paySwitch, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Unlike loadPaymentWays, a failed request here is reported to the user.
                ToastUtils.showToast(PaymentMethodActivity.this, (String) getResources().getText(R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                HttpJsonBean<ModifyPayment> jsonBean = new HttpJsonBean<>(response, ModifyPayment.class);
                if (jsonBean != null) {

                    SharedPreferences sharedPreferences = getSharedPreferences("CoinMart", Context.MODE_PRIVATE); //私有数据
                    SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                    String isfer = sharedPreferences.getString("isfer", "null");  //获取到存储的字符
                    // Kept in a field, but only used within this callback.
                    modifyDataBean = jsonBean.getBean();

                    if (modifyDataBean == null) {
                        ToastUtils.showToast(PaymentMethodActivity.this, (String) getResources().getText(R.string.prompt63));//数据解析出错
                    } else if (modifyDataBean.getCode() == 200) {

                        ToastUtils.showToast(PaymentMethodActivity.this, (String) getResources().getText(R.string.amend_success));//修改成功
                        // The reload refreshes listBean, which the next switch tap reads to work
                        // out its status. Without it, a second tap would resend the same value.
                        loadPaymentWays();
                    } else {
                        //msg [0]=系统提示 ，[1]=错误弹框提示语。判断isfer==2时，弹出窗提示msg [1]的提示语
                        if (isfer.equals("2")) {
                            // Same msg selection as in loadPaymentWays: "isfer" equal to "2" picks
                            // entry 1, and any other value, including the "null" default, picks
                            // entry 0.
                            ToastUtils.showToast(PaymentMethodActivity.this, modifyDataBean.getMsg().get(1));

                        } else {
                            ToastUtils.showToast(PaymentMethodActivity.this, modifyDataBean.getMsg().get(0));
                        }
                    }
                }
            }
        });
    }
}
