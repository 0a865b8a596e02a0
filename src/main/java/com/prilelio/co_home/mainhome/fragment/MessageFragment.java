/*
 * Shows the wallet balances for one selected coin, with a receive/send pager, a pull-to-refresh
 * header and a floating button that opens a menu of three coins (ETH, USDT, BTC). The coin and
 * type fields hold the current selection. A coin pick updates them, relabels the tabs and unit
 * texts, posts the new coin code on EventBus and requests balances for it. sendHttp and
 * refreshBalances send the same request for coin and differ only in what they do with a successful
 * reply. The fields activity and context come from onAttach and must be set before onCreateView
 * runs init. The two @Subscribe handlers receive events only between onStart and onStop.
 */
package com.prilelio.co_home.mainhome.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.libs.base.BaseFragment;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.interfac.ChangeFragmentInter;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.view.AccessProgressDialog;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.utils.MessageBrand_wallet;
import com.prilelio.co_home.mainhome.utils.MessageWallet3;
import com.prilelio.co_home.mainhome.utils.MessageWallet4;
import com.prilelio.co_home.mainhome.utils.MessageWallet5;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.model.WalletInR;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.co_home.wallet.activity.TransactionDetailActivity;
import com.prilelio.co_home.wallet.adapter.WalletViewpagerAdapter;
import com.prilelio.co_home.wallet.fragment.ReceiveFragment;
import com.prilelio.co_home.wallet.fragment.SendFragment;
import com.prilelio.co_home.wallet.fragment.WalletInforBean;
import com.prilelio.vnbigotc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnRefreshListener so that srl_wallet calls onRefresh when the user pulls down.
 */
public class MessageFragment extends BaseFragment implements OnRefreshListener {
    private View mainView;
    private WalletViewpagerAdapter adapter;
    /**
     * Set in onAttach(Context). It is used for the progress dialog, the intent, toasts and the
     * user lookup, so init must not run before attachment.
     */
    private Context context;
    public AccessProgressDialog mAccessPgDialog;
    private SharedPreferences shared;
    private List<Fragment> fragments;
    private ReceiveFragment receiveFragment;
    private SendFragment sendFragment;
    private List<String> titles;
    /**
     * Set in onAttach(Activity). It owns the progress dialog and is used to post balance updates
     * to the main thread.
     */
    private Activity activity;
    private ChangeFragmentInter changeFragment;
    /**
     * Coin code sent with every balance request and as the "coin" extra. onCreateView sets it to
     * the BTC code, and each coin button replaces it.
     */
    private String coin ="";
    /**
     * Label sent as the "type" extra to the transaction detail screen. It changes together with
     * coin on each pick.
     */
    private String type ="";

    /**
     * True means the next tap on fab01Add shows llBitAll. Trace: true, then a tap shows the menu
     * and the flag becomes false. Picking a coin hides the menu and flips the flag back to true,
     * so the next tap opens it again.
     */
    private boolean bitAllVisible = true;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(com.prilelio.co_home.R.id.fab01Add1)
    FloatingActionButton fab01Add1;
    @BindView(R.id.fab01Add2)
    FloatingActionButton fab01Add2;
    @BindView(R.id.fab01Add3)
    FloatingActionButton fab01Add3;
    @BindView(R.id.fab01Add)
    FloatingActionButton fab01Add;

