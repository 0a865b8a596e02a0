/*
 * Shows the signed-in user's buy or sell entries as a paged, pull-to-refresh list. onCreateView
 * binds the views, styles the refresh header and footer and calls init, which picks the list type
 * from the host activity's title, attaches an adapter over beanList and asks for page 1. Each
 * request sends the member id, list type and page, and a successful reply with rows is appended to
 * beanList by show. Pulling down resets page to 1 and empties the list before asking again, while
 * pulling up asks for the next page, so page and beanList are the state every callback shares.
 */
package com.prilelio.co_home.me.fragment;

import android.annotation.SuppressLint;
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

import com.hl.libs.base.BaseFragment;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.me.activity.MybuySellBean;
import com.prilelio.co_home.me.adapter.MyBuySellReAdapter;
import com.prilelio.co_home.model.MyAdvertiseR;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.vnbigotc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyBuyingFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {


    /**
     * Set once in init to "1" or "2" from the activity title; if the title matches neither, it
     * stays empty and is still sent with every request and given to the adapter.
     */
    private String list_type="";                        // 类型
    /**
     * Both context and activity come from onAttach, so init, sendHttp and show may run only after
     * the fragment is attached.
     */
    private Context context;                            // 上下文
    private Activity activity;                            // 当前activity
    /**
     * One-based page number of the last request; refresh sets it back to 1.
     */
    private int page = 1;                               // 当前页数
    @BindView(R.id.SRLMyBuy)
    SmartRefreshLayout SRLMyBuy;         // 下拉刷新
    @BindView(R.id.rvMyBuy)
    RecyclerView rvMyBuy;              // 显示控件
    /**
     * Rows handed to the adapter; they are appended or cleared in place and the adapter is
     * notified after each change.
     */
    private List<MybuySellBean.DataBean.ListBean> beanList;   // 数据
    private MyBuySellReAdapter adapter;          // 适配器


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commonlist, container, false);
        ButterKnife.bind(this, view);
        SRLMyBuy.setRefreshHeader(new BezierRadarHeader(getActivity()).setAccentColorId(R.color.color1690ef).setPrimaryColorId(R.color.white));
        SRLMyBuy.setRefreshFooter(new BallPulseFooter(getActivity()).setAnimatingColor(getResources().getColor(R.color.color1690ef)));
        // init uses the bound SRLMyBuy and rvMyBuy, so it must follow ButterKnife.bind.
        init();
        return view;
    }


    /**
     * 功能：布局设置初始化
     */
    private void init() {

        // The title is looked up in the host activity's layout, not this fragment's view, so the
        // activity must hold a tvTitle.
        TextView tvTitle = (TextView) activity.findViewById(R.id.tvTitle);
        // The buy texts are checked first, so a title containing both a buy and a sell text yields
        // "1".
        if (tvTitle.getText().toString().contains("\u8d2d\u4e70")
                || tvTitle.getText().toString().contains("Buy")) {
            list_type="1";
        }else if (tvTitle.getText().toString().contains("\u51fa\u552e")
                || tvTitle.getText().toString().contains("Sell"))
        {
            list_type="2";
        }

        beanList = new ArrayList<>();
        adapter = new MyBuySellReAdapter(beanList,context,list_type);
        rvMyBuy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvMyBuy.setAdapter(adapter);

        // 设置上下拉监听
        SRLMyBuy.setOnLoadmoreListener(this);
        SRLMyBuy.setOnRefreshListener(this);
        LogUtils.e("list_type",list_type);
        sendHttp();
    }


    /**
     * 功能：网络请求
     */
    private void sendHttp() {

        String member_id= UserInfoBean.getUserInfo(context).member_id;
        // The page goes as text, so page 3 is sent as "3".
        MyAdvertiseR myAdvertiseR=new MyAdvertiseR("1",member_id,list_type,page+"");
        CoinMartHttp.sendRequest(myAdvertiseR, Url_co.purchaseL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Replies can arrive after the fragment has left its activity; returning early
                // keeps getResources from being called while detached.
                if (getActivity() == null) return;
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (page > 1) page--;
                ToastUtils.showToast(context, (String) getResources().getText(R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) return;
                HttpJsonBean<MybuySellBean> bean = new HttpJsonBean<MybuySellBean>(response, MybuySellBean.class);
                if (bean != null) {
                    MybuySellBean mybuySellBean = bean.getBean();
                    if (mybuySellBean == null) {
                        ToastUtils.showToast2(context, (String) getResources().getText(R.string.no_data));
                    } else {
                        // Only code 200 with a non-empty list reaches show; any other code, or an
                        // empty page, ends here without a message.
                        if (mybuySellBean.getCode() == 200) {
                            if (mybuySellBean.getData().getList().size() > 0) {
                                show(mybuySellBean);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast2(context, (String) getResources().getText(R.string.no_data));
                }
            }
        });
    }

    /**
     * 功能：刷新数据
     */
    private void show(final MybuySellBean bean) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Appends, never replaces: a refresh relies on onRefresh having cleared beanList
                // first.
                beanList.addAll(bean.getData().getList());
            }
        });
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request; it is lowered again only if that request fails,
        // not if the page comes back empty.
        page++;
        sendHttp();
        // The footer is closed after a fixed 1000 ms delay, whether or not the request has
        // answered.
        refreshlayout.finishLoadmore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        // Clearing before the request means the page 1 reply fills an empty list instead of being
        // appended to the old rows.
        beanList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        sendHttp();
        refreshlayout.finishRefresh(1000);
    }
}
