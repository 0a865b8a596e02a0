/*
 * Search form for advertisements: the user picks a country, payment method and currency from three
 * wheel pickers, types a minimum and maximum price, and the search button starts
 * SearchResultActivity with every value as a string extra. onCreateView inflates and binds the
 * layout, then init fills the option lists, builds the pickers and reads type and coin_type from
 * the host activity. Picker callbacks store each choice in a field and update its label, and the
 * search click reads those fields. Opening a picker or touching bare areas of the form hides the
 * soft keyboard.
 */
package com.prilelio.co_home.mainhome.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.hl.libs.util.LogUtils;
import com.prilelio.co_home.mainhome.activity.SearchResultActivity;
import com.prilelio.vnbigotc.R;

import java.util.ArrayList;
import java.util.List;

public class AdvertiseFragment extends Fragment {
    private Activity activity;
    /**
     * Set in onAttach, which runs before onCreateView, so the picker builders and the search
     * Intent that use it get the attached context.
     */
    private Context context;

    @BindView(com.prilelio.co_home.R.id.etMinPrice)
    EditText etMinPrice;//最小值
    @BindView(R.id.btSearchAdvertise)
    Button btSearchAdvertise;
    @BindView(R.id.etMaxPrice)
    EditText etMaxPrice;//最大值

    @BindView(R.id.llSPayWay)
    RelativeLayout llSPayWay;//付款方式点击
    @BindView(R.id.llCurrType)
    RelativeLayout llCurrType;//币种点击
    @BindView(R.id.llSearchLocationS)
    RelativeLayout llSearchLocationS;//地区选择

    @BindView(R.id.tvLoCaSearch)
    TextView tvLoCaSearch;
    @BindView(R.id.tvPayWaySearchI)
    TextView tvPayWaySearchI;
    @BindView(R.id.tvCurrTypeI)
    TextView tvCurrTypeI;

    private List<String> countryIdList;//地区id
    private List<String> location;//地区名 country
    private ArrayList<String> payWayList;//付款方式
    private ArrayList<String> currencyList;//货币
    /**
     * The default equals the first entry of countryIdList, so a search without picking a country uses the
     * first country.
     */
    private String country_id = "44"; //国家id
    /**
     * init overwrites this with tvRight1's text during view creation, so the literal only lasts
     * until then.
     */
    private String coin_type = "4";//币种

    /**
     * Empty until a payment method is submitted; then the 1-based position in payWayList, as a
     * string.
     */
    private String payment = "";//付款
    /**
     * Filled in init from the host activity's tvRight text and sent unchanged as the type extra.
     */
    private String type = "";

    /**
     * Holds the displayed text of the chosen currencyList entry and stays empty until one is picked.
     */
    private String currency_code = "";