    @BindView(R.id.srl_wallet)
    SmartRefreshLayout srl_wallet;


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTotalWall)
    TextView tvTotalWall;
    @BindView(com.prilelio.co_home.R.id.tvCanUse)
    TextView tvCanUse;
    @BindView(R.id.tvFrozenAssets)
    TextView tvFrozenAssets;

    @BindView(com.prilelio.co_home.R.id.llBitAll)
    LinearLayout llBitAll;

    // 控制选中币种的
    @BindView(com.prilelio.co_home.R.id.imgWallS)
    TextView imgWallS;
    @BindView(R.id.imgWalletS)
    TextView imgWalletS;
    @BindView(R.id.imgCanUse)
    TextView imgCanUse;
    @BindView(R.id.imgFrozenAssets)
    TextView imgFrozenAssets;

    @BindView(R.id.vpWallet)
    ViewPager vpWallet;
    @BindView(com.prilelio.co_home.R.id.tabWallet)
    TabLayout tabWallet;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;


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

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's layout_ attributes are not
        // resolved against container.
        mainView = inflater.inflate(com.prilelio.co_home.R.layout.fragment_message, null);
        ButterKnife.bind(this, mainView);
        // The header uses the blue accent on white, and the footer animates in the same blue.
        srl_wallet.setRefreshHeader(new BezierRadarHeader(getActivity()).setAccentColorId(com.prilelio.co_home.R.color.color1690ef).setPrimaryColorId(com.prilelio.co_home.R.color.white));
        srl_wallet.setRefreshFooter(new BallPulseFooter(getActivity()).setAnimatingColor(getResources().getColor(com.prilelio.co_home.R.color.color1690ef)));

        //默认显示比特币
        coin = (String) getResources().getText(com.prilelio.co_home.R.string.btc_e);
        type = (String) getResources().getText(com.prilelio.co_home.R.string.btc_chinese_s);

        // init runs after coin and type hold the BTC defaults, but it sends no request. Balances
        // first appear after a coin pick, a pull-to-refresh or one of the EventBus events.
        init();
        return mainView;
    }


    public void setChangeFragmentInter(ChangeFragmentInter changeFragment) {
        this.changeFragment = changeFragment;
    }

    private void init() {
        // The owner activity is set so that the guard in sendHttp and refreshBalances can check
        // whether it is finishing before showing the dialog.
        mAccessPgDialog = new AccessProgressDialog(context, true, null);
        mAccessPgDialog.setOwnerActivity(activity);

        // The back arrow is hidden. tvRight becomes the link to transaction details handled in
        // onClick.
        imgBack.setVisibility(View.GONE);
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.wallet));
        tvRight.setText(getResources().getText(com.prilelio.co_home.R.string.transaction_details));

        // Page order must match title order in titles: index 0 is receive, index 1 is send. The
        // click handlers rename tabs 0 and 1 on that basis.
        fragments = new ArrayList<Fragment>();
        receiveFragment = new ReceiveFragment();
        sendFragment = new SendFragment();
        fragments.add(receiveFragment);
        fragments.add(sendFragment);

        srl_wallet.setOnRefreshListener(this);
        // Load-more is turned off, so pull-down refresh is the only gesture that reaches this
        // listener.
        srl_wallet.setEnableLoadmore(false);

        titles = new ArrayList<String>();

        titles.add((String) getResources().getText(com.prilelio.co_home.R.string.prompt85));
        titles.add((String) getResources().getText(com.prilelio.co_home.R.string.prompt86));

        // MODE_FIXED gives the two tabs equal width instead of letting them scroll.
        tabWallet.setTabMode(TabLayout.MODE_FIXED);
        tabWallet.addTab(tabWallet.newTab().setText(titles.get(0)));
        tabWallet.addTab(tabWallet.newTab().setText(titles.get(1)));

        adapter = new WalletViewpagerAdapter(getChildFragmentManager(), context, fragments, titles);
        vpWallet.setAdapter(adapter);
        // Binding the pager rebuilds the tabs from the adapter, so the titles shown are the ones
        // in titles. The two tabs added above are replaced, but getTabAt(0) and getTabAt(1) still
        // exist for onClick.
        tabWallet.setupWithViewPager(vpWallet);

        fab01Add.setVisibility(View.VISIBLE);

        // The four unit labels start as BTC so that they match the default coin set in
        // onCreateView.
        imgCanUse.setVisibility(View.VISIBLE);
        imgFrozenAssets.setVisibility(View.VISIBLE);
        imgWallS.setText(getResources().getText(com.prilelio.co_home.R.string.btc));
        imgWalletS.setText(getResources().getText(com.prilelio.co_home.R.string.btc));
        imgCanUse.setText(getResources().getText(com.prilelio.co_home.R.string.btc));
        imgFrozenAssets.setText(getResources().getText(com.prilelio.co_home.R.string.btc));

    }


    @OnClick({com.prilelio.co_home.R.id.tvRight, com.prilelio.co_home.R.id.fab01Add, com.prilelio.co_home.R.id.fab01Add1, com.prilelio.co_home.R.id.fab01Add2, com.prilelio.co_home.R.id.fab01Add3})
    public void onClick(View view) {
        // A single handler serves five views. Each coin case follows the same sequence: set type,
        // post the coin code, rename both tabs, hide the menu, change the fab icon, relabel the
        // units, set coin and then call sendHttp.
        switch (view.getId()) {
            case com.prilelio.co_home.R.id.tvRight:
                Intent intent = new Intent(context, TransactionDetailActivity.class);
                // The detail screen receives whatever type and coin hold at tap time, which is BTC
                // until another coin is picked.
                intent.putExtra("type",type);
                intent.putExtra("coin",coin);
                startActivity(intent);
                break;
            case com.prilelio.co_home.R.id.fab01Add:
                if (bitAllVisible) {
                    // INVISIBLE is used rather than GONE, so the menu keeps its space in the
                    // layout while hidden.
                    llBitAll.setVisibility(View.VISIBLE);
                } else {
                    llBitAll.setVisibility(View.INVISIBLE);
                }
                bitAllVisible = !bitAllVisible;
                break;
            case com.prilelio.co_home.R.id.fab01Add1:
                type = (String) getResources().getText(com.prilelio.co_home.R.string.eth_chinese);
                // The event carries the coin code itself, so subscribers do not have to read this
                // fragment's coin field, which is only updated further down.
                EventBus.getDefault().post(new MessageWallet4((String) getResources().getText(com.prilelio.co_home.R.string.eth_e)));
                tabWallet.getTabAt(0).setText(getResources().getText(com.prilelio.co_home.R.string.prompt154));
                tabWallet.getTabAt(1).setText(getResources().getText(com.prilelio.co_home.R.string.prompt155));
                llBitAll.setVisibility(View.INVISIBLE);

                fab01Add.setImageResource(com.prilelio.co_home.R.mipmap.eth1);

                imgWallS.setText(getResources().getText(com.prilelio.co_home.R.string.eth));
                imgWalletS.setText(getResources().getText(com.prilelio.co_home.R.string.eth));
                imgCanUse.setText(getResources().getText(com.prilelio.co_home.R.string.eth));
                imgFrozenAssets.setText(getResources().getText(com.prilelio.co_home.R.string.eth));
                // coin must be assigned before sendHttp, because the request is built from this
                // field.
                coin = (String) getResources().getText(com.prilelio.co_home.R.string.eth_e);
                sendHttp();
                // The menu was open when this button was tapped, so the flag was false and becomes
                // true again. This matches llBitAll being hidden just above.
                bitAllVisible = !bitAllVisible;
                break;
            case com.prilelio.co_home.R.id.fab01Add2:
                type = (String) getResources().getText(com.prilelio.co_home.R.string.usdt);
                EventBus.getDefault().post(new MessageWallet4((String) getResources().getText(com.prilelio.co_home.R.string.usdt_e)));
                tabWallet.getTabAt(0).setText(getResources().getText(com.prilelio.co_home.R.string.prompt152));
                tabWallet.getTabAt(1).setText(getResources().getText(com.prilelio.co_home.R.string.prompt153));

                llBitAll.setVisibility(View.INVISIBLE);
                fab01Add.setImageResource(com.prilelio.co_home.R.mipmap.usdt1);


                imgWallS.setText(getResources().getText(com.prilelio.co_home.R.string.usdt));
                imgWalletS.setText(getResources().getText(com.prilelio.co_home.R.string.usdt));
                imgCanUse.setText(getResources().getText(com.prilelio.co_home.R.string.usdt));
                imgFrozenAssets.setText(getResources().getText(com.prilelio.co_home.R.string.usdt));
                coin = (String) getResources().getText(com.prilelio.co_home.R.string.usdt_e);
                sendHttp();
                bitAllVisible = !bitAllVisible;
                break;
            case com.prilelio.co_home.R.id.fab01Add3:
                // The BTC case restores exactly the strings that onCreateView and init used, so
                // switching back returns the screen to its starting labels.
                type = (String) getResources().getText(com.prilelio.co_home.R.string.btc_chinese_s);
                EventBus.getDefault().post(new MessageWallet4((String) getResources().getText(com.prilelio.co_home.R.string.btc_e)));
                tabWallet.getTabAt(0).setText(getResources().getText(com.prilelio.co_home.R.string.prompt85));
                tabWallet.getTabAt(1).setText(getResources().getText(com.prilelio.co_home.R.string.prompt86));

                llBitAll.setVisibility(View.INVISIBLE);
                fab01Add.setImageResource(com.prilelio.co_home.R.mipmap.btc1);


                imgWallS.setText(getResources().getText(com.prilelio.co_home.R.string.btc));
                imgWalletS.setText(getResources().getText(com.prilelio.co_home.R.string.btc));
                imgCanUse.setText(getResources().getText(com.prilelio.co_home.R.string.btc));
                imgFrozenAssets.setText(getResources().getText(com.prilelio.co_home.R.string.btc));
                coin = (String) getResources().getText(com.prilelio.co_home.R.string.btc_e);
                sendHttp();
                bitAllVisible = !bitAllVisible;
                break;
        }
    }


    @Subscribe
    public void onMessgeEven(MessageBrand_wallet loadingMessage) {

        // The three message fields map in order to total, available and frozen. With EventBus's
        // default thread mode this runs on the thread that posted the event.
        tvTotalWall.setText(loadingMessage.getMsg());

        tvCanUse.setText(loadingMessage.getmMsg1());

        tvFrozenAssets.setText(loadingMessage.getmMsg2());
    }

    @Subscribe
    public void onMessgeEvent1(MessageWallet5 loadingMessage) {
        // The event's contents are ignored, and receiving it only triggers a balance reload for
        // the current coin.
        refreshBalances();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps registration to once per start.
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the balances for the current coin. On success it also publishes the address and QR
     * code. A refresh uses refreshBalances, which leaves those untouched.
     */
    private void sendHttp(){
        // The loading dialog is shown only while both the attached activity and the dialog's owner
        // are alive. The reply callbacks dismiss it whether or not it was shown.
        if (mAccessPgDialog != null && !activity.isFinishing() && mAccessPgDialog.getOwnerActivity()!=null && !mAccessPgDialog.getOwnerActivity().isFinishing())
            mAccessPgDialog.showDialog((String) getResources().getText(com.prilelio.co_home.R.string.one_moment_please));
        // The request is keyed by the stored user's member_id together with the current coin.
        String member_id = UserInfoBean.getUserInfo(context).member_id;

        WalletInR inR = new WalletInR(coin,member_id);
        // Only a successful (code 200) reply reaches show. Every other outcome ends in a toast and
        // leaves the texts unchanged.
        CoinMartHttp.sendRequest(inR, Url_co.indexL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mAccessPgDialog.dismiss();
                ToastUtils.showToast(context, (String) context.getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                mAccessPgDialog.dismiss();
                HttpJsonBean<WalletInforBean> httpBean = new HttpJsonBean<>(response, WalletInforBean.class);
                if(httpBean!=null){
                    WalletInforBean bean = httpBean.getBean();
                    if(bean == null){
                        ToastUtils.showToast(context, (String) getResources().getText(com.prilelio.co_home.R.string.prompt87));
                    }else{
                        if(bean.getCode() == 200){
                            show(bean);
                        }else {
                            // On an error reply the message language is chosen from the stored
                            // "isfer" preference. For example, "2" shows getMsg().get(1), while
                            // any other value, including the "null" default for a missing key,
                            // shows get(0).
                            SharedPreferences shared = getActivity().getSharedPreferences("CoinMart", Context.MODE_PRIVATE);
                            shared.edit();
                            if(shared.getString("isfer","null").equals("2")){
                                ToastUtils.showToast(context,bean.getMsg().get(1));
                            }else{
                                ToastUtils.showToast(context,bean.getMsg().get(0));
                            }
                        }
                    }
                }else{
                    ToastUtils.showToast(context, (String) getResources().getText(com.prilelio.co_home.R.string.prompt87));
                }
            }
        });

    }

    private void show(final WalletInforBean bean) {
        //取到主线程show
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTotalWall.setText(bean.getData().getTotal());

                tvCanUse.setText(bean.getData().getCoin());

                tvFrozenAssets.setText(bean.getData().getCoind());

                // The address and QR code come only from this path, so a pull-to-refresh or a
                // MessageWallet5 event never republishes them.
                EventBus.getDefault().post(new MessageWallet3(bean.getData().getCoinaddress(),bean.getData().getQrcode()));
            }
        });
    }


    /**
     * The refresh variant of sendHttp: same request for the current coin, but showBalances only
     * updates the three balance texts.
     */
    private void refreshBalances(){
        if (mAccessPgDialog != null && !activity.isFinishing() && mAccessPgDialog.getOwnerActivity()!=null && !mAccessPgDialog.getOwnerActivity().isFinishing())
            mAccessPgDialog.showDialog((String) getResources().getText(com.prilelio.co_home.R.string.one_moment_please));
        String member_id = UserInfoBean.getUserInfo(context).member_id;
        // Logs the member id and coin before the request, which helps match a reply to the coin it
        // was made for.
        LogUtils.e("ReceiveFragment",member_id+"````"+coin);
        WalletInR inR = new WalletInR(coin,member_id);
        CoinMartHttp.sendRequest(inR, Url_co.indexL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mAccessPgDialog.dismiss();
                ToastUtils.showToast(context, (String) context.getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                mAccessPgDialog.dismiss();
                LogUtils.e("response",response);
                HttpJsonBean<WalletInforBean> httpBean = new HttpJsonBean<>(response, WalletInforBean.class);
                if(httpBean!=null){
                    WalletInforBean bean = httpBean.getBean();
                    if(bean == null){
                        ToastUtils.showToast(context, (String) getResources().getText(com.prilelio.co_home.R.string.prompt87));
                    }else{
                        if(bean.getCode() == 200){
                            // On success only the three balance texts change. Unlike show, no
                            // MessageWallet3 is posted.
                            showBalances(bean);
                        }else {
                            SharedPreferences shared = getActivity().getSharedPreferences("CoinMart", Context.MODE_PRIVATE);
                            shared.edit();
                            if(shared.getString("isfer","null").equals("2")){
                                ToastUtils.showToast(context,bean.getMsg().get(1));
                            }else{
                                ToastUtils.showToast(context,bean.getMsg().get(0));
                            }
                        }
                    }
                }else{
                    ToastUtils.showToast(context, (String) getResources().getText(com.prilelio.co_home.R.string.prompt87));
                }
            }
        });

    }

    private void showBalances(final WalletInforBean bean) {
        //取到主线程show
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTotalWall.setText(bean.getData().getTotal());

                tvCanUse.setText(bean.getData().getCoin());

                tvFrozenAssets.setText(bean.getData().getCoind());

            }
        });
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        refreshBalances();
        // The header animation ends after a fixed 1000 ms delay, whether or not the request has
        // finished by then.
        refreshlayout.finishRefresh(1000);
    }

}
