/*
 * Shows a paged list of trade offers filtered by coin type, buy or sell side and a chosen currency
 * label, above a banner carousel fetched over HTTP. Each filter change or pull-to-refresh resets
 * page to 1, shows the progress dialog through initDialog and calls
 * HomeFragmentController.loadData with the page, coin_type, type and the currency label's current
 * text. The controller answers through the IHomeListener callbacks: updateData replaces listBeen,
 * addData appends to it, and onLoadFailed rolls page back, and each of them dismisses the dialog.
 * init must run before any load, because it creates the controller, the dialog and the lists that
 * the callbacks and the picker use.
 */
package com.prilelio.co_home.mainhome.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.hl.libs.base.BaseFragment;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.interfac.ChangeFragmentInter;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.view.AccessProgressDialog;
import com.prilelio.co_home.R;
import com.prilelio.co_home.base.GlideImageLoader;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.interfac.IHomeListener;
import com.prilelio.co_home.itemhome.adapter.TabItemAdapter1;
import com.prilelio.co_home.mainhome.activity.SearchActivity;
import com.prilelio.co_home.mainhome.activity.web.HelpWebActivity;
import com.prilelio.co_home.mainhome.activity.web.HelpWebLActivity;
import com.prilelio.co_home.mainhome.bean.BannerBeanResponse;
import com.prilelio.co_home.mainhome.controller.HomeFragmentController;
import com.prilelio.co_home.me.move.AnimationUtil;
import com.prilelio.co_home.me.move.FloatingDraftButton;
import com.prilelio.co_home.model.CoBaseBean;
import com.prilelio.co_home.model.Trade_list;
import com.prilelio.co_home.url_co.Url_co;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Description:币种列表
 */
