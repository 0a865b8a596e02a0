/*
 * Shows one trade offer, fetched by the id passed in the Intent. The user enters an amount in fiat
 * or in coin, and the other field is computed from the offer price. From here the user can either
 * place an order or open a chat order, and both end in a private RongIM conversation with the
 * offer's member. onCreate binds the views; init then reads the extras, sets the buy or sell
 * labels, requests the trade detail and attaches the two amount watchers, while loadUserInfo
 * fetches a hint text on its own. show stores price, limits, member id and nickname in fields that
 * the watchers, onClick, sendHttpAddOrder and addChatOrder read later, so until the detail
 * response arrives price is "0" and both limits are 0.
 */
package com.prilelio.co_home.mainhome.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hl.libs.base.BaseActivity;
import com.hl.libs.http.HttpBean;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.view.AccessProgressDialog;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.activity.web.HelpWebLActivity;
import com.prilelio.co_home.me.login.LoginCoActivity;
import com.prilelio.co_home.me.setting.authentication.AuthenticationActivity;
import com.prilelio.co_home.model.AddOrder;
import com.prilelio.co_home.model.AddOrderR;
import com.prilelio.co_home.model.LaunchR;
import com.prilelio.co_home.model.OrderStateR;
import com.prilelio.co_home.model.RemindR;
import com.prilelio.co_home.model.TradeDetailR;
import com.prilelio.co_home.model.Trade_info;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.vnbigotc.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import okhttp3.Call;

/**
 * 交易详情
 */
public class DealDetailActivity extends BaseActivity {

    /**
     * Offer id from the "id" extra, sent with the detail, order and chat-order requests.
     */
    private String product_id = "";
    private String order_id = "";
    private String chat_order_id = "";
    private String coin_type = "";
    private String currency_code = "";
    /**
     * Unit price as text, "0" until show copies it from the detail response; both watchers parse
     * it and skip conversion while it is zero.
     */
    private String price = "0";
    /**
     * Member id of the offer's owner, set by show and used as the target of the RongIM
     * conversation.
     */
    private String member_id = "";
    /**
     * Built in show as minimum, "-", maximum, then the currency code with no space between; passed
     * as "limit" in the chat-order bundle.
     */
    private String limit = "";
    private String title = "";
    private String title1 = "";
    /**
     * Chat title built in onClick from the order-type string followed by the nickname in
     * parentheses.
     */
    private String title_type = "";
    private String nickName = "";
    /**
     * Put into the chat bundle: 1 after an order is placed, 0 after a chat order.
     */
    private int typeReal = 0;

