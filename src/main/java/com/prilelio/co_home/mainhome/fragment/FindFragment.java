/*
 * Shows a paged list of the signed-in member's orders in a pull-to-refresh list, with two radio
 * tabs that choose which order type is fetched. Every load goes through sendHttp, which posts an
 * OrderListR built from type, member id, page and page size through CoinMartHttp and, on a
 * non-empty reply, appends the parsed items to listBeen, the list the adapter reads. onStart, tab
 * switches and pull-down refresh reset page to 1 and clear listBeen before loading, while pull-up
 * raises page and appends. init, run from onCreateView, creates listBeen, the dialog and the
 * adapter, so it must run before onStart.
 */
package com.prilelio.co_home.mainhome.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hl.libs.base.BaseFragment;
import com.hl.libs.interfac.ChangeFragmentInter;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.view.AccessProgressDialog;
import com.prilelio.co_home.R;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.itemhome.adapter.RightOrderAdapter;
import com.prilelio.co_home.itemhome.model.OrderBean;
import com.prilelio.co_home.mainhome.view.WrapContentLinearLayoutManager;
import com.prilelio.co_home.model.OrderListR;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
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

public class FindFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    /*
     * 搜索
     * */
    @BindView(R.id.rlTopLocation)
    RelativeLayout rlTopLocation;
    @BindView(R.id.imgSearchHome)
    ImageView imgSearchHome;
    /*
     * tab切换
     * */
    @BindView(R.id.buy_coin)
    RadioButton buy_coin;
    @BindView(R.id.sell_coin)
    RadioButton sell_coin;

    @BindView(com.prilelio.vnbigotc.R.id.smartRefreshHome1)
    SmartRefreshLayout smartRefreshHome1;
    @BindView(com.prilelio.vnbigotc.R.id.recyclerViewCo1)
    RecyclerView recyclerViewCo1;

    /**
     * The same list object is handed to RightOrderAdapter, so it is only ever changed in place
     * with clear and addAll; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<OrderBean.DataBean.ListBean> listBeen;
    private RightOrderAdapter adapter;

    /**
     * Indexed by currentIndex and index: 0 is buy_coin and 1 is sell_coin, matching the array
     * built in init.
     */
    private RadioButton[] radioButtons;
    private int currentIndex = 0;
    private String type = "1";//1 为进行中 2 为已完成,默认选中进行中
    private String member_id = "";
    /**
     * Page numbers start at 1; page_size stays at 10 for every request.
     */
    private int page = 1;
    private int page_size = 10;
    private View mainView;
    private Context context;
    private Activity activity;
    private int index;
    public AccessProgressDialog mAccessPgDialog;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored for later use by init, sendHttp and show, which need the host before the view
        // exists.
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment becomes visible, so coming back to this screen reloads from
        // the first page instead of appending to what was shown.
        listBeen.clear();
        page = 1;
        sendHttp();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, null);
        mainView = view;
        // Must come before the header setup and init, which use the bound views.
        ButterKnife.bind(this, view);
        smartRefreshHome1.setRefreshHeader(new BezierRadarHeader(getActivity()).
                setAccentColorId(R.color.color1690ef).setPrimaryColorId(R.color.white));
        smartRefreshHome1.setRefreshFooter(new BallPulseFooter(getActivity()).setAnimatingColor(getResources().getColor(R.color.color1690ef)));
        init();
        return view;
    }

    private void init() {
        mAccessPgDialog = new AccessProgressDialog(context, true, null);
        mAccessPgDialog.setOwnerActivity(activity);
        listBeen = new ArrayList<>();
        rlTopLocation.setVisibility(View.GONE);
        imgSearchHome.setVisibility(View.GONE);
        buy_coin.setText(getResources().getText(R.string.have_in_hand));
        sell_coin.setText(getResources().getText(R.string.already_completed));
        radioButtons = new RadioButton[]{buy_coin, sell_coin};
        smartRefreshHome1.setOnRefreshListener(this);
        smartRefreshHome1.setOnLoadmoreListener(this);

        // The adapter is given listBeen itself, so changes to listBeen appear after
        // notifyDataSetChanged.
        adapter = new RightOrderAdapter(listBeen, context);
        recyclerViewCo1.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerViewCo1.setAdapter(adapter);
    }

    @OnClick({R.id.buy_coin, R.id.sell_coin})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.buy_coin) {
            index = 0;
            type = "1";
            changeFrag();
        } else if (viewId == R.id.sell_coin) {
            index = 1;
            type = "2";
            changeFrag();
        }
    }

    private void changeFrag() {
        // Tapping the tab that is already selected does nothing: with currentIndex 0, tapping
        // buy_coin sets index 0 and type "1" again, and no request is sent.
        if (currentIndex != index) {
            listBeen.clear();
            page = 1;
            sendHttp();
            // Both buttons are set by hand so the checked state follows currentIndex.
            radioButtons[currentIndex].setChecked(false);
            radioButtons[index].setChecked(true);
            currentIndex = index;
        }
    }

    private ChangeFragmentInter changeFragment;

    /**
     * 设置切换fragment的接口
     *
     * @param changeFragment 切换fragment的接口
     */
    public void setChangeFragmentInter(ChangeFragmentInter changeFragment) {
        this.changeFragment = changeFragment;
    }
    private void sendHttp() {
        Activity ownerActivity = mAccessPgDialog.getOwnerActivity();
        // The waiting dialog is shown only while both the host activity and the dialog's owner are
        // still running.
        if (mAccessPgDialog != null && !activity.isFinishing() && ownerActivity != null && !ownerActivity.isFinishing())
            mAccessPgDialog.showDialog((String) getResources().getText(R.string.one_moment_please));
        // Read again on every request, so a change of signed-in member is used on the next load.
        member_id = UserInfoBean.getUserInfo(context).member_id;
        // Page and size are sent as strings; on the second pull-up page is 3, giving "3" and "10".
        OrderListR orderListR = new OrderListR(type, member_id, page + "", page_size + "");
        CoinMartHttp.sendRequest(orderListR, Url_co.order_listL, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (mAccessPgDialog != null && mAccessPgDialog.isShowing())
                    mAccessPgDialog.dismiss();
                // The page a pull-up advanced to was not loaded, so the next pull-up asks for it again.
                if (page > 1) page--;
                notifyDataSetChanged();
                ToastUtils.showToast(context, (String) context.getResources().getText(R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                // The user may have left the screen before the reply came.
                if (getActivity() == null) return;
                Log.e("response", response);
                if (mAccessPgDialog != null && mAccessPgDialog.isShowing())
                    mAccessPgDialog.dismiss();
                OrderBean orderBean = new Gson().fromJson(response, OrderBean.class);
                // A non-200 code or an empty list keeps the current items and shows a no-data
                // toast; unlike onError, page is not stepped back here.
                if (orderBean.getCode() == 200 && orderBean.getData().getList().size()>0) {
                    show(orderBean);
                } else {
                    notifyDataSetChanged();
                    ToastUtils.showToast(context, (String) getActivity().getResources().getText(R.string.zanwu));
                }
            }
        });
    }

    private void show(final OrderBean orderBean) {
        // The items are added on the UI thread; notifyDataSetChanged is then called outside the
        // posted block.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listBeen.addAll(orderBean.getData().getList());
            }
        });
        notifyDataSetChanged();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page is raised before the request, so from page 1 the next call asks for page 2 and
        // appends it.
        page++;
        sendHttp();
        // The footer is closed after a fixed 1000 ms, whether or not the reply has arrived.
        refreshlayout.finishLoadmore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        // Cleared before the request so the first page replaces the list rather than adding to it.
        listBeen.clear();
        sendHttp();
        refreshlayout.finishRefresh(1000);
    }
    private void notifyDataSetChanged() {
        // The adapter is null until init has run.
        if (adapter!=null)adapter.notifyDataSetChanged();
    }
}