    private OptionsPickerView pvPayWay;//付款方式
    private OptionsPickerView pvLocation;//地区pickview
    private OptionsPickerView pvCurrency;//货币

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        // Each overload stores its own argument; context is the one the pickers and the search
        // Intent use.
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.prilelio.co_home.R.layout.fragment_advertise, container, false);
        // Fills the @BindView fields and wires the @OnClick handler through
        // AdvertiseFragment_ViewBinding.
        ButterKnife.bind(this, view);
        init();
        // The listener goes on the root view only; children such as the EditTexts keep their own
        // touch handling.
        hideSoftKeyBoard(view);
        return view;
    }

    /**
     * Option lists are built from string resources in a fixed order that the pickers rely on:
     * payment sends the 1-based index into payWayList, so reordering that list changes the code
     * sent, e.g. moving bank_transfer from index 1 to 0 changes its code from "2" to "1".
     */
    private void init() {
        currencyList = new ArrayList<>();
        // Currency order affects only what is displayed, since currency_code carries the entry's
        // text, not its index.
        currencyList.add((String) getResources().getText(com.prilelio.co_home.R.string.cny));
        currencyList.add((String) getResources().getText(com.prilelio.co_home.R.string.usd));
        currencyList.add((String) getResources().getText(com.prilelio.co_home.R.string.vnd));

        // countryIdList and location are parallel lists. Picker index i shows location[i] and sends
        // countryIdList[i], so both lists must grow and be reordered together.
        location = new ArrayList<>();
        countryIdList = new ArrayList<>();
        countryIdList.add("44");
        countryIdList.add("227");
        countryIdList.add("234");
        location.add((String) getResources().getText(com.prilelio.co_home.R.string.china));
        location.add((String) getResources().getText(com.prilelio.co_home.R.string.usa));
        location.add((String) getResources().getText(com.prilelio.co_home.R.string.aietnam));
        payWayList = new ArrayList<>();
        payWayList.add((String) getResources().getText(com.prilelio.co_home.R.string.cash_deposit));
        payWayList.add((String) getResources().getText(com.prilelio.co_home.R.string.bank_transfer));
        payWayList.add((String) getResources().getText(com.prilelio.co_home.R.string.alipay));
        payWayList.add((String) getResources().getText(com.prilelio.co_home.R.string.weChat_payment));
        payWayList.add((String) getResources().getText(com.prilelio.co_home.R.string.other));
        // setPv must follow the list setup because each picker is handed its list through
        // setPicker.
        setPv();
        // tvRight and tvRight1 are looked up in the host activity's layout, not in this fragment's
        // view, so the host must contain both; their text is read once here, and later changes to
        // them do not reach this form.
        TextView tvRight = getActivity().findViewById(com.prilelio.co_home.R.id.tvRight);
        type = "" + tvRight.getText().toString();

        TextView tvRight1 = getActivity().findViewById(com.prilelio.co_home.R.id.tvRight1);
        coin_type = "" + tvRight1.getText().toString();
        LogUtils.e("type=========",type);

    }

    /**
     * 搜索参数选择
     */
    private void setPv() {

        // All three pickers share the pickerview_custom_options layout and the same buttons:
        // cancel only dismisses, leaving the previous choice and fields as they were, while submit
        // calls returnData before dismiss so the selection reaches the OnOptionsSelectListener.
        // Only options1 is read because each picker has a single list.
        pvCurrency = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvCurrTypeI.setText(currencyList.get(options1));
                currency_code = currencyList.get(options1);
            }
        })

                .setLayoutRes(com.prilelio.co_home.R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        final TextView tvTitlePv = (TextView) v.findViewById(com.prilelio.co_home.R.id.tvTitlePv);
                        final Button btCancelPv = (Button) v.findViewById(com.prilelio.co_home.R.id.btCancelPv);
                        final Button btSubmitPv = (Button) v.findViewById(com.prilelio.co_home.R.id.btSubmitPv);
                        tvTitlePv.setText(getResources().getText(com.prilelio.co_home.R.string.choice_currency));
                        btCancelPv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCurrency.dismiss();
                            }
                        });
                        btSubmitPv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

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
        // Single-level picker: options1 in the listener indexes directly into currencyList.
        pvCurrency.setPicker(currencyList);

        //地区选择
        pvLocation = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                tvLoCaSearch.setText(location.get(option1));

                // Worked example: option1 = 1 shows location[1] (the usa string) and sets
                // country_id to "227"; option1 = 2 gives "234".
                country_id = countryIdList.get(option1);
            }
        })

                .setLayoutRes(com.prilelio.co_home.R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        final TextView tvTitlePv = (TextView) v.findViewById(com.prilelio.co_home.R.id.tvTitlePv);
                        final Button btCancelPv = (Button) v.findViewById(com.prilelio.co_home.R.id.btCancelPv);
                        final Button btSubmitPv = (Button) v.findViewById(com.prilelio.co_home.R.id.btSubmitPv);
                        //设置标题文字
                        tvTitlePv.setText((String) getResources().getText(com.prilelio.co_home.R.string.choose_country));
                        btCancelPv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvLocation.dismiss();
                            }
                        });
                        btSubmitPv.setOnClickListener(new View.OnClickListener() {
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
        // Handing over location, not countryIdList, makes the wheel show names while option1 still
        // lines up with countryIdList.
        pvLocation.setPicker(location);

        /**付款方式*/
        pvPayWay = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvPayWaySearchI.setText(payWayList.get(options1));
                // Converts the 0-based wheel position into a 1-based code: options1 0
                // (cash_deposit) gives "1", options1 4 (other) gives "5".
                payment = "" + (options1 + 1);
            }
        })

                .setLayoutRes(com.prilelio.co_home.R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        final TextView tvTitlePv = (TextView) v.findViewById(com.prilelio.co_home.R.id.tvTitlePv);
                        final Button btCancelPv = (Button) v.findViewById(com.prilelio.co_home.R.id.btCancelPv);
                        final Button btSubmitPv = (Button) v.findViewById(com.prilelio.co_home.R.id.btSubmitPv);
                        tvTitlePv.setText(getResources().getText(com.prilelio.co_home.R.string.choice_payment_method));

                        btCancelPv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvPayWay.dismiss();
                            }
                        });
                        btSubmitPv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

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
        pvPayWay.setPicker(payWayList);


    }

    /**
     * One handler for all four bound views, dispatched by view id; the pickers stay null until
     * setPv runs during onCreateView, hence the null checks.
     */
    @OnClick({com.prilelio.co_home.R.id.llSearchLocationS, com.prilelio.co_home.R.id.llCurrType,
            com.prilelio.co_home.R.id.llSPayWay, com.prilelio.co_home.R.id.btSearchAdvertise})
    public void onClick(View v) {
        if (v.getId() == com.prilelio.co_home.R.id.llSearchLocationS) {
            if (pvLocation != null) {
                hideKeyboardI();
                pvLocation.show();
            }
        } else if (v.getId() == com.prilelio.co_home.R.id.llSPayWay) {
            if (pvPayWay != null) {
                pvPayWay.show();
                hideKeyboardI();
            }
        } else if (v.getId() == com.prilelio.co_home.R.id.llCurrType) {
            if (pvCurrency != null) {
                pvCurrency.show();
                hideKeyboardI();
            }
        } else if (v.getId() == com.prilelio.co_home.R.id.btSearchAdvertise) {
            hideKeyboardI();
            // Every extra is a String: min_price and max_price are the raw EditText text and may
            // be empty, nickname is always empty, and payment and currency_code stay empty unless
            // the user submitted a choice. Example: picking usa and bank_transfer with no currency
            // sends country_id "227", payment "2", currency_code "".
            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtra("coin_type", "" + coin_type);
            intent.putExtra("country_id", country_id);
            intent.putExtra("payment", payment);
            intent.putExtra("min_price", "" + etMinPrice.getText().toString());
            intent.putExtra("max_price", "" + etMaxPrice.getText().toString());
            intent.putExtra("type", type);
            intent.putExtra("nickname", "");
            intent.putExtra("currency_code", currency_code);
            startActivity(intent);
        }
    }

    private void hideSoftKeyBoard(View v) {
        // Only touches that no child consumes reach the root's listener; returning true consumes
        // that gesture, so its later events come here too.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboardI();
                return true;
            }
        });

    }

    //隐藏键盘
    private void hideKeyboardI() {
        // Hides the keyboard through the focused view's window token; with nothing focused there
        // is no token to pass, so it returns early.
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        View focus = getActivity().getCurrentFocus();
        if (focus == null) {
            return;
        }
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
        manager.hideSoftInputFromWindow(focus
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
