/*
 * Shows one month of send records for one coin in a list, and reports that month's wallet totals
 * to other screens. onCreateView calls init, which picks the current month, builds the list and
 * adapter and reads the coin from the host activity. sendHttp then asks the server for that coin
 * and month, and show appends a successful, non-empty reply to the shared list. A MessageWallet2
 * event swaps the month, empties the list and fetches again; events reach the fragment only
 * between onStart and onStop.
 */
package com.prilelio.co_home.wallet.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hl.libs.base.BaseFragment;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.utils.MessageWallet;
import com.prilelio.co_home.mainhome.utils.MessageWallet2;
import com.prilelio.co_home.model.TransactionDetailsR;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.co_home.wallet.adapter.TransactionAdapter;
import com.prilelio.co_home.wallet.bean.TranDetails;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发送记录
 */

public class SendDetailsFragment extends BaseFragment {
    @BindView(R.id.rvMyBuy)

    RecyclerView rvMyBuy;
    private Activity activity;
    private Context context;
    private String coin = "";
    private TransactionAdapter adapter;
    /**
     * Month sent with each request, written as year, a dash and a month with no leading zero; init
     * replaces this start value with the current month before the first request.
     */
    private String time = "2017-11";
    private int page = 1;
    /**
     * Same list object handed to the adapter in init; afterwards it is only cleared or appended
     * to, never reassigned.
     */
    private List<TranDetails.DataBean.ListBean> listBeen;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.prilelio.co_home.R.layout.fragment_commonlist, container, false);
        ButterKnife.bind(this, view);

        // Fallback coin from resources; init overwrites it with the text of the host activity's
        // tvRight view.
        coin = (String) getResources().getText(com.prilelio.co_home.R.string.btc_e);
        // init must run before sendHttp, because it sets the month and coin the request carries
        // and creates the list that show fills.
        init();
        sendHttp();
        return view;
    }

    private void init() {
        Calendar c = Calendar.getInstance();
        // Calendar months count from zero, hence the +1; the third month gives a suffix of "-3",
        // with no padding.
        time = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
        listBeen = new ArrayList<>();
        adapter = new TransactionAdapter(listBeen, context, 2);
        rvMyBuy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvMyBuy.setAdapter(adapter);
        // The host activity must contain a tvRight view: findViewById returns null otherwise, and
        // the next line would throw.
        TextView tvRight = (TextView) activity.findViewById(com.prilelio.co_home.R.id.tvRight);
        coin = tvRight.getText().toString();
    }


    /**
     * 数据源改变
     */
    private void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // 发送请求

    private void sendHttp() {
        String member_id = UserInfoBean.getUserInfo(context).member_id;
        final String month = time;
        TransactionDetailsR transactionDetailsR = new TransactionDetailsR(coin, member_id, time, "2");
        // A failed request is ignored: no message appears and the list keeps whatever it held.
        CoinMartHttp.sendRequest(transactionDetailsR, Url_co.transaction_detailsL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // A reply for a month no longer chosen is dropped, so its records don't join the
                // new month's.
                if (!month.equals(time)) return;
                LogUtils.e("response1", response);
                TranDetails tranDetails = new Gson().fromJson(response, TranDetails.class);
                // Records are shown only when the code is 200 and the list is non-empty; an empty
                // list or any other code shows the zanwu toast instead.
                if (tranDetails.getCode() == 200 && tranDetails.getData().getList().size() > 0) {
                    show(tranDetails);
                } else {
                    ToastUtils.showToast(context, (String) context.getResources().getText(com.prilelio.co_home.R.string.zanwu));
                }
            }
        });
    }

    // 设置数据源
    private void show(final TranDetails tranDetails) {
        // The list is changed on the main thread, where the adapter reads it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listBeen.addAll(tranDetails.getData().getList());//View交易详情
                // wallet_in and wallet_out are turned into strings with "" + before they travel in
                // a MessageWallet event.
                EventBus.getDefault().post(new MessageWallet(""+tranDetails.getData().getWallet_in(),""+tranDetails.getData().getWallet_out()));//钱包余额充值，钱包余额提现
            }
        });
        notifyDataSetChanged();

    }

    @Subscribe
    public void onMessageEvent(final MessageWallet2 msg) {
        // The message text becomes the month of the next request; clearing the list first keeps
        // the new month's records from landing after the old ones.
        time = msg.getMsg();
        listBeen.clear();
        notifyDataSetChanged();
        sendHttp();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so a MessageWallet2 posted while the fragment is stopped
        // is not delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


}
