/*
 * Shows the logged-in member's buy or sell orders as a paged list with pull-to-refresh. init
 * decides which kind of order to show from the host activity's title text, and that type goes both
 * into the request and into the adapter. The page counter is shared by refresh, load-more and the
 * request callbacks. Refresh resets it to 1 and empties the list, load-more raises it, and a
 * failed load-more lowers it again. Each successful page that is not empty is appended to the same
 * list the adapter holds.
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

public class MyBuyedFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.SRLMyBuy)
    SmartRefreshLayout SRLMyBuy;
    @BindView(R.id.rvMyBuy)
    RecyclerView rvMyBuy;
    /**
     * Both are set in onAttach before onCreateView runs. init reads the title through activity,
     * while the adapter and the requests use context.
     */
    private Context context;
    private Activity activity;

    private List<MybuySellBean.DataBean.ListBean> beanList;
    private MyBuySellReAdapter adapter;
    private String list_type = "";
    /**
     * Page number sent with each request; the first page is 1.
     */
    private int page = 1;

    @Override
    public void onAttach(Context context) {
        this.context = context;

        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_commonlist, container, false);
        ButterKnife.bind(this, view);

        // The header colors are passed as resource ids, while the footer color is passed as an
        // already resolved color value.
        SRLMyBuy.setRefreshHeader(new BezierRadarHeader(getActivity()).setAccentColorId(R.color.color1690ef).setPrimaryColorId(R.color.white));
        SRLMyBuy.setRefreshFooter(new BallPulseFooter(getActivity()).setAnimatingColor(getResources().getColor(R.color.color1690ef)));
        init();
        sendHttp();

        return view;
    }

    private void init() {
        // The host activity must contain a tvTitle view whose text is already set when this
        // fragment's view is created.
        TextView tvTitle = (TextView) activity.findViewById(R.id.tvTitle);

        // Title text containing 购买 or Buy gives "1", and 出售 or Sell gives "2". The buy test runs
        // first, so a title containing both gives "1". A title containing neither leaves the type
        // empty.
        if (tvTitle.getText().toString().contains("购买") || tvTitle.getText().toString().contains("Buy")) {
            list_type = "1";
        } else if (tvTitle.getText().toString().contains("出售") || tvTitle.getText().toString().contains("Sell")) {
            list_type = "2";
        }
        SRLMyBuy.setOnRefreshListener(this);
        SRLMyBuy.setOnLoadmoreListener(this);
        beanList = new ArrayList<>();
        // The adapter keeps this same list object, so later addAll and clear calls on beanList
        // show up once the adapter is notified.
        adapter = new MyBuySellReAdapter(beanList, context, list_type);
        rvMyBuy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvMyBuy.setAdapter(adapter);
    }

    private void sendHttp() {
        String member_id = UserInfoBean.getUserInfo(context).member_id;
        // All values are sent as strings, for example page 3 goes as "3". The first argument is
        // the fixed value "2".
        MyAdvertiseR myAdvertiseR = new MyAdvertiseR("2", member_id, list_type, page + "");
        CoinMartHttp.sendRequest(myAdvertiseR, Url_co.purchaseL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Returning when getActivity() is null skips resource and toast work after the
                // fragment has been detached.
                if (getActivity() == null) return;
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (page > 1) page--;
                ToastUtils.showToast(context, (String) getResources().getText(R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) return;

                LogUtils.e("MybuySellBean", response);
                HttpJsonBean<MybuySellBean> jsonBean = new HttpJsonBean<>(response, MybuySellBean.class);
                if (jsonBean != null) {
                    MybuySellBean mybuySellBean = jsonBean.getBean();
                    if (mybuySellBean == null) {
                        ToastUtils.showToast2(context, (String) getResources().getText(R.string.no_data));

                    } else if (mybuySellBean.getCode() == 200) {
                        // A page that comes back empty leaves the list as it is, so loading past
                        // the end adds nothing.
                        if (mybuySellBean.getData().getList().size() > 0) {
                            show(mybuySellBean);
                        }


                    }

                } else {
                    ToastUtils.showToast2(context, (String) getResources().getText(R.string.no_data));
                }
            }
        });
    }

    /**
     * Appends one page to the list the adapter shares and tells the adapter to redraw every row.
     */
    private void show(final MybuySellBean bean) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                beanList.addAll(bean.getData().getList());
            }
        });
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request, for example from 2 to 3. If the request fails,
        // onError sets it back to 2.
        page++;
        sendHttp();
        // Stops the footer animation after 1000 ms whether or not the request has returned.
        refreshlayout.finishLoadmore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to page 1 and emptying the list first makes the fresh first page replace the
        // old rows instead of following them.
        page = 1;
        beanList.clear();
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }

        sendHttp();
        refreshlayout.finishRefresh(1000);
    }
}