    /**
     * Inclusive bounds on the fiat amount, checked in onClick before an order is sent; both stay 0
     * until show runs, so before then only an amount of exactly 0 passes.
     */
    private double min_mum = 0;
    private double max_mum = 0;

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llConnect)
    LinearLayout llConnect;

    @BindView(R.id.tvBuyDetail)
    TextView tvBuyDetail;


    @BindView(R.id.etCoinTypeDe)
    EditText etCoinTypeDe;
    @BindView(R.id.etCurrencyTypeDe)
    EditText etCurrencyTypeDe;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_payway)
    TextView tv_payway;
    @BindView(R.id.tv_currency)
    TextView tv_currency;
    @BindView(R.id.tv_limit)
    TextView tv_limit;

    @BindView(R.id.tvCNY)
    TextView tvCNY;
    @BindView(R.id.tvBTC)
    TextView tvBTC;
    @BindView(R.id.tvCountDetail)
    TextView tvCountDetail;

    @BindView(R.id.tvDealTime)
    TextView tvDealTime;
    @BindView(R.id.tvDealTimeC)
    TextView tvDealTimeC;
    @BindView(R.id.tvPepNum)
    TextView tvPepNum;
    @BindView(R.id.tvPepNumC)
    TextView tvPepNumC;

    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvCommentC)
    TextView tvCommentC;

    @BindView(R.id.img_detail)
    ImageView img_detail;
    @BindView(R.id.tvTradeDetailName)
    TextView tvTradeDetailName;

    @BindView(R.id.tvLimitDetail)
    TextView tvLimitDetail;

    @BindView(R.id.friendship_hints)
    TextView friendshipHints;

    private Trade_info tradeInfo;

    /**
     * Order side "1" or "2", copied from type_type in init and sent with both order requests;
     * stays empty for any other extra.
     */
    private String type = "";

    /**
     * Raw "type" extra: "1" selects the purchase texts, "2" the sell texts, and it is checked
     * again in onClick and show.
     */
    private String type_type = "";

    /**
     * String form of the offer member's id, set by show and passed as "other_id" in both chat
     * bundles.
     */
    private String other_id = "";

    /**
     * Progress dialog shown while addChatOrder waits for its response.
     */
    public AccessProgressDialog mAccessPgDialog;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.prilelio.co_home.R.layout.activity_dealbit);

        // On API 23 and above the layout extends under the status bar, which takes the theme text
        // color; that getColor(int) call is why the method carries RequiresApi M. Older versions
        // get the translucent-status flag OR-ed into their existing window flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            getWindow().setStatusBarColor(getColor(com.prilelio.co_home.R.color.theme_txt_color));
        } else {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }

        // Binding must come before init, because init writes to bound views such as tvBuyDetail
        // and tvRight.
        ButterKnife.bind(this);
        init();
        // The hint request does not depend on the trade detail request, so their responses can be
        // handled in either order.
        loadUserInfo();
    }


    private void init() {
        // The owner is set to this activity so that addChatOrder can check whether the owner is
        // finishing before it shows the dialog.
        mAccessPgDialog = new AccessProgressDialog(this, true, null);
        mAccessPgDialog.setOwnerActivity(this);

        Intent intent = getIntent();
        product_id = intent.getStringExtra("id");
        type_type = intent.getStringExtra("type");

        LogUtils.e("product_id", product_id);
        title = intent.getStringExtra("title");

        // Only "1" and "2" are handled; any other value leaves type, title1 and the button text
        // unset.
        if (type_type.equals("1")) {
            type = "1";
            tvBuyDetail.setText(getResources().getText(com.prilelio.co_home.R.string.purchase));
            //购买
            title1 = (String) getResources().getText(com.prilelio.co_home.R.string.purchase);
            tvTradeDetailName.setText(getResources().getText(com.prilelio.co_home.R.string.prompt1));
        } else if (type_type.equals("2")) {
            type = "2";
            tvBuyDetail.setText(getResources().getText(com.prilelio.co_home.R.string.sell));
            //出售
            title1 = (String) getResources().getText(com.prilelio.co_home.R.string.sell);
            tvTradeDetailName.setText(getResources().getText(com.prilelio.co_home.R.string.prompt130));
        }

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getText(com.prilelio.co_home.R.string.help));

        // The detail response fills price through show, and the watchers read price at the moment
        // of each edit, not at the moment they are attached.
        sendHttpRequest();

        editListener();
    }


    /**
     * Opens a private RongIM chat with member_id as target and title_type as title, handing the
     * bundle on; any exception from the call is printed and swallowed, so the screen stays open.
     */
    private void startConversaction(Bundle bundle) {
        try {
            RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE,
                    member_id, title_type, bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two watchers keep the fiat and coin fields in step through price. Each one writes to the
     * other field only while that field lacks focus, so its own write does not set off the reverse
     * watcher and overwrite the field being typed.
     */
    private void editListener() {
        etCurrencyTypeDe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!etCoinTypeDe.isFocused()) {
                    try {
                        if (s.length() > 0) {
                            // Example at price 50000: typing 1000 gives 1000 / 50000 = 0.02, shown
                            // as "0.02000000". Locale.US keeps the decimal separator a dot
                            // whatever the device locale, so Double.parseDouble can read the value
                            // back.
                            double currencyAmount = Double.parseDouble(s.toString());
                            if (currencyAmount > 0) {
                                double price_d = Double.parseDouble(price);

                                // While price is still "0", the coin field is left untouched
                                // instead of being divided by zero.
                                if (price_d != 0) {
                                    etCoinTypeDe.setText(new DecimalFormat("#0.00000000", DecimalFormatSymbols.getInstance(Locale.US)).format(currencyAmount / price_d));
                                    LogUtils.e("double", etCurrencyTypeDe.isFocused() + "");

                                }
                            } else {
                                // Zero or a negative amount sets the coin field to "0". Text that
                                // does not parse, such as a lone ".", throws, is caught, and
                                // leaves the coin field as it was.
                                etCoinTypeDe.setText("0");
                            }
                        } else {
                            // Clearing the fiat field also clears the coin field.
                            etCoinTypeDe.setText("");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        etCoinTypeDe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!etCurrencyTypeDe.isFocused()) {
                    try {
                        if (s.length() > 0) {
                            // Reverse direction: the coin amount is multiplied by the price and
                            // shown with two decimals, for example 0.02 at 50000 gives "1000.00".
                            double coinAmount = Double.parseDouble(s.toString());
                            if (coinAmount > 0) {
                                double price_d = Double.parseDouble(price);

                                if (price_d != 0) {
                                    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                                    etCurrencyTypeDe.setText(df.format(coinAmount * price_d));
                                }
                            } else {
                                etCurrencyTypeDe.setText("0");
                            }
                        } else {
                            etCurrencyTypeDe.setText("");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @OnClick({R.id.llConnect, R.id.tvBuyDetail, R.id.tvRight, R.id.imgBack})
    public void onClick(View view) {
        // The bundle and the chat title are built on every click, back and help included, because
        // both chat paths need them.
        Bundle bundle = new Bundle();

        // "1" gives the purchase-order title and "2" the sale-order title, and "bt" holds the
        // matching verb. nickName comes from show, so before the detail arrives the title has
        // empty parentheses.
        if (type_type.equals("1")) {
            title_type = getResources().getText(com.prilelio.co_home.R.string.purchase_order) + "(" + nickName + ")";
            bundle.putString("bt", (String) getResources().getText(com.prilelio.co_home.R.string.purchase));
        } else if (type_type.equals("2")) {
            title_type = getResources().getText(com.prilelio.co_home.R.string.sale_order) + "(" + nickName + ")";
            bundle.putString("bt", (String) getResources().getText(com.prilelio.co_home.R.string.sell));
        }

        int id = view.getId();
        if (id == com.prilelio.co_home.R.id.imgBack) {
            finish();
        } else if (id == com.prilelio.co_home.R.id.llConnect) {
            addChatOrder(bundle);
        } else if (id == com.prilelio.co_home.R.id.tvRight) {
            startActivity(new Intent(this, HelpWebLActivity.class));
        } else if (id == com.prilelio.co_home.R.id.tvBuyDetail) {

            // A null member_id in the stored user info means no one is logged in, so the login
            // screen opens instead of an order being placed.
            if (UserInfoBean.getUserInfo(this).member_id == null){
                startActivity(new Intent(this, LoginCoActivity.class));
            }else {
                try {
                    // An empty fiat field shows a prompt. Text that is not a number throws, is
                    // caught below, and nothing further happens.
                    if (!TextUtils.isEmpty(etCurrencyTypeDe.getText().toString())){
                        double currencyAmount = Double.parseDouble(etCurrencyTypeDe.getText().toString());
                        LogUtils.e("limit",currencyAmount+"!!!"+min_mum+"~~~~~"+max_mum);
                        // Both bounds are inclusive: with limits 100 and 5000, the amounts 100 and
                        // 5000 pass, while 99.99 shows the limit text from tvLimitDetail as a
                        // toast.
                        if ((currencyAmount >= min_mum) && (currencyAmount <= max_mum)) {
                            sendHttpAddOrder(bundle, 2);
                        } else {
                            ToastUtils.showToast(this, "" + tvLimitDetail.getText().toString());
                        }
                    }else {
                        ToastUtils.showToast(this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt131));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches the offer detail by product_id. Code 200 fills the screen through show, code 400
     * shows a server message, and any other code or a network error does nothing.
     */
    private void sendHttpRequest() {
        final TradeDetailR tradeDetailR = new TradeDetailR(product_id);
        CoinMartHttp.sendRequest(tradeDetailR, Url_co.tradeDetailL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                tradeInfo = new Gson().fromJson(response, Trade_info.class);
                if (tradeInfo.getCode() == 200) {
                    show(tradeInfo);
                } else if (tradeInfo.getCode() == 400) {
                    SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    sp.edit();
                    // If the "isfer" preference equals "2", the second entry of the msg list is
                    // shown. Any other value, including the "null" default when the key is
                    // missing, shows the first entry. The same choice is made in every other
                    // response handler below.
                    if (sp.getString("isfer", "null").equals("2")) {
                        ToastUtils.showToast(DealDetailActivity.this, tradeInfo.getMsg().get(1));
                    } else {
                        ToastUtils.showToast(DealDetailActivity.this, tradeInfo.getMsg().get(0));
                    }
                }
            }
        });
    }

    /**
     * An empty favicon skips loading and leaves the layout's own image. Otherwise Picasso loads
     * the favicon resized to 50x50 dp with ARGB_4444, which uses two bytes per pixel instead of
     * four; the same image serves as placeholder and error image.
     */
    private void show(Trade_info bean) {
        if (!"".equals(bean.getData().getFavicon())) {
            Picasso.with(getApplicationContext()).load(bean.getData().getFavicon())
                    .placeholder(com.prilelio.co_home.R.mipmap.test)
                    .resize(DensityUtil.dp2px(50),DensityUtil.dp2px(50))
                    .error(com.prilelio.co_home.R.mipmap.test)
                    .config(Bitmap.Config.ARGB_4444)
                    .into(img_detail);
        }

        limit = bean.getData().getMin_num() + "-" + bean.getData().getMax_num() + bean.getData().getCurrency_code();
        tvCNY.setText(bean.getData().getCurrency_code());
        tv_currency.setText(bean.getData().getCurrency_code());
        tv_name.setText(bean.getData().getNickname());
        tv_payway.setText(bean.getData().getPayment());
        tv_limit.setText(getResources().getText(com.prilelio.co_home.R.string.trade_quotas) + limit);
        // Price is kept as text, and the watchers parse it back each time the user edits a field.
        price = "" + bean.getData().getPrice();
        tvCountDetail.setText(price);
        tvDealTime.setText(bean.getData().getTransaction_count() + "");
        tvPepNum.setText(bean.getData().getTrust_count() + "");
        tvComment.setText(bean.getData().getFavorable_rate() + "%");
        LogUtils.e("Coin_type2()", bean.getData().getCoin_type2() + "");
        member_id = bean.getData().getMember_id();
        nickName = bean.getData().getNickname();

        // These bounds are what onClick checks the fiat amount against.
        min_mum = bean.getData().getMin_num();
        max_mum = bean.getData().getMax_num();
        LogUtils.e("limit111",min_mum+"~~~~~~~"+max_mum);

        // The hint shows the allowed range while the fiat field is empty.
        etCurrencyTypeDe.setHint(bean.getData().getMin_num() + "-" + bean.getData().getMax_num());
        tvCNY.setText(bean.getData().getCurrency_code());
        LogUtils.e("getCoin_type2", bean.getData().getCoin_type2() + "");

        tvBTC.setText(bean.getData().getCoin_type());
        // Any type_type other than "1" gets the sell title here, whereas init sets sell texts only
        // for "2".
        if(type_type.equals("1")){
            tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.purchase)+ bean.getData().getCoin_type());

        }else{
            tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.sell)+ bean.getData().getCoin_type());
        }
        tvBTC.setAllCaps(true);
        tvTitle.setAllCaps(true);

        tvLimitDetail.setVisibility(View.VISIBLE);
        tvLimitDetail.setText(getResources().getText(com.prilelio.co_home.R.string.trade_quotas) + limit);
        //被交易的id
        other_id = String.valueOf(bean.getData().getMember_id());
        LogUtils.e("limit", limit);
    }

    /**
     * Places an order with the offer id, both amounts, the side and the price. If the order
     * succeeds and the bundle is present, the returned order id goes into the bundle and the chat
     * opens with typeReal 1.
     */
    private void sendHttpAddOrder(final Bundle bundle, int i) {

        // currencyAmount is read from the currency field and coinAmount from the coin field. If
        // either fails to parse, it is sent as "0.0".
        double currencyAmount = 0;
        double coinAmount = 0;
        try {
            currencyAmount = Double.parseDouble(etCurrencyTypeDe.getText().toString());
            coinAmount = Double.parseDouble(etCoinTypeDe.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Amounts are sent as Java's text form of a double, so 1000 becomes "1000.0".
        AddOrderR addOrderR = new AddOrderR(UserInfoBean.getUserInfo(this).member_id, product_id, "" + currencyAmount, "" + coinAmount, type, "" + price);
        CoinMartHttp.sendRequest(addOrderR, Url_co.add_orderL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error shows a generic failure prompt, and no chat opens.
                ToastUtils.showToast(DealDetailActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtils.e("AAAAA2",response);

                // The response is parsed twice: first into HttpBean to branch on its code, then,
                // only for code 200, into AddOrder to read the order id.
                HttpJsonBean<HttpBean> jsonBean = new HttpJsonBean<>(response, HttpBean.class);

                if (jsonBean != null) {
                    HttpBean loadBean = jsonBean.getBean();
                    if (loadBean == null) {
                        ToastUtils.showToast(DealDetailActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                    } else if (loadBean.code == 200) {
                        try {
                            AddOrder addOrder = new Gson().fromJson(response, AddOrder.class);
                            if (addOrder.getCode() == 200) {
                                if (bundle != null) {
                                    order_id = addOrder.getData();

                                    typeReal = 1;
                                    bundle.putInt("typeReal", typeReal);
                                    bundle.putString("order_id", order_id);
                                    bundle.putString("other_id",other_id);
                                    startConversaction(bundle);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (loadBean.code == 300) {
                        ToastUtils.showToast(DealDetailActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt133));
                        startActivity(new Intent(DealDetailActivity.this, AuthenticationActivity.class));
                    } else {
                        SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                        sp.edit();
                        if (sp.getString("isfer", "null").equals("2")) {
                            ToastUtils.showToast(DealDetailActivity.this, loadBean.msg.get(1));
                        } else {
                            ToastUtils.showToast(DealDetailActivity.this, loadBean.msg.get(0));
                        }
                    }
                } else {
                    ToastUtils.showToast(DealDetailActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                }
            }
        });
    }

    /**
     * Requests a chat order for this offer and side without placing a trade. On code 200 the chat
     * opens with typeReal 0, the price, the limit text, a fixed pageT of -100 and an empty proId
     * in the bundle.
     */
    private void addChatOrder(final Bundle bundle) {

        Activity activity = mAccessPgDialog.getOwnerActivity();
        // The dialog is shown only while neither this activity nor its owner is finishing, because
        // showing a dialog on a window that is going away can throw.
        if (mAccessPgDialog != null && !isFinishing() && activity != null && !activity.isFinishing()) {
            mAccessPgDialog.showDialog((String) getResources().getText(com.prilelio.co_home.R.string.one_moment_please));
        }

        OrderStateR orderStateR = new OrderStateR(UserInfoBean.getUserInfo(this).member_id, product_id, type);
        CoinMartHttp.sendRequest(orderStateR, Url_co.add_chat_orderL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is dismissed first in both callbacks, so it closes however the
                // request ends.
                mAccessPgDialog.dismiss();
                ToastUtils.showToast(DealDetailActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {

                mAccessPgDialog.dismiss();

                HttpJsonBean<HttpBean> jsonBean = new HttpJsonBean<>(response, HttpBean.class);

                if (jsonBean != null) {
                    HttpBean loadBean = jsonBean.getBean();
                    if (loadBean == null) {
                        ToastUtils.showToast(DealDetailActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                    } else if (loadBean.code == 200) {

                        // Unlike the order path, this parse is not wrapped in a try, so an
                        // exception from it propagates out of the callback.
                        AddOrder addOrder = new Gson().fromJson(response, AddOrder.class);
                        if (addOrder.getCode() == 200) {
                            chat_order_id = addOrder.getData();
                            typeReal = 0;
                            bundle.putInt("typeReal", typeReal);
                            bundle.putString("price", price);
                            bundle.putString("limit", limit);
                            bundle.putInt("pageT", -100);
                            bundle.putString("proId", "");
                            bundle.putString("other_id", other_id);

                            // The conversation needs a target member id, so the chat opens only
                            // when member_id is not null.
                            if (member_id != null){
                                startConversaction(bundle);
                            }

                        }

                    } else if (loadBean.code == 300) {
                        // Code 300 shows the same prompt and opens the authentication screen, as
                        // in sendHttpAddOrder.
                        ToastUtils.showToast(DealDetailActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt133));
                        startActivity(new Intent(DealDetailActivity.this, AuthenticationActivity.class));
                    } else {
                        SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                        sp.edit();
                        if (sp.getString("isfer", "null").equals("2")) {
                            ToastUtils.showToast(DealDetailActivity.this, loadBean.msg.get(1));
                        } else {
                            ToastUtils.showToast(DealDetailActivity.this, loadBean.msg.get(0));
                        }
                    }
                } else {
                    ToastUtils.showToast(DealDetailActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                }
            }
        });

    }

    /**
     * Fetches a notice and, on code 200, writes its list text into friendshipHints. A missing bean
     * shows a generic prompt, other codes show a msg entry chosen by "isfer", and network errors
     * are ignored.
     */
    public void loadUserInfo() {

        final LaunchR launchR = new LaunchR();

        CoinMartHttp.sendRequest(launchR, Url_co.remind, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                final HttpJsonBean<RemindR> jsonBean = new HttpJsonBean<>(response, RemindR.class);

                if (jsonBean != null) {

                    SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    sp.edit();
                    // isfer is read before the branches because both fallback branches use it to
                    // pick the message entry.
                    String isfer = sp.getString("isfer", "null");

                    final RemindR remindR = jsonBean.getBean();

                    if (remindR == null) {
                        ToastUtils.showToast(DealDetailActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));

                    } else if (remindR.getCode() == 200) {

                        friendshipHints.setText(remindR.getData().getList());

                    } else if (isfer.equals("2")) {
                        ToastUtils.showToast(DealDetailActivity.this, remindR.getMsg().get(1));

                    } else {
                        ToastUtils.showToast(DealDetailActivity.this, remindR.getMsg().get(0));

                    }
                }
            }
        });

    }
}
