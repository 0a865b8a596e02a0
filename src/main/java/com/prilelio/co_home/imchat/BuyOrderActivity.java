/*
 * Shows one peer-to-peer trade screen that joins a Rong IM conversation with the details of a buy
 * or sell order, and moves the order through payment, cancellation, receipt confirmation and
 * complaint. init reads the launching Intent's data URI and extras to pick chat mode (typeReal 0)
 * or order mode (typeReal 1), works out type from the title, and either adds a
 * ConversationFragment or requests the order through sendHttp. sendHttp's reply goes to show,
 * which fills the order fields, stores payment_id in state and, by type, requests payment methods
 * of the current user or of other_id through loadPaymentWays. Clicks open confirmation dialogs
 * whose actions post to the server through sendAccept or sendPay, or open CertificateActivity,
 * whose OK result switches the view to paid. onResume reloads the order whenever order_id is set,
 * so the screen refreshes after returning from other activities.
 */
package com.prilelio.co_home.imchat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hl.libs.base.BaseActivity;
import com.hl.libs.http.HttpBean;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.activity.DealDetailActivity;
import com.prilelio.co_home.me.activity.ReportActivity;
import com.prilelio.co_home.model.ConfirmPaymentR;
import com.prilelio.co_home.model.ConfirmReceiptR;
import com.prilelio.co_home.model.PaymentMethod;
import com.prilelio.co_home.model.PaymentMethodR;
import com.prilelio.co_home.model.PurchaseDetails;
import com.prilelio.co_home.model.PurchaseDetailsR;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.co_home.utils.glide.GlideManager;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

import okhttp3.Call;