public class HomeFragment1 extends BaseFragment implements IHomeListener, OnRefreshListener, OnLoadmoreListener, OnBannerListener {
    @BindView(R.id.fab01Add1)
    FloatingActionButton fab01Add1;
    @BindView(R.id.llBitAll)
    LinearLayout llBitAll;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_moreLocation_co)
    TextView tv_moreLocation_co;
    @BindView(R.id.sell_coin)
    RadioButton sell_coin;
    @BindView(R.id.buy_coin)
    RadioButton buy_coin;
    @BindView(R.id.rlTopLocation)
    RelativeLayout rlTopLocation;
    @BindView(com.prilelio.vnbigotc.R.id.smartRefreshHome1)
    SmartRefreshLayout smartRefreshHome1;
    @BindView(com.prilelio.vnbigotc.R.id.recyclerViewCo1)
    RecyclerView recyclerViewCo1;
    @BindView(com.prilelio.vnbigotc.R.id.zanwu)
    TextView zanwu;
    @BindView(R.id.imgSearchHome)
    ImageView imgSearchHome;
    @BindView(R.id.right_text)
    TextView right_text;
    /**
     * Backing list handed to every TabItemAdapter1 built here. updateData clears and refills it,
     * and addData appends to it, so the same instance lives for the whole fragment.
     */
    private List<Trade_list.DataBean.ListBean> listBeen;

    @BindView(com.prilelio.vnbigotc.R.id.fab01Add2)
    FloatingActionButton fab01Add2;
    @BindView(com.prilelio.vnbigotc.R.id.fab01Add3)
    FloatingActionButton fab01Add3;
    @BindView(com.prilelio.vnbigotc.R.id.fab01Add)
    FloatingActionButton fab01Add;
    @BindView(com.prilelio.vnbigotc.R.id.floatingActionButton)
    FloatingDraftButton floatingDraftButton;
    @BindView(com.prilelio.vnbigotc.R.id.floatingActionButton_liveness)
    FloatingActionButton liveness;
    @BindView(com.prilelio.vnbigotc.R.id.floatingActionButton_2)
    FloatingActionButton floatingActionButton2;
    @BindView(com.prilelio.vnbigotc.R.id.floatingActionButton_3)
    FloatingActionButton floatingActionButton3;

    private SharedPreferences sp;

    /**
     * Values for mRefreshState.
     */
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_REFRESH_FINISH = 2;
    /**
     * Coin filter sent as the second loadData argument. The coin buttons in onClick set it to "1",
     * "2" or "3".
     */
    private String coin_type = "1";
    /**
     * Flipped on each fab01Add tap and after each coin choice. While it is true, the next fab01Add
     * tap shows llBitAll; while it is false, that tap hides it.
     */
    private boolean bitAllVisible = true;
    /**
     * Built once by setPv and shown from rlTopLocation. onClick checks it for null before showing
     * it.
     */
    private OptionsPickerView pvLocation;
    private String type = "1";// 1为购买 2为出售

    /**
     * Starts equal to countryIdList.get(0), which is the entry the picker shows first.
     */
    private String country_id = "44";
    private Context context;
    /**
     * One-based page number sent to loadData. Every filter change and refresh resets it to 1,
     * onLoadmore increments it before loading, and onLoadFailed decrements it while it is above 1.
     */
    private int page = 1;
    private String page_size = "";
    private HomeFragmentController homeFragmentController;
    private TabItemAdapter1 adapter;
    private String currency_code = "";
    private List<String> images, location, title, countryIdList, urls;
    /**
     * Position in radioButtons of the side that is checked now. changeFrag compares it with index,
     * which holds the side just tapped.
     */
    private int currentIndex = 0;
    private int index = 0;
    /**
     * Order matters: buy_coin sits at 0 and sell_coin at 1, matching the index values that onClick
     * assigns.
     */
    private RadioButton[] radioButtons;
    /**
     * Whether the floating button group is slid out. Each tap on floatingDraftButton or on one of
     * its registered buttons flips it and passes it to AnimationUtil.slideButtons.
     */
    private boolean draftable;
    private PopupWindow popupWindow;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private Activity activity;
    private SharedPreferences shared;
    private int mRefreshState = STATE_REFRESH_FINISH;

    /**
     * Keeps the host Activity. It is used for SharedPreferences, as the progress dialog's owner
     * and for runOnUiThread in show.
     */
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

    /**
     * Receives the delayed message that onResume posts. It reads msg.what and does nothing else
     * with it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // The "isFirst" preferences store isF. Only while it is not 1 does a message get posted
        // with a one second delay. isF is then always set to 1, so only the first resume after
        // installation or a data wipe posts it. commit writes synchronously.
        sp = activity.getSharedPreferences("isFirst", Context.MODE_PRIVATE);
        if (sp.getInt("isF", 0) != 1) {
            handler.sendEmptyMessageDelayed(0, 1000);
        }

        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("isF", 1);
        editor.commit();
    }

    private ChangeFragmentInter changeFragment;

    public void setChangeFragmentInter(ChangeFragmentInter changeFragmentInter) {
        changeFragment = changeFragmentInter;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Replaces the controller that init already created, so later loadData calls go to this
        // instance.
        homeFragmentController = new HomeFragmentController(this);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to come first, because every step after it touches bound views. init creates
        // the controller and the dialog that initDialog and loadData need. The first load then
        // asks for page 1 with the label text from the layout.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        smartRefreshHome1.setRefreshHeader(new BezierRadarHeader(getActivity()).setAccentColorId(R.color.color1690ef).setPrimaryColorId(R.color.white));
        //设置 Footer 为 球脉冲
        smartRefreshHome1.setRefreshFooter(new BallPulseFooter(getActivity()).setAnimatingColor(getResources().getColor(R.color.color1690ef)));
        init();
        getBanner();
        initDialog();
        homeFragmentController.loadData("" + page, coin_type, type, "" + tv_moreLocation_co.getText().toString());
        return view;
    }


    private void init() {
        // The header shows right_text, which opens the help page, and hides the search icon.
        imgSearchHome.setVisibility(View.GONE);
        right_text.setVisibility(View.VISIBLE);

        images = new ArrayList<>();
        urls = new ArrayList<>();
        title = new ArrayList<>();
        homeFragmentController = new HomeFragmentController(this);
        location = new ArrayList<>();
        countryIdList = new ArrayList<>();
        // countryIdList and location are parallel lists. The picker index picks the label from location and
        // the id from countryIdList, so both must keep the same length and order.
        countryIdList.add("44");
        countryIdList.add("227");
        countryIdList.add("234");
        location.add((String) getResources().getText(R.string.cny));
        location.add((String) getResources().getText(R.string.usd));
        location.add((String) getResources().getText(R.string.vnd));
        // Runs after location is filled, because setPv passes that list to the picker as its only
        // column.
        setPv();
        // Created before any initDialog call. The owner activity is set so initDialog can check
        // that it is not finishing.
        mAccessPgDialog = new AccessProgressDialog(context, true, null);
        mAccessPgDialog.setOwnerActivity(activity);
        listBeen = new ArrayList<Trade_list.DataBean.ListBean>();
        radioButtons = new RadioButton[]{buy_coin, sell_coin};
        smartRefreshHome1.setOnRefreshListener(this);
        smartRefreshHome1.setOnLoadmoreListener(this);
        // Lets load-more fire even when the first page does not fill the screen, so short lists
        // can still page.
        smartRefreshHome1.setEnableLoadmoreWhenContentNotFull(true);


        // The three registered buttons slide in and out together with floatingDraftButton when
        // AnimationUtil.slideButtons runs.
        floatingDraftButton.registerButton(liveness);

        floatingDraftButton.registerButton(floatingActionButton2);

        floatingDraftButton.registerButton(floatingActionButton3);
    }

    private void setPv() {
        // Builds the currency picker. For example, choosing row 1 sets the label to the usd string
        // and country_id to "227", resets page to 1 and reloads. loadData receives the label text,
        // not country_id.
        pvLocation = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // options1 is the only column used. It indexes both location and countryIdList.
                String text = location.get(options1);

                tv_moreLocation_co.setText(text);
                country_id = countryIdList.get(options1);
                initDialog();
                page = 1;
                homeFragmentController.loadData("" + page, coin_type, type, "" + tv_moreLocation_co.getText().toString());
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvTitlePv = (TextView) v.findViewById(R.id.tvTitlePv);
                final Button btCancelPv = (Button) v.findViewById(R.id.btCancelPv);
                final Button btSubmitPv = (Button) v.findViewById(R.id.btSubmitPv);
                tvTitlePv.setText(getResources().getText(R.string.choose_pay_currency));
                // Cancel only closes the picker, so the selection listener does not run and the
                // filter stays as it was.
                btCancelPv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        pvLocation.dismiss();
                    }
                });
                btSubmitPv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // returnData delivers the wheel's current row to onOptionsSelect. It runs
                        // before dismiss, so the reload starts as the picker closes.
                        pvLocation.returnData();
                        pvLocation.dismiss();
                    }
                });
            }
        }).setCyclic(false, false, false).setTextColorCenter(getResources().getColor(R.color.bt_bottom)).setContentTextSize(20).build();

        pvLocation.setPicker(location);
    }

    @OnClick({2131362568, 2131362567, 2131362569, 2131362565, 2131362506, 2131362503, 2131362504, 2131362505,
            2131362561, 2131362562, 2131362563, 2131362564, 2131362570})
    public void onClick(View view) {
        // Dispatches on the tapped view's id. Each coin button sets coin_type, swaps the icon and
        // reloads from page 1: fab01Add2 and floatingActionButton_2 set "2", fab01Add3 and
        // floatingActionButton_liveness set "3", and floatingActionButton_3 sets "1".
        int id = view.getId();
        if (id == R.id.buy_coin) {
            index = 0;
            type = "1";
            // changeFrag reloads only when the tapped side differs from currentIndex, so tapping
            // the checked side again does nothing.
            changeFrag();
        } else if (id == R.id.sell_coin) {
            index = 1;
            type = "2";
            changeFrag();
        } else if (id == R.id.imgSearchHome) {
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("coin_type", coin_type);
            startActivity(intent);
        } else if (id == R.id.rlTopLocation && pvLocation != null) {
            pvLocation.show();
        } else if (id == R.id.fab01Add) {
            // Shows or hides the llBitAll row of extra coin buttons, alternating on each tap.
            if (bitAllVisible) {
                llBitAll.setVisibility(View.VISIBLE);
            } else {
                llBitAll.setVisibility(View.INVISIBLE);
            }
            bitAllVisible = !bitAllVisible;
        } else if (id == R.id.fab01Add1) {
            ToastUtils.showToast(context, (String) getResources().getText(R.string.prompt77));
        } else if (id == R.id.fab01Add2) {
            coin_type = "2";
            // Picking a coin also closes the llBitAll row and puts the chosen coin's icon on
            // fab01Add.
            llBitAll.setVisibility(View.INVISIBLE);
            fab01Add.setImageResource(R.mipmap.ltc1);
            initDialog();
            page = 1;
            homeFragmentController.loadData("" + page, coin_type, type, "" + tv_moreLocation_co.getText().toString());
            bitAllVisible = !bitAllVisible;
        } else if (id == R.id.fab01Add3) {
            coin_type = "3";
            llBitAll.setVisibility(View.INVISIBLE);
            fab01Add.setImageResource(R.mipmap.bac1);
            initDialog();
            page = 1;
            homeFragmentController.loadData("" + page, coin_type, type, "" + tv_moreLocation_co.getText().toString());
            bitAllVisible = !bitAllVisible;
        } else if (id == R.id.floatingActionButton_liveness) {
            // Flips the slide state so one tap opens the group and the next closes it.
            if (draftable) {
                draftable = false;
            } else {
                draftable = true;
            }
            AnimationUtil.slideButtons(getActivity(), floatingDraftButton, draftable);
            floatingDraftButton.setImageResource(R.mipmap.usdt1);
            coin_type = "3";
            initDialog();
            page = 1;
            homeFragmentController.loadData("" + page, coin_type, type, "" + tv_moreLocation_co.getText().toString());
            bitAllVisible = !bitAllVisible;
        } else if (id == R.id.floatingActionButton_2) {
            if (draftable) {
                draftable = false;
            } else {
                draftable = true;
            }
            AnimationUtil.slideButtons(getActivity(), floatingDraftButton, draftable);

            floatingDraftButton.setImageResource(R.mipmap.eth1);
            coin_type = "2";
            initDialog();
            page = 1;
            homeFragmentController.loadData("" + page, coin_type, type, "" + tv_moreLocation_co.getText().toString());
            bitAllVisible = !bitAllVisible;
        } else if (id == R.id.floatingActionButton_3) {
            if (draftable) {
                draftable = false;
            } else {
                draftable = true;
            }
            AnimationUtil.slideButtons(getActivity(), floatingDraftButton, draftable);
            floatingDraftButton.setImageResource(R.mipmap.btc1);
            coin_type = "1";
            initDialog();
            page = 1;
            homeFragmentController.loadData("" + page, coin_type, type, "" + tv_moreLocation_co.getText().toString());
            bitAllVisible = !bitAllVisible;
        } else if (id == R.id.floatingActionButton) {
            if (draftable) {
                draftable = false;
            } else {
                draftable = true;
            }
            // The main draft button only opens or closes the group and leaves the filters
            // unchanged.
            AnimationUtil.slideButtons(getActivity(), floatingDraftButton, draftable);
        } else if (id == R.id.right_text) {
            Intent intent = new Intent(getActivity(), HelpWebLActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Shown by initDialog before each load. It is dismissed by updateData, addData, onLoadFailed
     * and onDestroy.
     */
    public AccessProgressDialog mAccessPgDialog;
    private void initDialog(){
        Activity dialogactivity = mAccessPgDialog.getOwnerActivity();
        // Shows the dialog only while both the host activity and the dialog's owner activity are
        // not finishing. Showing a dialog over a finishing activity's window throws a window token
        // error.
        if (mAccessPgDialog != null &&
                !activity.isFinishing() &&
                dialogactivity != null &&
                !dialogactivity.isFinishing()) {
            mAccessPgDialog.showDialog((String) getResources().getText(R.string.one_moment_please));
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page advances before the request, so the controller receives the next page number. For
        // example, after page 1 it asks for "2".
        mRefreshState = STATE_REFRESH_FINISH;
        initDialog();
        page++;
        homeFragmentController.loadData("" + page, coin_type, type, "" + tv_moreLocation_co.getText().toString());
        // The footer animation ends after one second whether or not the response has arrived. The
        // progress dialog stays up until a callback dismisses it.
        refreshlayout.finishLoadmore(1000);

    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh always reloads the first page with the current filters, and the header closes
        // after one second.
        initDialog();
        page = 1;
        homeFragmentController.loadData("" + page, coin_type, type, "" + tv_moreLocation_co.getText().toString());
        refreshlayout.finishRefresh(1000);
    }

    private void notifyDataSetChanged() {
        // 实例化适配器
        adapter = new TabItemAdapter1(context, listBeen, images, type);
        // 设置适配器
        recyclerViewCo1.setLayoutManager((new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false)));
        recyclerViewCo1.setAdapter(adapter);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void changeFrag() {
        // Example: with buy checked (currentIndex 0), tapping sell sets index 1 and type "2". The
        // list reloads, buy is unchecked, sell is checked and currentIndex becomes 1.
        if (currentIndex != index) {
            initDialog();
            page = 1;
            homeFragmentController.loadData("" + page, coin_type, type, "" + tv_moreLocation_co.getText().toString());
            radioButtons[currentIndex].setChecked(false);
            radioButtons[index].setChecked(true);
            currentIndex = index;
        }
    }


    private void showPopupWindows() {

        // 利用layoutInflater获得View
        View view = LayoutInflater.from(context).inflate(R.layout.pop_tip, null);
        // The popup fills the screen and is focusable, so it takes touches until it is dismissed.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);


        // A background drawable must be set for the outside-touch setting below to dismiss the
        // popup, so a transparent one is used.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击popWindow之外的地方popWindow消失
        popupWindow.setOutsideTouchable(true);
        // A tap anywhere on the popup's own view also closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            }
        });

        // 获取页面的跟布局
        View rootview = LayoutInflater.from(context).inflate(R.layout.fragment_home, null);
        popupWindow.showAtLocation(rootview, Gravity.TOP, 0, 0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog so it does not stay attached to the window after the fragment
        // is gone.
        mAccessPgDialog.dismiss();
    }


    @Override
    public void updateData(List<Trade_list.DataBean.ListBean> data) {
        // The dialog is closed first, so it goes away even when the data is then ignored.
        if (mAccessPgDialog.isShowing()) {
            mAccessPgDialog.dismiss();
        }
        // Results are dropped when the list is null or the fragment is not visible. For example, a
        // non-empty list replaces listBeen and shows the list, while an empty one hides the list
        // and shows zanwu.
        if (data != null && isFragmentVisible()) {
            listBeen.clear();
            listBeen.addAll(data);
            if (listBeen.size() > 0) {
                zanwu.setVisibility(View.GONE);
                recyclerViewCo1.setVisibility(View.VISIBLE);
            } else {
                recyclerViewCo1.setVisibility(View.GONE);
                zanwu.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
            // A new first page starts at the top, even if the user had scrolled down before
            // refreshing.
            recyclerViewCo1.scrollToPosition(0);
        }
    }


    @Override
    public void addData(List<Trade_list.DataBean.ListBean> data) {
        // Logs the size of the page, or "null" when none came back.
        Log.e("data", "" + (data == null ? null : data.size()));
        if (mAccessPgDialog.isShowing()) {
            mAccessPgDialog.dismiss();
        }
        // Appended rows keep the earlier pages. A null list or an invisible fragment leaves
        // listBeen unchanged.
        if (data != null && isFragmentVisible()) {
            listBeen.addAll(data);
            // The adapter holds listBeen, so telling it keeps the list scrolled where the user left it.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                // Builds the adapter only when no adapter exists yet.
                notifyDataSetChanged();
            }
        }

    }


    @Override
    public void onLoadFailed() {
        // A failed load still closes the dialog, so it cannot stay up forever.
        if (mAccessPgDialog.isShowing()) {
            mAccessPgDialog.dismiss();
        }
        // The page a load-more advanced to was not loaded, so the next load-more asks for it again.
        if (page > 1) {
            page--;
        }
    }

    private void getBanner() {
        // Sends an empty request bean to the banner endpoint. Network errors are ignored, so the
        // banner keeps its layout state.
        CoBaseBean coBaseBean = new CoBaseBean();
        CoinMartHttp.sendRequest(coBaseBean, Url_co.banner, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The user may have left the screen before the reply came.
                if (getActivity() == null) return;
                Log.e("ccccccc", response);
                HttpJsonBean<BannerBeanResponse> loadBean = new HttpJsonBean<>(response, BannerBeanResponse.class);
                // A code of 200 with at least one item fills the banner. A code of 200 with no
                // items shows the zanwu toast, and any other code shows the prompt76 toast.
                if (loadBean != null) {
                    BannerBeanResponse bannerBeanResponse = loadBean.getBean();
                    if (bannerBeanResponse.getCode() == 200) {
                        if (bannerBeanResponse.getData().size() > 0) {
                            show(bannerBeanResponse);
                        } else {
                            ToastUtils.showToast(context, (String) getActivity().getResources().getText(R.string.zanwu));
                        }
                    } else {
                        ToastUtils.showToast(context, (String) getResources().getText(R.string.prompt76));
                    }

                }
            }
        });
    }

    private void show(final BannerBeanResponse bannerBeanResponse) {
        // The banner and list views are touched here, so the work is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<String> images = new ArrayList<String>();
                // Picture, url and title are added for each item in the same order, so a banner
                // position indexes urls and title directly.
                for (int i = 0; i < bannerBeanResponse.getData().size(); i++) {
                    images.add(bannerBeanResponse.getData().get(i).getPic());
                    urls.add(bannerBeanResponse.getData().get(i).getUrl());
                    title.add(bannerBeanResponse.getData().get(i).getTitle());
                }
                notifyDataSetChanged();
                if (images.size() <= 0) {
                    banner.setVisibility(View.GONE);
                } else {
                    // The images are shown in a loop with a three second delay, and start is
                    // called last, after every setting.
                    banner.setVisibility(View.VISIBLE);
                    //设置图片加载器
                    banner.setImages(images)
                            .setImageLoader(new GlideImageLoader())
                            .setOnBannerListener(HomeFragment1.this)
                            //设置轮播时间
                            .setDelayTime(3000)
                            //banner设置方法全部调用完毕时最后调用
                            .start();
                }
            }
        });
    }

    @Override
    public void OnBannerClick(int position) {
        // Opens the help web page for the tapped slide, passing its url and title at the same
        // position, plus order_id 105.
        startActivity(new Intent(context, HelpWebActivity.class)
                .putExtra("url", urls.get(position))
                .putExtra("order_id", 105)
                .putExtra("title", title.get(position)));
    }
}
