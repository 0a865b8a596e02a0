/*
 * Builds and submits a sell advertisement. The user picks a fiat currency, a digital coin and a
 * payment method from wheel pickers, then enters a premium rate, a minimum price and quantity
 * limits, and publishes. Once both the currency and coin labels hold text, each change to either
 * one calls sendCoinExchange, which fetches a base price into the price field and writes that
 * price plus the premium into etPricePub; the premium and minimum-price watchers read the same
 * field. The picker callbacks set coin_type, currency_code and payment, which both requests read.
 * Pressing publish shows a progress dialog, then sendHttp posts the form and, on code 200, moves
 * to HomeActivity.
 */
package com.prilelio.co_home.publish.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.prilelio.co_home.model.PubSellR;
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

/**
 * View fields are injected by ButterKnife.bind in onCreate, so none of them can be read before
 * that call.
 */
public class SellActivity extends BaseActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvCurrencyPub)
    TextView tvCurrencyPub;
    @BindView(R.id.tvNuCurrencyPub)
    TextView tvNuCurrencyPub;
    @BindView(R.id.tvPayWayPub)
    TextView tvPayWayPub;
    @BindView(R.id.imgQusCurrPub)
    ImageView imgQusCurrPub;
    @BindView(R.id.etCPremiumPub)
    EditText etCPremiumPub;
    /**
     * Bound as a TextView, not an input. Its text is written by the premium watcher and
     * sendCoinExchange, and read by the minimum-price watcher and sendHttp.
     */
    @BindView(com.prilelio.co_home.R.id.etPricePub)
    TextView etPricePub;
    @BindView(R.id.imgQusPrePub)
    ImageView imgQusPrePub;
    @BindView(R.id.imgMinQusPriPub)
    ImageView imgMinQusPriPub;
    @BindView(R.id.imgQusPriPub)
    ImageView imgQusPriPub;
    @BindView(com.prilelio.co_home.R.id.imgQusMiniPub)
    ImageView imgQusMiniPub;
    @BindView(R.id.imgQusMaxiPub)
    ImageView imgQusMaxiPub;
    @BindView(R.id.etMiniPub)
    EditText etMiniPub;
    @BindView(R.id.btPub)
    Button btPub;
    @BindView(com.prilelio.co_home.R.id.etMinPricePub)
    EditText etMinPricePub;
    @BindView(com.prilelio.co_home.R.id.etMaxiPub)
    EditText etMaxiPub;
    @BindView(R.id.tvPromPub)
    TextView tvPromPub;

    //弹窗
    private PopupWindow popupWindow;
    //pickerView
    private OptionsPickerView pvCurr, pvCurrency, pvLocation, pvPayWay;
    //国家
    private List<String> location;
    //国家id
    private List<String> countryIdList;
    //付款方式
    private ArrayList<String> payWayList;
    //数字币种
    private ArrayList<String> payCurrList;
    //币种
    private ArrayList<String> currencyList;
    /**
     * Created on each publish tap in onClick and dismissed in both sendHttp callbacks; it stays
     * null until the first tap.
     */
    private ProgressDialog dialog;
    //随所选币种显示的单位
    @BindView(R.id.tvs1)
    TextView tvCurrencyEcho1;
    /**
     * Like tvs1, tvs3 and tvs4, this label is set to the chosen currency label whenever the
     * currency picker confirms a choice.
     */
    @BindView(R.id.tvs2)
    TextView tvCurrencyEcho2;
    @BindView(R.id.tvs3)
    TextView tvCurrencyEcho3;
    @BindView(com.prilelio.co_home.R.id.tvs4)
    TextView tvCurrencyEcho4;
    /**
     * Tapping this row opens pvCurrency; rlNuCurrencyPubSS opens pvCurr and rlPayPub opens
     * pvPayWay.
     */
    @BindView(com.prilelio.co_home.R.id.rlCurrencyPub)
    RelativeLayout rlCurrencyPub;
    @BindView(com.prilelio.co_home.R.id.rlNuCurrencyPubSS)
    RelativeLayout rlNuCurrencyPubSS;
    @BindView(com.prilelio.co_home.R.id.rlPayPub)
    RelativeLayout rlPayPub;

    /**
     * Loading dialog for the price query, created in init and shown and dismissed by
     * sendCoinExchange.
     */
    public AccessProgressDialog mAccessPgDialog;

    //数字币种
    private String coin_type = "1";
    //位置id
    private String country_id = "44";
    //付款方式
    private String payment = "3";
    //币种
    private String currency_code = "";

    /**
     * Base price from the exchange query, kept as text. Until a code 200 reply arrives it stays
     * "0", which the premium watcher copies into etPricePub when that field is empty. The defaults
     * above match the picker mappings: coin_type "1" and country_id "44" are what index 0 gives,
     * and payment "3" is what the third payment entry gives.
     */
    private String price = "0";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity in the shared CloseActivityClass list; sendHttp later passes
        // this activity to CloseActivityClass.exitClient after a successful publish.
        CloseActivityClass.activityList.add(this);
        setContentView(com.prilelio.co_home.R.layout.activity_sell);
        ButterKnife.bind(this);
        //首选货币
        currency_code = (String) getResources().getText(com.prilelio.co_home.R.string.cny);
        //设置状态栏透明模式
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Runs only on API 23 and above, because the check is greater than LOLLIPOP_MR1 (API
            // 22). getColor(int) in this branch needs API 23, which is why onCreate carries
            // @RequiresApi(M).
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
            getWindow().setStatusBarColor(getColor(com.prilelio.co_home.R.color.theme_txt_color));
        } else {
            // On older releases the translucent-status flag is OR-ed into the window's current
            // flags, so flags that are already set are kept.
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
        // init must run after ButterKnife.bind because it attaches watchers to the bound views and
        // sets the title.
        init();
    }

    private void init() {
        mAccessPgDialog = new AccessProgressDialog(this, true, null);
        // Without an owner, getOwnerActivity in sendCoinExchange would return null and the loading
        // dialog would never be shown.
        mAccessPgDialog.setOwnerActivity(this);

        //国家及其id
        location = new ArrayList<>();
        // countryIdList and location are parallel lists. The country picker maps the selected
        // index to the id at the same position, so index 0 gives "44", index 1 gives "227" and
        // index 2 gives "234". Both lists must keep the same length and order.
        countryIdList = new ArrayList<>();
        countryIdList.add("44");
        countryIdList.add("227");
        countryIdList.add("234");
        location.add((String) getResources().getText(com.prilelio.co_home.R.string.china));
        location.add((String) getResources().getText(com.prilelio.co_home.R.string.usa));
        location.add((String) getResources().getText(com.prilelio.co_home.R.string.aietnam));

        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.release_sale_ad));
        tvRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        //付款方式
        payWayList = new ArrayList<>();
        // Order matters: pvPayWay sends index + 1 as payment, so the first entry gives "1" and the
        // fourth gives "4".
        payWayList.add((String) getResources().getText(com.prilelio.co_home.R.string.cash_deposit));
        payWayList.add((String) getResources().getText(com.prilelio.co_home.R.string.bank_transfer));
        payWayList.add((String) getResources().getText(com.prilelio.co_home.R.string.alipay));
        payWayList.add((String) getResources().getText(com.prilelio.co_home.R.string.weChat_payment));
        //枚举数字币种
        payCurrList = new ArrayList<>();
        // Order fixes coin_type: the pvCurr callback sends index + 1, so the first entry gives
        // "1", the second "2" and the third "3".
        payCurrList.add((String) getResources().getText(com.prilelio.co_home.R.string.btc));
        payCurrList.add((String) getResources().getText(com.prilelio.co_home.R.string.eth));
        payCurrList.add((String) getResources().getText(com.prilelio.co_home.R.string.usdt));
        // currencyList labels double as currency codes. Index 0 is the same string onCreate uses as the
        // default currency_code.
        currencyList = new ArrayList<>();
        currencyList.add((String) getResources().getText(com.prilelio.co_home.R.string.cny));
        currencyList.add((String) getResources().getText(com.prilelio.co_home.R.string.usd));
        currencyList.add((String) getResources().getText(com.prilelio.co_home.R.string.vnd));
        // setPv passes these lists to the pickers, so it must run after all of them are filled.
        setPv();
        //监听溢价率
        etCPremiumPub.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The branch tests the price field, not the premium input. When a price is
                // present, an empty or non-numeric premium makes parseDouble throw; the exception
                // is printed and the shown price is left as it was. When the price field is empty
                // it is filled with the stored base price.
                if (!TextUtils.isEmpty(etPricePub.getText())) {
                    try {
                        //取出用户输入的溢价率
                        double premium = Double.parseDouble(etCPremiumPub.getText().toString());
                        double basePrice = Double.parseDouble(price);
                        DecimalFormat df = new DecimalFormat("###0.00");
                        // The price is the base raised by the premium percentage. Example: base
                        // "100" with premium "5" gives 100 × 5 × 0.01 + 100 = 105, shown as
                        // "105.00"; premium "-10" gives "90.00". The pattern uses no grouping
                        // separator and always shows two decimals.
                        etPricePub.setText(df.format(basePrice * premium * 0.01 + basePrice));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    etPricePub.setText(price);
                }


            }
        });
        tvCurrencyPub.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A query needs both a coin and a currency, so nothing is sent until the coin
                // label also has text. Clearing this label to empty also skips the query.
                if (!TextUtils.isEmpty(tvNuCurrencyPub.getText())) {
                    if (s.length() > 0) {
                        // The picker callback updates currency_code before it sets this label, so
                        // the request sees the newly chosen currency.
                        sendCoinExchange();
                    }
                }
            }
        });
        tvNuCurrencyPub.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the currency watcher: picking a coin first does nothing until a currency
                // has also been chosen.
                if (!TextUtils.isEmpty(tvCurrencyPub.getText())) {
                    if (s.length() > 0) {
                        sendCoinExchange();
                    }
                }
            }
        });
        etMinPricePub.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                double dPrice;
                // Checks only when both the typed minimum and the price field are non-empty;
                // non-numeric text in either is caught and ignored.
                if (s.length() > 0) {
                    if (!TextUtils.isEmpty(etPricePub.getText())) {
                        try {
                            dPrice = Double.parseDouble(etPricePub.getText().toString());
                            double dMin = Double.parseDouble(s.toString());
                            // Example: with price "105.00", a typed minimum of "110" shows the
                            // prompt and clears the field, while "100" is kept. Equal values pass
                            // because the test is strictly greater than.
                            if (dMin > dPrice) {//最小价格 > 价格
                                ToastUtils.showToast(SellActivity.this,
                                        (String) getResources().getText(com.prilelio.co_home.R.string.prompt136));
                                // Clearing the text fires this watcher again with an empty string,
                                // and the length check above stops it there.
                                etMinPricePub.setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    @OnClick({R.id.imgBack, R.id.imgQusCurrPub, R.id.imgQusPrePub, R.id.imgQusPriPub, R.id.imgMinQusPriPub,
            R.id.imgQusMiniPub, R.id.imgQusMaxiPub, R.id.imgQusPayPub, R.id.rlPayPub, R.id.btPub, R.id.rlNuCurrencyPubSS, R.id.rlCurrencyPub})
    public void onClick(View view) {
        int viewId = view.getId();
        // Each help icon opens the same popup with its own title and explanation string. Only the
        // back button, the picker rows and the publish button do anything else.
        if (viewId == com.prilelio.co_home.R.id.imgBack) {//返回
            finish();
        } else if (viewId == com.prilelio.co_home.R.id.imgQusCurrPub) {//币种
            showPopupWindows((String) getResources().getText(com.prilelio.co_home.R.string.currency_s), (String) getResources().getText(com.prilelio.co_home.R.string.prompt106));
        } else if (viewId == com.prilelio.co_home.R.id.imgQusPrePub) {//溢价率
            showPopupWindows((String) getResources().getText(com.prilelio.co_home.R.string.premium), (String) getResources().getText(com.prilelio.co_home.R.string.prompt107));
        } else if (viewId == com.prilelio.co_home.R.id.imgQusPriPub) {//价格
            showPopupWindows((String) getResources().getText(com.prilelio.co_home.R.string.price), (String) getResources().getText(com.prilelio.co_home.R.string.prompt108));
        } else if (viewId == com.prilelio.co_home.R.id.imgMinQusPriPub) {//最小价格
            showPopupWindows((String) getResources().getText(com.prilelio.co_home.R.string.minimum_price), (String) getResources().getText(com.prilelio.co_home.R.string.prompt114));
        } else if (viewId == com.prilelio.co_home.R.id.imgQusMiniPub) {//最小额度
            showPopupWindows((String) getResources().getText(com.prilelio.co_home.R.string.minimum_quantity), (String) getResources().getText(com.prilelio.co_home.R.string.prompt109));
        } else if (viewId == com.prilelio.co_home.R.id.imgQusMaxiPub) {//最大额度
            showPopupWindows((String) getResources().getText(com.prilelio.co_home.R.string.most_large), (String) getResources().getText(com.prilelio.co_home.R.string.prompt110));
        } else if (viewId == com.prilelio.co_home.R.id.imgQusPayPub) {//付款方式
            showPopupWindows((String) getResources().getText(com.prilelio.co_home.R.string.payment_method_s), (String) getResources().getText(com.prilelio.co_home.R.string.prompt115));
        } else if (viewId == com.prilelio.co_home.R.id.rlPayPub) {//选择付款方式
            pvPayWay.show();
        } else if (viewId == com.prilelio.co_home.R.id.btPub) {//发布
            // Shown before sendHttp so it is visible while the request is in flight. It is
            // cancelable by the user and is dismissed when the request ends.
            dialog = ProgressDialog.show(
                    this,
                    getResources().getText(com.prilelio.co_home.R.string.prompt),
                    getResources().getText(com.prilelio.co_home.R.string.prompt116),
                    false,
                    true,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            OkHttpUtils.getInstance().cancelTag(this);
                        }
                    });
            // sendHttp reads every form field at call time, so the posted values are whatever the
            // views hold when the button is pressed.
            sendHttp();
        } else if (viewId == com.prilelio.co_home.R.id.rlNuCurrencyPubSS && pvCurr != null) {//选择数字币
            pvCurr.show();
        } else if (viewId == com.prilelio.co_home.R.id.rlCurrencyPub && pvCurrency != null) {//选择币种
            pvCurrency.show();
        }
    }

    //显示popupWindow弹框
    private void showPopupWindows(String title, String content) {
        // Each call inflates a new popup and replaces the popupWindow field, so the dismiss
        // listener below acts on the most recent popup.
        View view = LayoutInflater.from(this).inflate(com.prilelio.co_home.R.layout.item_popup, null);
        // MATCH_PARENT in both directions makes the popup cover the screen, and the final true
        // makes it focusable so it receives touches and the back key.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so outside touches and back presses can dismiss the popup.
        // Because it is transparent, the activity stays visible around the popup's content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Any tap on the popup's root view closes it; since the popup fills the screen, that means
        // a tap almost anywhere.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        //title设置
        TextView tv_pop = (TextView) view.findViewById(com.prilelio.co_home.R.id.tv_pop);
        tv_pop.setText(title);
        //内容设置
        TextView tv_pop_content = (TextView) view.findViewById(com.prilelio.co_home.R.id.tv_pop_content);
        tv_pop_content.setText(content);
        View rootview = LayoutInflater.from(this).inflate(com.prilelio.co_home.R.layout.activity_buy, null);
        popupWindow.showAtLocation(rootview, Gravity.TOP, 0, 0);
    }

    private void setPv() {
        //选择国家
        pvLocation = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //国家id
                country_id = countryIdList.get(options1);
            }
        })
                .setLayoutRes(com.prilelio.co_home.R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitlePv = (TextView) v.findViewById(com.prilelio.co_home.R.id.tvTitlePv);
                        final Button btCancel = (Button) v.findViewById(com.prilelio.co_home.R.id.btCancelPv);
                        final Button btSubmit = (Button) v.findViewById(com.prilelio.co_home.R.id.btSubmitPv);
                        tvTitlePv.setText((String) getResources().getText(com.prilelio.co_home.R.string.choose_country));
                        btCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvLocation.dismiss();
                            }
                        });
                        btSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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

        pvLocation.setPicker(location);//添加数据源

        //币种
        pvCurrency = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // currency_code is set before the label because setting tvCurrencyPub fires its
                // watcher, which may call sendCoinExchange at once and read currency_code.
                // sendHttp sends the label text itself, so both hold the same string.
                currency_code = currencyList.get(options1);
                tvCurrencyPub.setText(currencyList.get(options1));
                tvCurrencyEcho1.setText(currencyList.get(options1));
                tvCurrencyEcho2.setText(currencyList.get(options1));
                tvCurrencyEcho3.setText(currencyList.get(options1));
                tvCurrencyEcho4.setText(currencyList.get(options1));
            }
        })
                .setLayoutRes(com.prilelio.co_home.R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitlePv = (TextView) v.findViewById(com.prilelio.co_home.R.id.tvTitlePv);
                        final Button btCancel = (Button) v.findViewById(com.prilelio.co_home.R.id.btCancelPv);
                        final Button btSubmit = (Button) v.findViewById(com.prilelio.co_home.R.id.btSubmitPv);
                        tvTitlePv.setText(getResources().getText(com.prilelio.co_home.R.string.choice_currency));
                        btCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCurrency.dismiss();
                            }
                        });
                        btSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCurrency.returnData();
                                pvCurrency.dismiss();
                            }
                        });
                    }
                })
                .setCyclic(false, false, false)
                .setTextColorCenter(getResources().getColor(com.prilelio.co_home.R.color.bt_bottom))
                .setContentTextSize(20)
                .build();

        pvCurrency.setPicker(currencyList);//添加数据源

        //选择数字币
        pvCurr = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Both branches give index + 1, so the three entries map to "1", "2" and "3".
                // coin_type is set before the label for the same reason as in the currency picker.
                if (options1 <= 1) {
                    coin_type = (options1 + 1) + "";
                } else {
                    coin_type = (options1 + 1) + "";
                }
                // Setting this label fires the coin watcher, which queries the price if a currency
                // is also shown.
                tvNuCurrencyPub.setText(payCurrList.get(options1));
            }
        })
                .setLayoutRes(com.prilelio.co_home.R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitlePv = (TextView) v.findViewById(com.prilelio.co_home.R.id.tvTitlePv);
                        final Button btCancel = (Button) v.findViewById(com.prilelio.co_home.R.id.btCancelPv);
                        final Button btSubmit = (Button) v.findViewById(com.prilelio.co_home.R.id.btSubmitPv);
                        tvTitlePv.setText(getResources().getText(com.prilelio.co_home.R.string.choose_digital_currency));
                        btCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCurr.dismiss();
                            }
                        });
                        btSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCurr.returnData();
                                pvCurr.dismiss();
                            }
                        });
                    }
                })
                .setCyclic(false, false, false)
                .setTextColorCenter(getResources().getColor(com.prilelio.co_home.R.color.bt_bottom))
                .setContentTextSize(20)
                .build();

        pvCurr.setPicker(payCurrList);//添加数据源

        //选择付款方式
        pvPayWay = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvPayWayPub.setText(payWayList.get(options1));
                // payment is index + 1; for example, the second entry gives "2". Unlike the other
                // pickers this one is built cyclic, so its wheel wraps around.
                payment = (options1 + 1) + "";
            }
        })
                .setLayoutRes(com.prilelio.co_home.R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitlePv = (TextView) v.findViewById(com.prilelio.co_home.R.id.tvTitlePv);
                        final Button btCancel = (Button) v.findViewById(com.prilelio.co_home.R.id.btCancelPv);
                        final Button btSubmit = (Button) v.findViewById(com.prilelio.co_home.R.id.btSubmitPv);
                        tvTitlePv.setText(getResources().getText(com.prilelio.co_home.R.string.choice_payment_method));
                        btCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvPayWay.dismiss();
                            }
                        });
                        btSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvPayWay.returnData();
                                pvPayWay.dismiss();
                            }
                        });
                    }
                })
                .setCyclic(true, true, true)
                .setTextColorCenter(getResources().getColor(com.prilelio.co_home.R.color.bt_bottom))
                .setContentTextSize(20)
                .build();

        pvPayWay.setPicker(payWayList);//添加数据源
    }

    /*
     * 发布出售广告
     * */
    private void sendHttp() {
        // The post carries coin_type, the member id from UserInfoBean, the currency label, the
        // typed minimum price, the premium, the computed price, the minimum and maximum amounts
        // and payment, plus the fixed values "1", "2" and "30" in the positions PubSellR defines.
        // Every form value is sent as the raw text of its view.
        PubSellR pubSellR = new PubSellR("1", coin_type, UserInfoBean.getUserInfo(this).member_id,
                "2", tvCurrencyPub.getText().toString() + "",
                etMinPricePub.getText().toString(), etCPremiumPub.getText().toString(),
                etPricePub.getText().toString(), etMiniPub.getText().toString(), etMaxiPub.getText().toString(),
                payment, "30");
        CoinMartHttp.sendRequest(pubSellR, Url_co.releaseL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Dismisses the dialog that onClick created just before calling this method.
                dialog.dismiss();
                ToastUtils.showToast(SellActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The reply is parsed with the Login shape, which holds a code and a list of
                    // messages.
                    Login login = new Gson().fromJson(response, Login.class);
                    SharedPreferences sp = getSharedPreferences("CoinMart", Context.MODE_PRIVATE);
                    sp.edit();
                    // The stored "isfer" value chooses which message is shown. A value of "2"
                    // picks message index 1; anything else, including the "null" default when the
                    // key is absent, picks index 0. Both branches below follow this rule.
                    String value = sp.getString("isfer", "null");
                    if (login.getCode() == 200) {
                        dialog.dismiss();
                        if (value.equals("2")) {
                            ToastUtils.showToast(SellActivity.this, login.getMsg().get(1));
                        } else {
                            ToastUtils.showToast(SellActivity.this, login.getMsg().get(0));
                        }
                        // After a code 200 reply, exitClient receives this activity and
                        // HomeActivity is started afterwards. Any other code keeps the user on the
                        // form with the server message shown.
                        CloseActivityClass.exitClient(SellActivity.this);
                        startActivity(new Intent(SellActivity.this, HomeActivity.class));
                    } else {
                        dialog.dismiss();
                        if (value.equals("2")) {
                            ToastUtils.showToast(SellActivity.this, login.getMsg().get(1));
                        } else {
                            ToastUtils.showToast(SellActivity.this, login.getMsg().get(0));
                        }
                    }
                } catch (Exception e) {
                    // A reply that fails to parse, or has too few messages for the chosen index,
                    // is only printed here.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 触摸其他位置隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so a tap hides the keyboard once; moves and releases pass
        // straight through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 点击事件发生的时候，判断当前焦点视图是否为空，按条件隐藏软键盘
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                View v = getCurrentFocus();
                if (isShouldHideKeyboard(v, event)) {
                    // The event is still passed to super below, so the tapped view receives the
                    // touch as usual.
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断焦点视图是不是EditText且点击位置在其外，是则隐藏。
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns false when the focused view is null or is not an EditText, so the keyboard is
        // left as it is.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are the view's screen position plus its size, compared with the raw
            // screen coordinates of the touch. Example: left 100 and width 200 give right 300. A
            // tap at x 250 within the vertical range returns false, but x 300 returns true because
            // the comparisons are strict.
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) SellActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was originally shown in forced mode.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //按数字币种 coin_type 和币种 currency_code 查询价格
    private void sendCoinExchange() {
        // getOwnerActivity returns the activity set in init. The dialog is shown only while
        // neither this activity nor its owner is finishing, because showing a dialog over a
        // finishing activity can throw.
        Activity dialogActivity = mAccessPgDialog.getOwnerActivity();
        if (mAccessPgDialog != null && !this.isFinishing() &&
                dialogActivity != null && !dialogActivity.isFinishing()) {
            mAccessPgDialog.showDialog((String) getResources().getText(com.prilelio.co_home.R.string.one_moment_please));
        }
        // The query uses the current coin_type and currency_code, which the picker callbacks set
        // before changing the labels that trigger this call.
        CoinExchangeR coinExchangeR = new CoinExchangeR(coin_type, currency_code);
        CoinMartHttp.sendRequest(coinExchangeR, Url_co.coin_exchangeL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mAccessPgDialog.dismiss();
                ToastUtils.showToast(SellActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is dismissed before parsing, so it also closes when the reply code is
                // not 200.
                mAccessPgDialog.dismiss();
                AddOrder addOrder = new Gson().fromJson(response, AddOrder.class);
                if (addOrder.getCode() == 200) {
                    try {
                        // The base price is kept as text so later premium edits can recompute
                        // without a new query. A non-numeric value only causes an error when a
                        // premium is present; then the catch leaves the shown price unchanged.
                        price = addOrder.getData();
                        // Uses the same formula as the premium watcher, but here it tests the
                        // premium input instead of the price field. With no premium, the raw base
                        // price is shown unformatted.
                        if (!TextUtils.isEmpty(etCPremiumPub.getText())) {
                            //取出用户输入的溢价率
                            double premium = Double.parseDouble(etCPremiumPub.getText().toString());
                            double basePrice = Double.parseDouble(price);
                            DecimalFormat df = new DecimalFormat("###0.00");
                            etPricePub.setText(df.format(basePrice * premium * 0.01 + basePrice));
                        } else {
                            etPricePub.setText(price);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