public class BuyOrderActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlChatTop)
    RelativeLayout rlChatTop;
    @BindView(R.id.llBuyOrderAll)
    LinearLayout llBuyOrderAll;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvNumOrderRR)
    TextView tvNumOrderRR;
    @BindView(R.id.tvNumbRR)
    TextView tvNumbRR;
    @BindView(R.id.tvPriceOrderRR)
    TextView tvPriceOrderRR;
    @BindView(R.id.tvNickNameOder)
    TextView tvNickNameOder;
    @BindView(R.id.tvPayWayOrder)
    TextView tvPayWayOrder;
    @BindView(R.id.service_charge_text)
    TextView service_charge_text;
    @BindView(R.id.service_charge)
    TextView service_charge;
    @BindView(R.id.tvBuyerName)
    TextView tvBuyerName;
    @BindView(R.id.tvLeaveMessageCo)
    TextView tvLeaveMessageCo;
    @BindView(R.id.tvStateOrderR)
    TextView tvStateOrderR;
    @BindView(R.id.llOrderHide)
    LinearLayout llOrderHide;
    @BindView(R.id.rlorder_select)
    RelativeLayout rlorder_select;
    @BindView(R.id.order_select)
    ImageView order_select;
    /**
     * The code always switches llOrderState and llOrderStateBu as a pair, one VISIBLE and the
     * other GONE.
     */
    @BindView(R.id.llOrderState)
    LinearLayout llOrderState;
    @BindView(R.id.tvMiniBuySellR1)
    TextView tvMiniBuySellR1;
    @BindView(R.id.TvPriceCha)
    TextView TvPriceCha;
    @BindView(R.id.TvLimitCha)
    TextView TvLimitCha;
    @BindView(R.id.btCancel)
    Button btCancel;
    @BindView(R.id.btTabPaid)
    Button btTabPaid;
    @BindView(R.id.buOrderStateBu)
    Button buOrderStateBu;
    @BindView(R.id.llOrderStateBu)
    LinearLayout llOrderStateBu;
    @BindView(R.id.bt_sell_chats)
    Button bt_sell_chats;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.zanwu)
    TextView zanwu;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.alipay)
    TextView alipay;
    @BindView(R.id.weChat)
    TextView weChat;
    @BindView(R.id.add_ll)
    LinearLayout add_ll;
    @BindView(R.id.alipay_img)
    TextView alipay_img;
    @BindView(R.id.wechat_img)
    TextView wechat_img;
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    /**
     * Status value that sendPay sends to the server; showCancelDialog sets it to 2 just before
     * calling sendPay(2), so the sent value and the branch parameter agree.
     */
    private int payment = 0;
    /**
     * Holds the state the next rlorder_select click applies, not the current one; it starts false
     * while order_select starts selected.
     */
    private boolean selected = false;
    private String mTargetId = "";
    /**
     * An empty string means no order; it is filled only in order mode (typeReal 1), and onResume
     * reloads details only when it is non-empty.
     */
    private String order_id = "";
    private int order_type = 0;
    /**
     * 1 when the URI title contains 购买 or Buy, 2 when it contains 出售 or Sell, otherwise 0. It
     * picks the branch in show, whose payment methods are loaded, and what the complaint click
     * accepts.
     */
    private int type = 0;
    /**
     * Copied from the "pageT" extra only in chat mode and only when non-zero; -100 makes
     * bt_sell_chats close the screen, and -200 makes it open DealDetailActivity and hides the chat
     * top bar.
     */
    private int pageT = 0;
    private Conversation.ConversationType mConversationType;
    private String title = "";
    private String proId = "";
    /**
     * Payment-method list from the last 200 reply of loadPaymentWays; it stays null until such a
     * reply arrives, and the QR-code clicks read it.
     */
    private PaymentMethod.DataBean.ListBean listBean;
    /**
     * Last parsed payment-method reply, kept even when its code is not 200.
     */
    private PaymentMethod loadBean;
    /**
     * Member whose payment methods are shown for type 1 orders; null when the "other_id" extra is
     * missing.
     */
    private String other_id = "";
    /**
     * payment_id of the last order shown by show; the complaint click acts only when this is 1 and
     * type is 2.
     */
    private int state = 0;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_buyorder1);
        // Binding must come before init, because init writes to the bound views at once.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!order_id.equals("")) {
            sendHttp();
        }

    }

    /**
     * Sets the screen up from the launching Intent. Chat mode hides the order panel and never sets
     * order_id. Order mode shows the panel and loads the order. Both modes set the title, keep the
     * complaint entry hidden, work out type, and add the conversation unless targetId is "10000".
     */
    private void init() {

        // Until loadPaymentWays answers, the "no payment info" prompt is shown instead of the payment
        // rows.
        add_ll.setVisibility(View.GONE);
        zanwu.setVisibility(View.VISIBLE);
        zanwu.setText(getResources().getText(com.prilelio.co_home.R.string.prompt151));

        // Connects to Rong with the stored token before the conversation fragment is added below.
        connect(UserInfoBean.getUserInfo(this).ron_token);
        order_select.setSelected(true);
        Intent intent = getIntent();
        if (intent.getData() != null) {
            // Null when the URI has no targetId query parameter; the later check against "10000"
            // allows for that.
            mTargetId = intent.getData().getQueryParameter("targetId");
        }
        if (intent != null) {
            if (intent.getData() != null) {
                if (intent.getIntExtra("typeReal", 0) == 0) {//聊天
                    if (intent.getIntExtra("pageT", 0) != 0) {
                        pageT = intent.getIntExtra("pageT", 0);
                    }
                    proId = intent.getStringExtra("proId");
                    rlChatTop.setVisibility(View.VISIBLE);
                    llBuyOrderAll.setVisibility(View.GONE);
                    // Without a "bt" extra the chat top bar stays hidden; with one, price, limit
                    // and the action button are filled from extras.
                    if (intent.getStringExtra("bt") == null) {
                        rlChatTop.setVisibility(View.GONE);
                    } else {
                        TvPriceCha.setText(intent.getStringExtra("price"));
                        TvLimitCha.setText(intent.getStringExtra("limit"));
                        //出售  购买
                        if (intent.getStringExtra("bt").contains("出售")) {
                            bt_sell_chats.setVisibility(View.GONE);
                        } else {
                            bt_sell_chats.setText(intent.getStringExtra("bt"));
                        }
                    }
                } else if (intent.getIntExtra("typeReal", 0) == 1) {//订单
                    rlChatTop.setVisibility(View.GONE);
                    llBuyOrderAll.setVisibility(View.VISIBLE);
                    order_id = intent.getStringExtra("order_id");
                    sendHttp();
                }
                other_id = intent.getStringExtra("other_id");
                // The title query parameter serves both as the visible title and as the source of
                // type below.
                tvTitle.setText(intent.getData().getQueryParameter("title"));
                tvRight.setText(getResources().getText(com.prilelio.co_home.R.string.complaint));
                // The complaint entry stays hidden until show sees a paid type 2 order.
                tvRight.setVisibility(View.GONE);
                if (intent.getData().getQueryParameter("title").contains("出售") || intent.getData().getQueryParameter("title").contains("Sell")) {
                    type = 2;
                    title = (String) getResources().getText(com.prilelio.co_home.R.string.prompt7);
                } else if (intent.getData().getQueryParameter("title").contains("购买") || intent.getData().getQueryParameter("title").contains("Buy")) {
                    type = 1;
                    title = (String) getResources().getText(com.prilelio.co_home.R.string.prompt53);
                }
                // For targetId "10000" no conversation type is set and no chat fragment is added,
                // so the chat area stays empty.
                if (mTargetId != null && mTargetId.equals("10000")) {
                } else {
                    if (pageT == -200) {
                        rlChatTop.setVisibility(View.GONE);
                    }
                    // The last path segment, upper-cased with Locale.US, must match a
                    // ConversationType constant name, or valueOf throws IllegalArgumentException.
                    // For example "private" becomes PRIVATE.
                    mConversationType = Conversation.ConversationType.valueOf(intent.getData()
                            .getLastPathSegment().toUpperCase(Locale.US));
                    initChat(mTargetId);
                }
            }
        }

    }

    /**
     * Sends every bound click to one handler that branches on the view id.
     */
    @OnClick({R.id.imgBack, R.id.bt_sell_chats, R.id.tvRight, R.id.btTabPaid, R.id.btCancel
            , R.id.rlorder_select, R.id.buOrderStateBu, R.id.wechat_img, R.id.alipay_img})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.prilelio.co_home.R.id.imgBack) {
            finish();
        } else if (id == com.prilelio.co_home.R.id.bt_sell_chats) {
            // bt_sell_chats does nothing unless pageT is -100 or -200.
            if (pageT == -100) {
                finish();
            } else if (pageT == -200) {
                Intent intent = new Intent(this, DealDetailActivity.class);
                intent.putExtra("id", "" + proId);
                intent.putExtra("type", "" + type);
                intent.putExtra("title", title);
                intent.putExtra("pageT", pageT);
                startActivity(intent);
            }
        } else if (id == com.prilelio.co_home.R.id.tvRight) {
            // A complaint opens only for a type 2 order in payment state 1; this screen then
            // closes, and onResume refreshes it if the user comes back.
            if (type == 2 && state == 1) {
                startActivity(new Intent(this, ReportActivity.class).putExtra("order_id", order_id));
                finish();
            }
        } else if (id == com.prilelio.co_home.R.id.btTabPaid) {
            showMarkPaidDialog();
        } else if (id == com.prilelio.co_home.R.id.btCancel) {
            showCancelDialog();
        } else if (id == com.prilelio.co_home.R.id.rlorder_select) {
            // Traced from the start (selected false): the first click deselects the arrow, hides
            // llOrderHide and sets selected to true; the second selects it, shows llOrderHide and
            // sets selected back to false.
            order_select.setSelected(selected);
            if (selected) {
                llOrderHide.setVisibility(View.VISIBLE);
            } else {
                llOrderHide.setVisibility(View.GONE);
            }
            selected = !selected;
        } else if (id == com.prilelio.co_home.R.id.buOrderStateBu) {
            showConfirmReceiptDialog();
        } else if (id == com.prilelio.co_home.R.id.wechat_img) {
            // The "weChat" and "alipy" strings must match the checks in popWindow, or the popup
            // opens with no image or caption.
            popWindow(view, "weChat", listBean.getWx_pic());
        } else if (id == com.prilelio.co_home.R.id.alipay_img) {
            popWindow(view, "alipy", listBean.getAlipay_pic());
        }
    }

    /**
     * Asks for confirmation before the payment voucher step; on confirm it opens
     * CertificateActivity with request code 100, which onActivityResult matches. The negative
     * button only closes the dialog.
     */
    private void showMarkPaidDialog() {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle((String) getResources().getText(com.prilelio.co_home.R.string.upload_voucher));
        normalDialog.setMessage((String) getResources().getText(com.prilelio.co_home.R.string.prompt54));
        normalDialog.setCancelable(true);
        normalDialog.setPositiveButton((String) getResources().getText(com.prilelio.co_home.R.string.determine),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityForResult(new Intent(BuyOrderActivity.this, CertificateActivity.class)
                                .putExtra("order_id", order_id), 100);
                    }
                });
        normalDialog.setNegativeButton((String) getResources().getText(com.prilelio.co_home.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Asks before confirming receipt of funds. On confirm the button is locked and the complaint
     * entry hidden at once, before the server answers.
     */
    private void showConfirmReceiptDialog() {

        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle((String) getResources().getText(com.prilelio.co_home.R.string.cancel));

        // This second setTitle replaces the one just above, so the dialog shows the reminder
        // title.
        normalDialog.setTitle((String) getResources().getText(com.prilelio.co_home.R.string.reminder));
        normalDialog.setMessage((String) getResources().getText(com.prilelio.co_home.R.string.prompt56));
        normalDialog.setCancelable(true);
        normalDialog.setPositiveButton((String) getResources().getText(com.prilelio.co_home.R.string.determine),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtils.e("sendAccept111", "sendAccept");
                        buOrderStateBu.setText((String) getResources().getText(com.prilelio.co_home.R.string.already_completed));
                        buOrderStateBu.setEnabled(false);
                        tvRight.setVisibility(View.GONE);
                        // sendAccept undoes the three UI changes above if the request fails, and
                        // closes the screen on any reply.
                        sendAccept();

                    }
                });
        normalDialog.setNegativeButton((String) getResources().getText(com.prilelio.co_home.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Only request 100 with RESULT_OK, which comes from the CertificateActivity step, switches the
     * view to the paid layout; a cancelled voucher step leaves it as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            llOrderState.setVisibility(View.GONE);
            llOrderStateBu.setVisibility(View.VISIBLE);
            buOrderStateBu.setText((String) getResources().getText(com.prilelio.co_home.R.string.already_paid));
        }
    }

    /**
     * Confirms cancelling the trade; on confirm it sets payment to 2 and sends it, and sendPay
     * then shows the cancelled texts and closes the screen.
     */
    private void showCancelDialog() {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle((String) getResources().getText(com.prilelio.co_home.R.string.cancel));
        normalDialog.setMessage((String) getResources().getText(com.prilelio.co_home.R.string.prompt60));
        normalDialog.setCancelable(true);
        normalDialog.setPositiveButton((String) getResources().getText(com.prilelio.co_home.R.string.determine),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        payment = 2;
                        sendPay(payment);
                    }
                });
        normalDialog.setNegativeButton((String) getResources().getText(com.prilelio.co_home.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Posts the receipt confirmation for the current member and order_id.
     */
    private void sendAccept() {
        ConfirmReceiptR confirmReceiptR = new ConfirmReceiptR(UserInfoBean.getUserInfo(this).member_id, order_id);
        CoinMartHttp.sendRequest(confirmReceiptR, Url_co.confirm_receiptL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Not confirmed: the button and the complaint entry come back for another try.
                buOrderStateBu.setText((String) getResources().getText(com.prilelio.co_home.R.string.confirmation_receivables));
                buOrderStateBu.setEnabled(true);
                tvRight.setVisibility(View.VISIBLE);
                ToastUtils.showToast(BuyOrderActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.e("sendAccept", s);
                // Any reply closes the screen; its code and content are only logged.
                finish();
            }
        });
    }

    /**
     * The request sends the field payment, while the response branch reads the parameter pay.
     * Callers must set payment to the same value before calling, as showCancelDialog does with 2.
     * With pay 1 the view switches to paid and reloads; with pay 2 it shows the cancelled texts
     * and finishes.
     */
    private void sendPay(int pay) {
        // The status is sent as a string built from the payment field, not from the pay parameter;
        // the other two arguments are passed as empty strings.
        ConfirmPaymentR confirmPaymentR = new ConfirmPaymentR("" + payment, order_id, "", "");
        CoinMartHttp.sendRequest(confirmPaymentR, Url_co.confirm_paymentL, new StringCallback() {
            // A failed request changes nothing, so the screen keeps its state before the dialog.
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.e("sendPay", s);
                if (pay == 1) {
                    llOrderState.setVisibility(View.GONE);
                    llOrderStateBu.setVisibility(View.VISIBLE);
                    buOrderStateBu.setText((String) getResources().getText(com.prilelio.co_home.R.string.already_paid));
                    sendHttp();
                } else if (pay == 2) {
                    tvMiniBuySellR1.setText((String) getResources().getText(com.prilelio.co_home.R.string.prompt61));
                    llOrderState.setVisibility(View.GONE);
                    llOrderStateBu.setVisibility(View.VISIBLE);
                    buOrderStateBu.setText((String) getResources().getText(com.prilelio.co_home.R.string.prompt62));
                    finish();
                }
            }
        });
    }

    /**
     * Adds the Rong conversation view. It needs mConversationType set first, as init does just
     * before the call.
     */
    private void initChat(String mTargetId) {
        ConversationFragment fragment = new ConversationFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();
        fragment.setUri(uri);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(com.prilelio.co_home.R.id.rong_content, fragment);
        // commitAllowingStateLoss lets the commit go through even if the activity state has
        // already been saved, at the cost of the transaction being lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Requests the order details for order_id and the current member. The reply goes to show, or
     * to a toast when it is missing or its code is not 200. A failed request is ignored.
     */
    private void sendHttp() {
        LogUtils.e("addOrder", order_id);
        PurchaseDetailsR purchaseDetailsR = new PurchaseDetailsR(order_id, UserInfoBean.getUserInfo(this).member_id);
        CoinMartHttp.sendRequest(purchaseDetailsR, Url_co.purchase_detailsL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.e("order_id", s);
                // First parse only to read the code and messages; the full body is parsed again
                // into PurchaseDetails once the code is 200.
                HttpJsonBean<HttpBean> bean = new HttpJsonBean<>(s, HttpBean.class);
                if (bean != null) {
                    HttpBean loadBean = bean.getBean();
                    if (loadBean == null) {
                        ToastUtils.showToast(BuyOrderActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                        ToastUtils.showToast(BuyOrderActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                    } else if (loadBean.code == 200) {
                        PurchaseDetails purchaseDetails = new Gson().fromJson(s, PurchaseDetails.class);
                        show(purchaseDetails);
                    } else {
                        // Same message-index rule as in loadPaymentWays: "isfer" equal to "2" selects
                        // msg[1], anything else msg[0].
                        SharedPreferences sharedPreferences = getSharedPreferences("CoinMart", Context.MODE_PRIVATE);
                        // The editor is not used; the lookup below only reads the stored "isfer"
                        // value, with "null" as the default.
                        sharedPreferences.edit();
                        String isfer = sharedPreferences.getString("isfer", "null");
                        if (isfer.equals("2")) {
                            ToastUtils.showToast(BuyOrderActivity.this, loadBean.msg.get(1));
                        } else {
                            ToastUtils.showToast(BuyOrderActivity.this, loadBean.msg.get(0));
                        }
                    }
                } else {
                    ToastUtils.showToast(BuyOrderActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                }
            }
        });
    }

    /**
     * Fills the order panel from the reply and sets up buttons by type and payment_id. Then it
     * loads payment methods. Work is posted with runOnUiThread, so view changes run on the main
     * thread whichever thread calls it.
     */
    private void show(PurchaseDetails purchaseDetails) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("order_id", order_id + "``````" + purchaseDetails.getData().getOrder_type());

                tvOrderTime.setText(purchaseDetails.getData().getCreate_time());
                tvOrderNum.setText(purchaseDetails.getData().getOrder_num());
                // Amount and unit are joined with no space, for example price "6.5" and code "X"
                // give "6.5X"; the two rows below work the same way.
                tvNumOrderRR.setText(purchaseDetails.getData().getPrice() + purchaseDetails.getData().getCurrency_code());
                tvNumbRR.setText(purchaseDetails.getData().getCoin_num() + purchaseDetails.getData().getCoin_type());
                tvPriceOrderRR.setText(purchaseDetails.getData().getProduct_price() + purchaseDetails.getData().getCurrency_code());
                tvNickNameOder.setText(purchaseDetails.getData().getSell_name());
                tvPayWayOrder.setText(purchaseDetails.getData().getPay_type());
                tvBuyerName.setText(purchaseDetails.getData().getBuy_name());
                tvLeaveMessageCo.setText(purchaseDetails.getData().getMessage());
                tvStateOrderR.setText(purchaseDetails.getData().getPayment());
                order_type = purchaseDetails.getData().getOrder_type();
                // Default status line, replaced below for paid (type 2) and cancelled (pay 2)
                // states, and hidden in complaint state.
                tvMiniBuySellR1.setText(purchaseDetails.getData().getCoin_type() + (String) getResources().getText(com.prilelio.co_home.R.string.prompt64));
                // Kept for the complaint click in onClick, which accepts only state 1.
                state = purchaseDetails.getData().getPayment_id();
                // For type 2, payment_id 0 to 4 map to waiting, paid, completed, cancelled and
                // complaint. Each state shows the single status button, enabled only when paid so
                // receipt can be confirmed. Other values leave the views as they were.
                if (type == 2) {
                    if (purchaseDetails.getData().getPayment_id() == 0) {
                        //等待付款
                        tvStateOrderR.setText((String) getResources().getText(com.prilelio.co_home.R.string.pending_payment));
                        llOrderState.setVisibility(View.GONE);
                        llOrderStateBu.setVisibility(View.VISIBLE);
                        buOrderStateBu.setText((String) getResources().getText(com.prilelio.co_home.R.string.prompt65));
                        buOrderStateBu.setSelected(false);
                        buOrderStateBu.setEnabled(false);
                    } else if (purchaseDetails.getData().getPayment_id() == 1) {
                        //已付款
                        tvRight.setVisibility(View.VISIBLE);
                        tvStateOrderR.setText((String) getResources().getText(com.prilelio.co_home.R.string.already_paid));
                        buOrderStateBu.setText((String) getResources().getText(com.prilelio.co_home.R.string.confirmation_receivables));
                        tvMiniBuySellR1.setText((String) getResources().getText(com.prilelio.co_home.R.string.prompt66));
                        buOrderStateBu.setSelected(true);
                        buOrderStateBu.setEnabled(true);
                        llOrderState.setVisibility(View.GONE);
                        llOrderStateBu.setVisibility(View.VISIBLE);
                    } else if (purchaseDetails.getData().getPayment_id() == 2) {
                        //已完成
                        tvStateOrderR.setText((String) getResources().getText(com.prilelio.co_home.R.string.already_completed));
                        buOrderStateBu.setText((String) getResources().getText(com.prilelio.co_home.R.string.already_completed));
                        llOrderState.setVisibility(View.GONE);
                        llOrderStateBu.setVisibility(View.VISIBLE);
                        buOrderStateBu.setSelected(false);
                        buOrderStateBu.setEnabled(false);
                    } else if (purchaseDetails.getData().getPayment_id() == 3) {
                        //已取消
                        tvStateOrderR.setText((String) getResources().getText(com.prilelio.co_home.R.string.cancel));
                        buOrderStateBu.setText((String) getResources().getText(com.prilelio.co_home.R.string.prompt62));
                        llOrderState.setVisibility(View.GONE);
                        llOrderStateBu.setVisibility(View.VISIBLE);
                        buOrderStateBu.setSelected(false);
                        buOrderStateBu.setEnabled(false);
                    } else if (purchaseDetails.getData().getPayment_id() == 4) {
                        //   申诉中
                        llOrderState.setVisibility(View.GONE);
                        llOrderStateBu.setVisibility(View.VISIBLE);
                        tvStateOrderR.setText((String) getResources().getText(com.prilelio.co_home.R.string.in_the_complaint));
                        buOrderStateBu.setText((String) getResources().getText(com.prilelio.co_home.R.string.in_the_complaint));
                        tvMiniBuySellR1.setVisibility(View.GONE);
                        buOrderStateBu.setSelected(true);
                        buOrderStateBu.setEnabled(false);
                    }
                    // For type 2 the current user's own payment methods are shown.
                    loadPaymentWays(UserInfoBean.getUserInfo(BuyOrderActivity.this).member_id);
                } else if (type == 1) {
                    // Default label; the waiting branch below replaces it with the
                    // marked_payment_s text.
                    btTabPaid.setText((String) getResources().getText(com.prilelio.co_home.R.string.marked_payment));
                    if (purchaseDetails.getData().getPayment_id() == 0) {
                        //等待付款
                        tvStateOrderR.setText((String) getResources().getText(com.prilelio.co_home.R.string.pending_payment));
                        llOrderState.setVisibility(View.VISIBLE);
                        llOrderStateBu.setVisibility(View.GONE);
                        btCancel.setText((String) getResources().getText(com.prilelio.co_home.R.string.cancelx_transaction));
                        btTabPaid.setText((String) getResources().getText(com.prilelio.co_home.R.string.marked_payment_s));
                        buOrderStateBu.setSelected(true);
                        buOrderStateBu.setEnabled(false);

                    } else if (purchaseDetails.getData().getPayment_id() == 1) {
                        //已付款
                        tvStateOrderR.setText((String) getResources().getText(com.prilelio.co_home.R.string.already_paid));
                        buOrderStateBu.setText((String) getResources().getText(com.prilelio.co_home.R.string.already_paid));
                        buOrderStateBu.setSelected(true);
                        buOrderStateBu.setEnabled(false);
                        llOrderState.setVisibility(View.GONE);
                        llOrderStateBu.setVisibility(View.VISIBLE);
                    } else if (purchaseDetails.getData().getPayment_id() == 2) {
                        //已完成
                        tvStateOrderR.setText((String) getResources().getText(com.prilelio.co_home.R.string.already_completed));
                        buOrderStateBu.setText((String) getResources().getText(com.prilelio.co_home.R.string.already_completed));
                        buOrderStateBu.setSelected(false);
                        buOrderStateBu.setEnabled(false);
                        llOrderState.setVisibility(View.GONE);
                        llOrderStateBu.setVisibility(View.VISIBLE);
                    } else if (purchaseDetails.getData().getPayment_id() == 3) {
                        //已取消
                        tvStateOrderR.setText((String) getResources().getText(com.prilelio.co_home.R.string.yes_cancel));
                        buOrderStateBu.setText((String) getResources().getText(com.prilelio.co_home.R.string.prompt62));
                        llOrderState.setVisibility(View.GONE);
                        llOrderStateBu.setVisibility(View.VISIBLE);
                        buOrderStateBu.setSelected(false);
                        buOrderStateBu.setEnabled(false);
                    } else if (purchaseDetails.getData().getPayment_id() == 4) {
                        //   申诉中
                        llOrderState.setVisibility(View.GONE);
                        llOrderStateBu.setVisibility(View.VISIBLE);
                        tvStateOrderR.setText((String) getResources().getText(com.prilelio.co_home.R.string.in_the_complaint));
                        buOrderStateBu.setText((String) getResources().getText(com.prilelio.co_home.R.string.in_the_complaint));
                        tvMiniBuySellR1.setVisibility(View.GONE);
                        buOrderStateBu.setSelected(true);
                        buOrderStateBu.setEnabled(false);
                    }
                    Log.e("main", "买家ID" + other_id);

                    // For type 1 the payment methods of the other party from the Intent are shown.
                    loadPaymentWays(other_id);
                }
                // The service charge row shows only for order_type 2, as fee plus coin type. It
                // hides for order_type 1, and other values leave it untouched.
                if (purchaseDetails.getData().getOrder_type() == 2) {
                    service_charge_text.setVisibility(View.VISIBLE);
                    service_charge.setVisibility(View.VISIBLE);
                    service_charge.setText(purchaseDetails.getData().getFree() + purchaseDetails.getData().getCoin_type());
                } else if (purchaseDetails.getData().getOrder_type() == 1) {
                    service_charge_text.setVisibility(View.GONE);
                    service_charge.setVisibility(View.GONE);
                    service_charge.setText("");
                }
            }
        });
    }

    /**
     * Connects to Rong IM only in the app's main process, checked by comparing its package name
     * with the current process name. Its callbacks only log the outcome.
     */
    private void connect(String token) {
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    LogUtils.e("zhuceshibai", "融云账号登陆失败了");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {

                    LogUtils.e("LoginCoActivity", "--onSuccess" + userid);
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                    LogUtils.e("ron_error", "融云登陆失败error" + errorCode.getValue());
                }
            });
        }
    }

    /**
     * 获取指定用户的收款方式并展示
     */
    private void loadPaymentWays(String member_id) {
        // Fetches payment methods for the given member. In a 200 reply, each method is shown or
        // hidden by its switch value. Other replies toast a message picked by the stored "isfer"
        // value, and a failed request changes nothing.
        PaymentMethodR req = new PaymentMethodR(member_id);
        CoinMartHttp.sendRequest(req, Url_co.allPpayinfo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                HttpJsonBean<PaymentMethod> json = new HttpJsonBean<>(s,
                        PaymentMethod.class);

                if (json != null) {
                    SharedPreferences sharedPreferences = getSharedPreferences
                            ("CoinMart", Context.MODE_PRIVATE);
                    sharedPreferences.edit();

                    String isfer = sharedPreferences.getString("isfer", "null");
                    loadBean = json.getBean();

                    if (loadBean != null && loadBean.getCode() == 200) {
                        // listBean changes only with a 200 reply (an error reply carries no data).
                        // Otherwise the previous list stays, and the QR buttons in onClick keep
                        // using it.
                        listBean = loadBean.getData().getList();
                    }
                    if (loadBean == null) {
                        ToastUtils.showToast(BuyOrderActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                    } else if (loadBean.getCode() == 200) {
                        //判断是否展示支付信息
                        if (listBean.getAlipay_switch().equals("2")) {
                            bank.setVisibility(View.GONE);
                            alipay.setVisibility(View.GONE);
                            weChat.setVisibility(View.GONE);
                            alipay_img.setVisibility(View.GONE);
                            wechat_img.setVisibility(View.GONE);
                            add_ll.setVisibility(View.GONE);
                            zanwu.setVisibility(View.VISIBLE);
                            zanwu.setText(getResources().getText(com.prilelio.co_home.R.string.prompt151));
                        } else {
                            zanwu.setVisibility(View.GONE);
                            add_ll.setVisibility(View.VISIBLE);
                            // Each method is hidden when its switch is "0" and shown for any other
                            // value. For example union "1", Alipay "0" and WeChat "0" show only
                            // the bank line.
                            if (listBean.getUnion_switch().equals("0")) {
                                bank.setVisibility(View.GONE);
                            } else {
                                bank.setVisibility(View.VISIBLE);
                                // The bank line is the label followed by account, name, bank and
                                // branch, each separated by the space resource.
                                bank.setText(getResources().getText(com.prilelio.co_home.R.string.prompt150) + listBean.getUnion_account() + getResources().getText(com.prilelio.co_home.R.string.space) + listBean.getUnion_name() + getResources().getText(com.prilelio.co_home.R.string.space) +
                                        listBean.getUnion_bank() + getResources().getText(com.prilelio.co_home.R.string.space) + listBean.getUnion_sub());
                            }
                            if (listBean.getAlipay_switch().equals("0")) {
                                alipay.setVisibility(View.GONE);
                                alipay_img.setVisibility(View.GONE);
                            } else {
                                alipay.setVisibility(View.VISIBLE);
                                alipay_img.setVisibility(View.VISIBLE);
                                alipay.setText(getResources().getText(com.prilelio.co_home.R.string.alipay_c) + listBean.getAlipay_account());
                            }
                            if (listBean.getWx_switch().equals("0")) {
                                weChat.setVisibility(View.GONE);
                                wechat_img.setVisibility(View.GONE);
                            } else {
                                weChat.setVisibility(View.VISIBLE);
                                wechat_img.setVisibility(View.VISIBLE);
                                weChat.setText(getResources().getText(com.prilelio.co_home.R.string.weChat_c) + listBean.getWx_account());
                            }
                            //判断是否展示支付信息

                            if (listBean.getUnion_switch().equals("0")&&listBean.getAlipay_switch().equals("0")&&listBean.getWx_switch().equals("0")){
                                add_ll.setVisibility(View.GONE);
                                zanwu.setVisibility(View.VISIBLE);
                                zanwu.setText(getResources().getText(com.prilelio.co_home.R.string.prompt151));
                            }
                        }
                    } else {
                        if (isfer.equals("2")) {
                            ToastUtils.showToast(BuyOrderActivity.this, loadBean.getMsg().get(1));
                        } else {
                            ToastUtils.showToast(BuyOrderActivity.this, loadBean.getMsg().get(0));
                        }
                    }
                    // Keeps the prompt and the payment rows opposite after every branch. After an
                    // error reply add_ll keeps its earlier visibility, which is GONE from init if
                    // no 200 reply came, so the prompt shows.
                    zanwu.setVisibility(add_ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    //按type类型展示url对应的收款码图片
    public void popWindow(View view, String type, String url) {
        // Shows a QR-code popup for the given type and image URL over the whole window, dims the
        // activity behind it, and closes on a tap on the image or outside it.
        View popupWindow_view = LayoutInflater.from(this).inflate(com.prilelio.co_home.R.layout.pop_img__text, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view);
        popupWindow.setContentView(popupWindow_view);                                          //初始化Pop为整个项目的宽度，PopupWindow为包裹内容的高度
        Display d = getWindowManager().getDefaultDisplay();
        // Display width in pixels; the popup is 60 px narrower, which leaves 30 px on each side.
        int width = d.getWidth();
        popupWindow.setWidth(width - 60);                                                   //这个对话框距离左、右各三十像素
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);                                                        //设置获取焦点
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));                      //点击屏幕空白处自动关闭
        final WindowManager.LayoutParams wlBackground = this.getWindow().getAttributes();      //背景变暗
        // The window's attributes are changed in place and re-applied; the dismiss listener sets
        // alpha back to 1 on the same object to undo the dimming.
        wlBackground.alpha = 0.5f;
        this.getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {                                                          //关闭时恢复背景亮度
                wlBackground.alpha = 1f;
                BuyOrderActivity.this.getWindow().setAttributes(wlBackground);
            }
        });
        ImageView img = (ImageView) popupWindow_view.findViewById(com.prilelio.co_home.R.id.img);
        TextView text = (TextView) popupWindow_view.findViewById(com.prilelio.co_home.R.id.text);
        // Only "weChat" and "alipy" load an image and caption, with the matching local picture as
        // the placeholder.
        if (type.equals("weChat")) {
            GlideManager.loadImageView(this, url, img, com.prilelio.co_home.R.mipmap.wechat);
            text.setText(getResources().getText(com.prilelio.co_home.R.string.weChat_img));
        } else if (type.equals("alipy")) {
            GlideManager.loadImageView(this, url, img, com.prilelio.co_home.R.mipmap.alipay);
            text.setText(getResources().getText(com.prilelio.co_home.R.string.alipay_img));
        }
        img.setOnClickListener(new View.OnClickListener() {   //图片的点击事件
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setAnimationStyle(com.prilelio.co_home.R.style.pop_window_anim);
        // The anchor view only provides the window token; Gravity.CENTER with zero offsets centres
        // the popup on the screen.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

}
