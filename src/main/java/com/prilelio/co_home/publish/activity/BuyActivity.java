/*
 * Builds the form for publishing a purchase advertisement. The user picks a fiat currency, a
 * digital currency and a payment method from wheel pickers, then types a premium and quantity
 * limits and submits. Once both currencies are chosen, sendCoinExchange fetches a rate, keeps it
 * in price and combines it with the premium to fill the displayed price; the premium watcher
 * repeats that calculation when only the premium changes. The picker listeners write coin_type,
 * currency_code and payment, which sendCoinExchange and sendHttp read when building their
 * requests.
 */
package com.prilelio.co_home.publish.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.hl.libs.base.BaseActivity;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.view.AccessProgressDialog;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.me.bean.login_register.Login;
import com.prilelio.co_home.model.AddOrder;
import com.prilelio.co_home.model.CoinExchangeR;
import com.prilelio.co_home.model.PubBuyR;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.co_home.utils.CloseActivityClass;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BuyActivity extends BaseActivity {

    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgQusCurrPubs)
    ImageView imgQusCurrPubs;
    @BindView(R.id.imgQusPrePubs)
    ImageView imgQusPrePubs;
    @BindView(R.id.imgQusPriPubs)
    ImageView imgQusPriPubs;
    @BindView(R.id.imgQusPayPubs)
    ImageView imgQusPayPubs;
    @BindView(R.id.imgQusPromPubs)
    ImageView imgQusPromPubs;
    @BindView(R.id.etCPremiumPubs)
    EditText etCPremiumPubs;
    @BindView(R.id.etPricePubs)
    TextView etPricePubs;
    @BindView(R.id.etMiniPubs)
    EditText etMiniPubs;
    @BindView(R.id.etMaxiPubs)
    EditText etMaxiPubs;
    @BindView(R.id.rlCurrencyPubs)
    RelativeLayout rlCurrencyPubs;
    @BindView(R.id.rlPayPubs)
    RelativeLayout rlPayPubs;
    @BindView(R.id.tvCurrencyPubs)
    TextView tvCurrencyPubs;
    @BindView(R.id.tvPayWayPubs)
    TextView tvPayWayPubs;
    @BindView(R.id.btPubs)
    Button btPubs;
    @BindView(R.id.tvPromPubs)
    TextView tvPromPubs;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.imgNuQusCurrPubs)
    ImageView imgNuQusCurrPubs;
    @BindView(R.id.imgQusMaxiPubs)
    ImageView imgQusMaxiPubs;
    @BindView(R.id.tvNuCurrencyPubs)
    TextView tvNuCurrencyPubs;
    @BindView(R.id.rlNuCurrencyPubs)
    RelativeLayout rlNuCurrencyPubs;
    /**
     * Display names for the payment-method picker; a row's index plus one becomes the payment
     * code, so the order here fixes the codes sent.
     */
    private ArrayList<String> payWayList;
    /**
     * Digital currency names shown by pvCurr; the selected row's index plus one becomes coin_type.
     */
    private ArrayList<String> payCurrList;
    /**
     * Fiat currency names for pvCurrency; the selected string itself is stored in currency_code
     * and sent in the exchange request.
     */
    private ArrayList<String> currencyList;
    private List<String> location;
    private List<String> countryIdList;
    private PopupWindow popupWindow;
    /**
     * Wheel pickers are built once in setPv and reused on every show; each one is given its option
     * list through setPicker.
     */
    private OptionsPickerView pvLocation, pvCurrency, pvPayWay, pvCurr;
    /**
     * Digital currency code sent in both requests; "1" is the value that picking the first row of
     * payCurrList would produce.
     */
    private String coin_type = "1";
    private String country_id = "44";
    /**
     * Payment code; "3" equals what the payment picker writes for its third row (index 2 plus
     * one).
     */
    private String payment = "3";
    /**
     * Blocking dialog for the publish request; it is created on each btPubs tap and dismissed in
     * both sendHttp callbacks.
     */
    private ProgressDialog dialog;
    /**
     * Shown while the exchange rate loads; sendCoinExchange checks its owner activity before
     * showing it.
     */
    public AccessProgressDialog mAccessPgDialog;
    private String currency_code = "";
    /**
     * Base price from the last successful exchange-rate reply, kept as text. It stays "0" until a
     * reply arrives, so a premium typed before then shows "0.00".
     */
    private String price = "0";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen; after a successful publish, sendHttp calls
        // CloseActivityClass.exitClient before opening HomeActivity.
        CloseActivityClass.activityList.add(this);
        setContentView(R.layout.activity_buy);
        // Binding must come after setContentView, and init depends on the bound views being set.
        ButterKnife.bind(this);
        // Starts equal to the first entry of currencyList, so the default fiat currency matches the
        // picker's first row.
        currency_code = (String) getResources().getText(R.string.cny);

        //适配 6.0 及以上
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            //设置状态栏颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            // This branch runs on API 23 and later, where Window.setStatusBarColor and
            // Context.getColor(int) exist, which matches the RequiresApi annotation.
            getWindow().setStatusBarColor(getColor(R.color.theme_txt_color));
        } else {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // On older versions the translucent-status flag is OR-ed into the existing flags, so
            // the other window flags stay set.
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
        init();

    }

    private void init() {
        // Recording this activity as owner lets sendCoinExchange check that it is not finishing
        // before showing the dialog.
        mAccessPgDialog = new AccessProgressDialog(this, true, null);
        mAccessPgDialog.setOwnerActivity(this);

        //国家
        location = new ArrayList<>();
        countryIdList = new ArrayList<>();
        countryIdList.add("44");
        countryIdList.add("227");
        countryIdList.add("234");
        location.add((String) getResources().getText(R.string.china));
        location.add((String)getResources().getText(R.string.usa));
        location.add((String)getResources().getText(R.string.aietnam));

        tvTitle.setText(getResources().getText(R.string.publish_purchase_advertisement));
        tvRight.setVisibility(View.GONE);
        //支付方式
        payWayList = new ArrayList<>();
        payWayList.add((String)getResources().getText(R.string.cash_deposit));
        payWayList.add((String)getResources().getText(R.string.bank_transfer));
        payWayList.add((String)getResources().getText(R.string.alipay));
        payWayList.add((String)getResources().getText(R.string.weChat_payment));

        //交易币种
        payCurrList = new ArrayList<>();
        payCurrList.add((String) getResources().getText(R.string.btc));
        payCurrList.add((String) getResources().getText(R.string.eth));
        payCurrList.add((String) getResources().getText(R.string.usdt));

        currencyList = new ArrayList<>();
        currencyList.add((String) getResources().getText(R.string.cny));
        currencyList.add((String) getResources().getText(R.string.usd));
        currencyList.add((String) getResources().getText(R.string.vnd));

        // The option lists must be filled before setPv, because each picker receives its list
        // there.
        setPv();

        // Recomputes the displayed price on every premium edit, using the base price from the last
        // rate reply.
        etCPremiumPubs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etCPremiumPubs.getText())) {
                    try {
                        // The premium is a percentage. A base of 200 with a premium of 5 gives
                        // 200*5*0.01+200 = 210, shown as "210.00"; a negative premium lowers the
                        // price.
                        double cpremium = Double.parseDouble(String.valueOf(etCPremiumPubs.getText()));
                        double basePrice = Double.parseDouble(price);
                        // The pattern forces two decimals with no grouping, so 1234.5 becomes
                        // "1234.50".
                        DecimalFormat df = new DecimalFormat("###0.00");
                        etPricePubs.setText(df.format(basePrice * cpremium * 0.01 + basePrice));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With the premium cleared, the price falls back to the raw base price string,
                    // without formatting.
                    etPricePubs.setText(price);
                }
            }
        });

        // Watches the fiat currency label. pvCurrency updates currency_code before setting this
        // text, so the request triggered here already sees the new code.
        tvCurrencyPubs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A rate is fetched only when both the fiat and the digital currency labels are
                // non-empty, so the first pick alone sends nothing.
                if (!TextUtils.isEmpty(tvNuCurrencyPubs.getText()) && s.length() > 0)
                    sendCoinExchange();
            }
        });

        // Mirrors the fiat watcher for the digital currency label, which pvCurr sets after
        // updating coin_type.
        tvNuCurrencyPubs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the fiat watcher: both labels must hold text before
                // sendCoinExchange runs.
                if (!TextUtils.isEmpty(tvCurrencyPubs.getText()) && s.length() > 0)
                    sendCoinExchange();
            }

        });
    }

    /**
     * Every picker uses the same custom layout, whose own buttons replace the library defaults.
     * Submit calls returnData, which passes the current wheel position to the select listener, and
     * then dismisses. Cancel only dismisses, so the earlier selection and codes stay.
     */
    private void setPv() {

        // Country picker; a selection here only updates country_id and changes no label.
        pvLocation = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // countryIdList is parallel to location: index i of the country names maps to id i. The
                // default "44" is the first entry, so both lists must be reordered together.
                country_id = countryIdList.get(options1);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvTitlePv = (TextView) v.findViewById(R.id.tvTitlePv);
                        Button btCancelPv = (Button) v.findViewById(R.id.btCancelPv);
                        Button btSubmitPv = (Button) v.findViewById(R.id.btSubmitPv);
                        tvTitlePv.setText((String) getResources().getText(R.string.choose_country));
                        btCancelPv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvLocation.dismiss();
                            }
                        });
                        btSubmitPv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
        pvLocation.setPicker(location);


        pvCurrency = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // currency_code must be assigned before tvCurrencyPubs.setText, because that call
                // fires the watcher that sends currency_code in the rate request.
                currency_code  = currencyList.get(options1);
                tvCurrencyPubs.setText(currencyList.get(options1));
                // The three unit labels beside the amount fields follow the chosen fiat currency.
                tv1.setText(currencyList.get(options1));
                tv2.setText(currencyList.get(options1));
                tv3.setText(currencyList.get(options1));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvTitlePv = (TextView) v.findViewById(R.id.tvTitlePv);
                        Button btCancelPv = (Button) v.findViewById(R.id.btCancelPv);
                        Button btSubmitPv = (Button) v.findViewById(R.id.btSubmitPv);
                        tvTitlePv.setText(getResources().getText(R.string.choice_currency));
                        btCancelPv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCurrency.dismiss();
                            }
                        });
                        btSubmitPv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCurrency.returnData();
                                pvCurrency.dismiss();
                            }
                        });
                    }
                })
                .setCyclic(false, false, false)
                .setTextColorCenter(getResources().getColor(R.color.bt_bottom))
                .setContentTextSize(20)
                .build();
        pvCurrency.setPicker(currencyList);

        pvCurr = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1 <= 1) {
                    // Row 0 gives "1", row 1 gives "2" and row 2 gives "3".
                    coin_type = "" + (options1 + 1);
                } else {
                    coin_type = "" + (options1 + 1);
                }
                // coin_type is already updated here, because this setText fires the watcher that
                // reads it for the rate request.
                tvNuCurrencyPubs.setText((payCurrList.get(options1)));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvTitlePv = (TextView) v.findViewById(R.id.tvTitlePv);
                        Button btCancelPv = (Button) v.findViewById(R.id.btCancelPv);
                        Button btSubmitPv = (Button) v.findViewById(R.id.btSubmitPv);
                        tvTitlePv.setText(getResources().getText(R.string.choose_digital_currency));
                        btCancelPv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCurr.dismiss();
                            }
                        });
                        btSubmitPv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCurr.returnData();
                                pvCurr.dismiss();
                            }
                        });
                    }
                })
                .setCyclic(false, false, false)
                .setTextColorCenter(getResources().getColor(R.color.bt_bottom))
                .setContentTextSize(20)
                .build();
        pvCurr.setPicker(payCurrList);

        //支付方式
        pvPayWay = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The first row gives "1" and the fourth gives "4".
                payment = "" + (options1 + 1);
                tvPayWayPubs.setText(payWayList.get(options1));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvTitlePv = (TextView) v.findViewById(R.id.tvTitlePv);
                        Button btCancelPv = (Button) v.findViewById(R.id.btCancelPv);
                        Button btSubmitPv = (Button) v.findViewById(R.id.btSubmitPv);
                        tvTitlePv.setText(getResources().getText(R.string.choice_payment_method));
                        btCancelPv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvPayWay.dismiss();
                            }
                        });
                        btSubmitPv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvPayWay.returnData();
                                pvPayWay.dismiss();
                            }
                        });
                    }
                })
                .setCyclic(true, true, true)
                .setTextColorCenter(getResources().getColor(R.color.bt_bottom))
                .setContentTextSize(20)
                .build();
        pvPayWay.setPicker(payWayList);

    }

    /**
     * ButterKnife routes every listed view's clicks here. The question-mark icons open an
     * explanation popup, the rows open pickers, and btPubs submits the form.
     */
    @OnClick({R.id.imgBack, R.id.imgQusCurrPubs, R.id.imgQusPrePubs, R.id.imgQusPriPubs, R.id.imgQusMiniPubs, R.id.imgQusMaxiPubs, R.id.imgQusPayPubs, R.id.imgQusPromPubs, R.id.rlPayPubs, R.id.imgNuQusCurrPubs, R.id.rlNuCurrencyPubs, R.id.btPubs, R.id.rlCurrencyPubs})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgQusCurrPubs:
                showPopupWindows((String) getResources().getText(R.string.currency_s), (String) getResources().getText(R.string.prompt106));
                break;
            case R.id.imgQusPrePubs:
                showPopupWindows((String) getResources().getText(R.string.premium), (String) getResources().getText(R.string.prompt107));
                break;
            case R.id.imgQusPriPubs:
                showPopupWindows((String) getResources().getText(R.string.price), (String) getResources().getText(R.string.prompt108));
                break;
            case R.id.imgQusMiniPubs:
                showPopupWindows((String) getResources().getText(R.string.minimum_quantity), (String) getResources().getText(R.string.prompt109));
                break;
            case R.id.imgQusMaxiPubs:
                showPopupWindows((String) getResources().getText(R.string.most_large), (String) getResources().getText(R.string.prompt110));
                break;
            case R.id.imgQusPayPubs:
                showPopupWindows((String) getResources().getText(R.string.payment_method), (String) getResources().getText(R.string.prompt111));
                break;
            case R.id.imgQusPromPubs:
                showPopupWindows((String) getResources().getText(R.string.term_payment), (String) getResources().getText(R.string.prompt112));
                break;
            case R.id.imgNuQusCurrPubs:
                showPopupWindows((String) getResources().getText(R.string.digital_currency), (String) getResources().getText(R.string.prompt113));
                break;
            case R.id.rlPayPubs:
                //点击支付方式
                if (pvPayWay != null) {
                    pvPayWay.show();
                }
                break;
            case R.id.rlNuCurrencyPubs:
                //点击数字币种
                if (pvCurr != null) {
                    pvCurr.show();
                }
                break;
            case R.id.btPubs:
                // 发布广告
                dialog = ProgressDialog.show(this, getResources().getText(R.string.prompt), getResources().getText(R.string.prompt116), false, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        OkHttpUtils.getInstance().cancelTag(this);
                    }
                });
                // The request starts right after the dialog appears, and both callbacks dismiss
                // that same dialog.
                sendHttp();
                break;
            case R.id.rlCurrencyPubs:
                // 选择币种
                if(pvCurrency != null){
                    pvCurrency.show();
                }
                break;
        }
    }

    //popup弹出窗口
    private void showPopupWindows(String title, String content) {
        View view = LayoutInflater.from(BuyActivity.this).inflate(R.layout.item_popup, null);
        // A full-screen, focusable popup; its transparent background and outside-touch setting let
        // a touch beyond it close it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Any tap on the popup's own content also closes it, so the hint needs no close button.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop);
        tv_pop.setText(title);
        TextView tv_pop_content = (TextView) view.findViewById(R.id.tv_pop_content);
        tv_pop_content.setText(content);
        View rootview = LayoutInflater.from(BuyActivity.this).inflate(R.layout.activity_buy, null);
        popupWindow.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0);
    }


    private void sendHttp() {
        // Sends the form as typed. The currency label, premium, price, minimum and maximum texts
        // go as strings, and empty fields go as empty strings. The other arguments are fixed
        // literals, coin_type, payment and the stored member id.
        PubBuyR pubBuyR = new PubBuyR("2", coin_type, UserInfoBean.getUserInfo(this).member_id, "2", tvCurrencyPubs.getText() + "", etCPremiumPubs.getText().toString(), etPricePubs.getText().toString(), etMiniPubs.getText().toString(), etMaxiPubs.getText().toString(), payment, "0", "30");
        CoinMartHttp.sendRequest(pubBuyR, Url_co.releaseL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtils.showToast(BuyActivity.this, (String) getResources().getText(R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is read into Login only for its code and its message list.
                Login login = new Gson().fromJson(response, Login.class);
                SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                sp.edit();
                // "isfer" in the "CoinMart" preferences picks the message entry: "2" selects index
                // 1, and anything else, including the missing-key default "null", selects index 0.
                String isfer = sp.getString("isfer", "null");
                if (login.getCode() == 200) {
                    dialog.dismiss();
                    if (isfer.equals("2")) {
                        ToastUtils.showToast(BuyActivity.this, login.getMsg().get(1));
                    } else {
                        ToastUtils.showToast(BuyActivity.this, login.getMsg().get(0));
                    }
                    // On success the shared activity list goes to exitClient, and HomeActivity is
                    // then started.
                    CloseActivityClass.exitClient(BuyActivity.this);
                    startActivity(new Intent(BuyActivity.this, HomeActivity.class));
                } else {
                    // Any other code keeps the form open with its entered values, so the user can
                    // resubmit.
                    dialog.dismiss();
                    if (isfer.equals("2")) {
                        ToastUtils.showToast(BuyActivity.this, login.getMsg().get(1));
                    } else {
                        ToastUtils.showToast(BuyActivity.this, login.getMsg().get(0));
                    }
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only presses are checked, so moves and releases within a gesture never trigger the hide
        // logic.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                View v = getCurrentFocus();
                if (isShouldHideKeyboard(v, ev)) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // hides.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Both sides use screen coordinates: getLocationOnScreen for the view and
            // getRawX/getRawY for the touch. The bounds are strict, so a tap exactly on an edge
            // counts as outside and hides the keyboard.
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 计算币币兑换比例
     **/

    private void sendCoinExchange() {
        Activity activity = mAccessPgDialog.getOwnerActivity();
        // Showing a dialog for a finishing activity fails with a window error, so the dialog is
        // skipped in that case; the request is still sent.
        if (mAccessPgDialog != null && !isFinishing() && activity != null && !activity.isFinishing())
            mAccessPgDialog.showDialog((String) getResources().getText(R.string.one_moment_please));
        // The rate request is keyed by the current coin_type and by the fiat currency string held
        // in currency_code.
        CoinExchangeR coinExchangeR = new CoinExchangeR(coin_type, currency_code);
        CoinMartHttp.sendRequest(coinExchangeR, Url_co.coin_exchangeL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mAccessPgDialog.dismiss();
                ToastUtils.showToast(BuyActivity.this, (String) getResources().getText(R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("coinexchange", response);
                AddOrder addOrder = new Gson().fromJson(response, AddOrder.class);
                // For any other code, price and the displayed price stay unchanged.
                if (addOrder.getCode() == 200) {
                    try {
                        // The reply's data string becomes the new base price, and the premium
                        // watcher also uses it for later edits.
                        price = addOrder.getData();
                        if (!TextUtils.isEmpty(etCPremiumPubs.getText())) {
                            double cpremium = Double.parseDouble(String.valueOf(etCPremiumPubs.getText()));
                            double basePrice = Double.parseDouble(price);
                            DecimalFormat df = new DecimalFormat("###0.00");
                            // Same formula as the premium watcher: base 50 with premium 10 gives
                            // 55, shown as "55.00".
                            etPricePubs.setText(df.format(basePrice * cpremium * 0.01 + basePrice));
                        } else {
                            etPricePubs.setText(price);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Dismissed after every parsed reply, whether it succeeded or not; onError
                // dismisses the dialog on its own path.
                mAccessPgDialog.dismiss();
            }
        });
    }
}
