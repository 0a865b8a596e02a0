/*
 * Shows the trade ads that match search filters passed in the intent. onCreate binds the views,
 * init copies eight extras into fields and attaches a TabItemAdapter5 backed by listBeen, then
 * sendHttp posts a TradeListSearchR built from those fields to Url_co.tradeListL. A reply with
 * code 200 and a non-empty list is appended to listBeen on the UI thread. Any other reply
 * refreshes the list as it stands and shows the zanwu string in a toast.
 */
package com.prilelio.co_home.mainhome.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.itemhome.adapter.TabItemAdapter5;
import com.prilelio.co_home.model.TradeListSearchR;
import com.prilelio.co_home.model.Trade_list;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.vnbigotc.R;
import com.umeng.socialize.utils.DeviceConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索结果页
 */

public class SearchResultActivity extends MyBaseActivity {

    @BindView(R.id.imgBack)//返回
            ImageView imgBack;

    @BindView(R.id.rvMyBuy)
    RecyclerView rvMyBuy;//我购买的广告列表
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    private TabItemAdapter5 adapter;
    /**
     * This is the same list instance handed to the adapter; rows are appended to it in place, so
     * the adapter sees them once notified without being rebuilt.
     */
    private List<Trade_list.DataBean.ListBean> listBeen;
    /**
     * These defaults are replaced in init by intent extras; an extra that is absent leaves the
     * field null.
     */
    private String country_id = "44";
    private String coin_type = "1";
    private String payment = "3";//付款方式
    private String type = "2";//购买出售
    private String min_price = "";
    private String max_price = "";
    private String nickname = "";
    private String currency_code = "";


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_search_result);
        ButterKnife.bind(this);
        // init must come first: the request reads the fields init fills, and the response handling
        // uses the adapter init creates.
        init();
        sendHttp();
    }

    private void init() {
        listBeen = new ArrayList<>();
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.search_results_page));
        tvRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        coin_type = intent.getStringExtra("coin_type");
        country_id = intent.getStringExtra("country_id");
        payment = intent.getStringExtra("payment");
        min_price = intent.getStringExtra("min_price");
        max_price = intent.getStringExtra("max_price");
        type = intent.getStringExtra("type");
        LogUtils.e("type", type);
        nickname = intent.getStringExtra("nickname");
        currency_code = intent.getStringExtra("currency_code");

        adapter = new TabItemAdapter5(this, listBeen);
        // The layout manager takes its context from DeviceConfig.context; the list is vertical and
        // not reversed.
        rvMyBuy.setLayoutManager(new LinearLayoutManager(DeviceConfig.context, LinearLayoutManager.VERTICAL, false));
        rvMyBuy.setAdapter(adapter);
    }

    @OnClick(R.id.imgBack)
    public void onClick() {
        finish();
    }

    /**
     * 网络请求
     */
    private void sendHttp() {
        // The "" + prefix turns a null price into the four-letter string "null" rather than
        // passing null; for example, "" + null gives "null", while "" + "50" gives "50".
        TradeListSearchR tradeListSearchR = new TradeListSearchR(coin_type, type, country_id, "" + min_price, "" + max_price, payment, nickname, currency_code);
        CoinMartHttp.sendRequest(tradeListSearchR, Url_co.tradeListL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Trade_list tradeList = new Gson().fromJson(response, Trade_list.class);
                    // Both a non-200 code and a code of 200 with an empty list go to the else
                    // branch; a null data or list object throws and lands in the catch below.
                    if (tradeList.getCode() == 200 && tradeList.getData().getList().size() > 0) {
                        showRespose(tradeList);
                    } else {
                        // Refreshes the adapter with whatever listBeen already holds, which is
                        // empty on the first request.
                        notifyDataSetChanged();
                        ToastUtils.showToast(SearchResultActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.zanwu));
                    }

                } catch (Exception e) {
                    // A parse error or null field is only printed, so the screen keeps its current
                    // rows.
                    e.printStackTrace();
                }
            }
        });
    }

    private void showRespose(final Trade_list trade_list) {
        // The copy is done through runOnUiThread because the adapter reads listBeen on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rows are appended in reply order and the list is never cleared, so a second
                // reply would add after the first.
                for (int i = 0; i < trade_list.getData().getList().size(); i++) {
                    listBeen.add(trade_list.getData().getList().get(i));
                }
            }
        });
        // If this runs on the UI thread, runOnUiThread executes the copy at once, so this notify
        // already sees the new rows.
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Guards calls made before init has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
