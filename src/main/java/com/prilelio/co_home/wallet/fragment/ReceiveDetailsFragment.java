/*
 * Lists the incoming transfers of one coin for one month. When the view is created, init sets the
 * month to the current one, builds the adapter over a shared list and reads the coin from the host
 * activity. sendHttp then requests that month's records, and show appends them to the list and
 * posts the in and out totals over EventBus. A MessageWallet1 event, received only between onStart
 * and onStop, replaces the month, clears the list and requests again. The list, the month and the
 * coin are shared by all of these steps.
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
import com.prilelio.co_home.mainhome.utils.MessageWallet1;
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

public class ReceiveDetailsFragment extends BaseFragment {
    private Context context;
    private Activity activity;
    @BindView(R.id.rvMyBuy)
    RecyclerView rvMyBuy;
    private List<TranDetails.DataBean.ListBean> listBeen;
    private TransactionAdapter adapter;
    private String coin = "";
    /**
     * init replaces this with the current month as year-month with no zero padding; for example,
     * November 2017 gives 2017-11 and March 2018 gives 2018-3.
     */
    private String time = "2017-11";
    private int page = 1;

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
        // This value is only a default, because init overwrites coin with the text of the
        // activity's tvRight view.
        coin = (String) getResources().getText(com.prilelio.co_home.R.string.btc_e);
        // init must run before sendHttp, since it sets the month and coin the request uses and
        // creates the list that show fills.
        init();
        sendHttp();
        return view;
    }

    private void init() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to get the usual month number.
        time = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
        LogUtils.e("time", time);
        listBeen = new ArrayList<>();
        // Type 1 makes every row read as received.
        adapter = new TransactionAdapter(listBeen, context, 1);
        rvMyBuy.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        rvMyBuy.setAdapter(adapter);
        // Needs the host activity to have a tvRight view; its text becomes the coin that is
        // queried.
        TextView tvRight=(TextView) activity.findViewById(com.prilelio.co_home.R.id.tvRight);
        coin=tvRight.getText().toString();
    }

    private void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void sendHttp() {
        String member_id = UserInfoBean.getUserInfo(context).member_id;
        // The month is captured when the request is sent, so onResponse can tell whether another
        // month has been chosen since.
        final String month = time;
        TransactionDetailsR transactionDetailsR = new TransactionDetailsR(coin, member_id, time, "1");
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
                // A code of 200 with an empty list is treated like a failure: only the no-data
                // toast shows and the list is left unchanged.
                if (tranDetails.getCode() == 200 && tranDetails.getData().getList().size() > 0) {
                    show(tranDetails);
                } else {
                    ToastUtils.showToast(context, (String) context.getResources().getText(com.prilelio.co_home.R.string.zanwu));
                }
            }
        });
    }

    /**
     * Appends the records instead of replacing them, so when the month changes the caller must
     * clear the list first.
     */
    private void show(final TranDetails tranDetails) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listBeen.addAll(tranDetails.getData().getList());
                // Both totals are posted as strings, incoming first and outgoing second.
                EventBus.getDefault().post(new MessageWallet("" + tranDetails.getData().getWallet_in(), "" + tranDetails.getData().getWallet_out()));
            }
        });
        notifyDataSetChanged();
    }

    @Subscribe
    public void onMessageEvent(MessageWallet1 msg) {
        // The event's text is taken as the new month in the same year-month form; clearing first
        // empties the screen before the new reply arrives.
        time = msg.getMsg();
        listBeen.clear();
        notifyDataSetChanged();
        sendHttp();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so month changes sent while the fragment is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
