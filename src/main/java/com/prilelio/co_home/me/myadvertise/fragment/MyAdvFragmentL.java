/*
 * Shows a paged list of the user's advertisements, requested with type "1", with pull-down refresh
 * and pull-up load-more. It gives the adapter shelfType 2, so each row's button asks for that
 * shelf change. page, beanList and adapter are shared by refresh, load-more, the HTTP callbacks
 * and the EventBus handler. A reset sets page to 1 and clears the list before requesting, while
 * load-more raises page and appends. The fragment is registered on EventBus only from onStart to
 * onStop, so an adapter's success event reloads page 1 while it is started.
 */
package com.prilelio.co_home.me.myadvertise.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hl.libs.base.BaseFragment;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.utils.MessageMyAdv;
import com.prilelio.co_home.me.activity.MybuyBean;
import com.prilelio.co_home.me.myadvertise.adapter.MyAdvlReAdapter;
import com.prilelio.co_home.model.MyAdvertiseRR;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAdvFragmentL extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * The page number is 1-based and is sent as text with each request; onLoadmore raises it
     * before requesting, and onError lowers it again when it is above 1.
     */
    private int page = 1;
    private List<MybuyBean.DataBean.ListBean> beanList;
    private MyAdvlReAdapter adapter;
    // 刷新布局
    @BindView(R.id.SRLMyBuy)
    SmartRefreshLayout SRLMyBuy;
    @BindView(R.id.rvMyBuy)
    RecyclerView rvMyBuy;
    /**
     * Set in onAttach, which runs before onCreateView, so init and sendHttp can use it; activity
     * is used only in show, to post to the UI thread.
     */
    private Context context;
    private Activity activity;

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
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.prilelio.co_home.R.layout.fragment_commonlist, container, false);
        // SRLMyBuy and rvMyBuy are null until this binding, so it must come before the header,
        // footer and init calls.
        ButterKnife.bind(this, view);
        SRLMyBuy.setRefreshHeader(new BezierRadarHeader(getActivity()).setAccentColorId(com.prilelio.co_home.R.color.color1690ef).setPrimaryColorId(com.prilelio.co_home.R.color.white));//传入两个颜色id
        SRLMyBuy.setRefreshFooter(new BallPulseFooter(getActivity()).setAnimatingColor(getResources().getColor(com.prilelio.co_home.R.color.color1690ef)));
        init();
        return view;
    }

    private void init() {
        // 上下刷新监听
        SRLMyBuy.setOnRefreshListener(this);
        SRLMyBuy.setOnLoadmoreListener(this);
        // A fresh list is handed to the adapter by reference; later clears and addAll calls here
        // change what the adapter shows once it is notified.
        beanList = new ArrayList<>();
        adapter = new MyAdvlReAdapter(beanList,context,2);
        rvMyBuy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvMyBuy.setAdapter(adapter);
        sendHttp();
    }
    /**
     * 获取接口信息
     */

    private void sendHttp() {
        String member_id = UserInfoBean.getUserInfo(context).member_id;
        // "1" is the first argument, which sets this list apart from the "2" that MyAdvFragmentR
        // sends.
        MyAdvertiseRR myAdvertiseR = new MyAdvertiseRR("1",member_id,""+page);
        CoinMartHttp.sendRequest(myAdvertiseR, Url_co.advertiseL, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // getResources below throws on a detached fragment, so the callback stops here
                // when there is no activity.
                if (getActivity() == null) return;
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (page > 1) page--;
                ToastUtils.showToast(context, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    MybuyBean bean = new Gson().fromJson(response, MybuyBean.class);
                    // A code-200 reply with an empty list counts as no data: it toasts zanwu and
                    // leaves both list and page alone. For example, a load-more to page 3 that
                    // returns nothing keeps page at 3, so the next pull asks for page 4.
                    if (bean.getCode() == 200 && bean.getData().getList().size() > 0) {
                        show(bean);
                    } else {
                        ToastUtils.showToast(context,(String) getActivity().getResources().getText(com.prilelio.co_home.R.string.zanwu));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Appends the page's records after the ones already shown, so pages add up in the order their
     * replies arrive.
     */
    private void show(final MybuyBean bean) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                beanList.addAll(bean.getData().getList());
            }
        });
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 上拉加载刷新
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: with page 1 shown, pulling up sets page to 2 and requests page 2; if that
        // fails, onError puts page back to 1.
        page++;
        sendHttp();
        // The footer animation stops after 1000 ms whether or not the reply has arrived.
        refreshlayout.finishLoadmore(1000);
    }

    /**
     * 下拉刷新
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        /**
         *  刷新数据
         *  刷新时，数据恢复到第一页，重新加载
         */
        page = 1;
        // The list is cleared and the adapter notified before the request, so the page-1 reply is
        // appended to an empty list rather than after old rows.
        beanList.clear();
        adapter.notifyDataSetChanged();
        sendHttp();

        refreshlayout.finishRefresh(1000);
    }
    /**
     * Runs for each MessageMyAdv posted while the fragment is registered, including the one the
     * adapter posts after a code-200 shelf change.
     */
    @Subscribe
    public void onMessageEvent1(MessageMyAdv msg){
        LogUtils.e("onMessageEvent1","onMessageEvent1");
        // Same reset as onRefresh: the cleared list shows while page 1 loads.
        page = 1;
        beanList.clear();
        adapter.notifyDataSetChanged();
        sendHttp();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop; EventBus throws if one subscriber is registered twice,
        // so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }
}
