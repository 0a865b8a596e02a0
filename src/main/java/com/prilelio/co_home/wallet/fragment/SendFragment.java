/*
 * Form for sending coin to an address, with an amount, a fund password and a remark. Taps arrive
 * in onClick: the help icon opens a full-screen notice, and the scan icon either asks for the
 * camera or opens the scanner, whose result fills the address in onActivityResult. The send button
 * checks the fields, asks for confirmation in showDialog and then calls sendHttp, which posts the
 * form with the current coin; MessageWallet4 events replace that coin. On a reply it posts
 * MessageWallet5, clears the form after success and toasts the server's message; users without a
 * fund password get popWindow instead of sending.
 */
package com.prilelio.co_home.wallet.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.libs.http.HttpBean;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.view.AccessProgressDialog;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.utils.MessageWallet4;
import com.prilelio.co_home.mainhome.utils.MessageWallet5;
import com.prilelio.co_home.me.setting.moneypass.FindbackMopassActivity;
import com.prilelio.co_home.me.setting.moneypass.MoneySetActivity;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.model.WalletInBeanR;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.co_home.wallet.activity.ScannerActivity;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 转发
 */

public class SendFragment extends Fragment {


    @BindView(R.id.imgQueWall)
    ImageView imgQueWall;
    @BindView(R.id.imgScanWall)
    ImageView imgScanWall;
    @BindView(R.id.etLocSendWall)
    EditText etLocSendWall;
    @BindView(R.id.etLocAmountWall)
    EditText etLocAmountWall;
    @BindView(R.id.etPasswordWall)
    EditText etPasswordWall;
    @BindView(R.id.etRemarkWall)
    EditText etRemarkWall;
    @BindView(R.id.btOkSendWall)
    Button btOkSendWall;
    @BindView(R.id.tvForgetPassWall)
    TextView tvForgetPassWall;
    private Activity activity;
    /**
     * context serves toasts, dialogs and stored user info; activity owns the wait dialog and is
     * checked for finishing in sendHttp.
     */
    private Context context;
    /**
     * Code sent with the camera request; the request goes through the activity, so its result is
     * delivered to the activity rather than to this fragment, and the user taps the scan icon
     * again after granting.
     */
    private final int CAMERA_REQUEST_CODE = 1;
    /**
     * Coin sent with each transfer: a resource default set in onCreateView, then whatever
     * MessageWallet4 last carried.
     */
    private String coin = "";

    public SendFragment() {
        // Required empty public constructor
    }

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

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.prilelio.co_home.R.layout.fragment_send, null);
        ButterKnife.bind(this, view);

        coin = (String) getResources().getText(com.prilelio.co_home.R.string.btc_e);
        init();
        // is_pay_pass "0" is treated throughout as having no fund password. The set-password
        // prompt shows as soon as the page is on the screen (a popup needs its window, which a
        // page rebuilt after a rotation gets only later), sending is blocked, and "forgot
        // password" opens the setup screen.
        if (UserInfoBean.getUserInfo(getActivity()).is_pay_pass.equals("0")){
            view.post(new Runnable() {
                @Override
                public void run() {
                    popWindow(view);
                }
            });
        }
        return view;
    }

    /**
     * Wait dialog shown while a transfer is in flight; it is created once in init and dismissed in
     * both callbacks of sendHttp.
     */
    public AccessProgressDialog mAccessPgDialog;
    /**
     * 初始化
     */
    private void init() {
        mAccessPgDialog = new AccessProgressDialog(context, true, null);
        // The owner is stored so sendHttp can check that it is not finishing before the dialog is
        // shown.
        mAccessPgDialog.setOwnerActivity(activity);
    }

    /**
     * One handler for four views, told apart by id.
     */
    @OnClick({R.id.imgQueWall, R.id.imgScanWall, R.id.btOkSendWall, R.id.tvForgetPassWall})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.prilelio.co_home.R.id.imgQueWall) {
            // 弹框提示
            showPopupWindows((String) getResources().getText(com.prilelio.co_home.R.string.cancel), (String) getResources().getText(com.prilelio.co_home.R.string.prompt124));
        } else if (id == com.prilelio.co_home.R.id.imgScanWall) {
            // 扫一扫
            // 如果没有权限，动态申请，
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
            } else {
                Intent intent = new Intent(context, ScannerActivity.class);
                // Request code 99 is matched in onActivityResult to pick up the scanned text.
                startActivityForResult(intent, 99);
            }
        } else if (id == com.prilelio.co_home.R.id.btOkSendWall) {
            // 确定发送
            if (UserInfoBean.getUserInfo(getActivity()).is_pay_pass.equals("0")) {
                popWindow(view);
            }else if (TextUtils.isEmpty(etLocSendWall.getText())) {
                ToastUtils.showToast(context, (String) getResources().getText(com.prilelio.co_home.R.string.prompt125));
            } else if (etLocSendWall.getText().length() < 26) {
                // Shorter than any address of these coins (Bitcoin's run from 26 to 35
                // characters, Ethereum's have 42).
                ToastUtils.showToast(context, (String) getResources().getText(com.prilelio.co_home.R.string.prompt126));
            } else if (TextUtils.isEmpty(etLocAmountWall.getText())) {
                ToastUtils.showToast(context, (String) getResources().getText(com.prilelio.co_home.R.string.please_enter_number));
            }else if (TextUtils.isEmpty(etPasswordWall.getText())) {
                ToastUtils.showToast(context, (String) getResources().getText(com.prilelio.co_home.R.string.please_enter_capital_cipher));
            } else {
                // Nothing is sent until the user accepts the confirmation dialog.
                showDialog();
            }
        } else if (id == com.prilelio.co_home.R.id.tvForgetPassWall) {
            // 忘记密码
            if (UserInfoBean.getUserInfo(context).is_pay_pass.equals("0")){
                Intent intentPwFirst=new Intent(context, MoneySetActivity.class);
                // Same type extra of 1 as popWindow's confirm button sends.
                intentPwFirst.putExtra("type",1);
                startActivity(intentPwFirst);
            }else {
                startActivity(new Intent(context, FindbackMopassActivity.class));
            }
        }
    }


    /**
     * 弹框
     */
    private void showDialog() {
        // The positive button calls sendHttp; the negative button, or a back press (allowed by
        // setCancelable), closes the dialog without sending.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle((String) getResources().getText(com.prilelio.co_home.R.string.reminder));
        dialog.setMessage(getResources().getText(com.prilelio.co_home.R.string.prompt127));
        dialog.setCancelable(true);
        dialog.setPositiveButton((String) getResources().getText(com.prilelio.co_home.R.string.determine), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendHttp();
            }
        });
        dialog.setNegativeButton((String) getResources().getText(com.prilelio.co_home.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialog.show();
    }

    /**
     * Last help popup built by showPopupWindows; each call replaces it, and the tap listener
     * dismisses whichever one is current.
     */
    private PopupWindow popupWindow;

    /**
     * 显示弹窗
     */
    private void showPopupWindows(String titles, String prompt) {


        // 一个自定义的布局，作为显示的内容
        View view = LayoutInflater.from(context).inflate(
                com.prilelio.co_home.R.layout.item_popup, null);
        // Fills the screen and takes focus; with the transparent background set below, the back
        // key can dismiss it.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置背景环境
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置外部点击可取消
        popupWindow.setOutsideTouchable(true);

        // The content covers the whole screen, so a tap anywhere on it closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // 标题
        TextView tv_pop = (TextView) view.findViewById(com.prilelio.co_home.R.id.tv_pop);
        tv_pop.setText(titles);
        // 提示内容
        TextView tv_pop_content = (TextView) view.findViewById(com.prilelio.co_home.R.id.tv_pop_content);
        tv_pop_content.setText(prompt);
        View rootview = LayoutInflater.from(context).inflate(com.prilelio.co_home.R.layout.fragment_send, null);
        popupWindow.showAtLocation(rootview, Gravity.TOP, 0, 0);

    }

    /**
     * 接收回传的参数
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            // The scanner returns its text under the "text" extra.
            String text = data.getStringExtra("text");
            // Text with a colon keeps only what follows the first colon, and then every colon is
            // removed, so "coin:ABC" becomes "ABC"; text without a colon is used as it is.
            if (text.indexOf(":") != -1) {
                etLocSendWall.setText(text.substring(text.indexOf(":")).replace(":", ""));
            } else {
                etLocSendWall.setText(text);
            }

        }
    }

    private void sendHttp() {

// 等待
        Activity dialogActivity = mAccessPgDialog.getOwnerActivity();
        // A dialog cannot be shown over a finishing activity, so the wait dialog appears only
        // while both the fragment's activity and the dialog's owner are still running.
        if (mAccessPgDialog != null &&
                !activity.isFinishing() &&
                dialogActivity != null &&
                !dialogActivity.isFinishing()) {
            mAccessPgDialog.showDialog((String) getResources().getText(com.prilelio.co_home.R.string.one_moment_please));
        }
        // Field values are read when the user confirms, so edits made while the dialog was open
        // are included.
        WalletInBeanR walletInBeanR = new WalletInBeanR(
                coin,
                UserInfoBean.getUserInfo(context).member_id,
                etLocSendWall.getText().toString(),
                etLocAmountWall.getText().toString(),
                etPasswordWall.getText().toString(),
                etRemarkWall.getText().toString());
        CoinMartHttp.sendRequest(walletInBeanR, Url_co.wallet_inL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure after the fragment has left its activity is dropped; otherwise the
                // wait dialog closes and the prompt134 toast reports it.
                if (getActivity() == null) return;
                mAccessPgDialog.dismiss();
                ToastUtils.showToast(context, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply that comes after the user has left the screen is dropped.
                if (getActivity() == null) return;
                mAccessPgDialog.dismiss();
                HttpJsonBean<HttpBean> loadBean = new HttpJsonBean<HttpBean>(response, HttpBean.class);
                if (loadBean != null) {
                    // MessageWallet5 goes out for every parsed reply before the result code is
                    // checked, so listeners also hear of failed transfers.
                    EventBus.getDefault().post(new MessageWallet5(""));
                    SharedPreferences sp = getActivity().getSharedPreferences("CoinMart", Context.MODE_PRIVATE);
                    sp.edit();
                    // Picks which server message to show: an "isfer" of "2" selects entry 1 of
                    // msg, and any other value, including the "null" default for a missing key,
                    // selects entry 0.
                    String isfer = sp.getString("isfer", "null");


                    HttpBean httpBean = loadBean.getBean();
                    // A reply that yields no bean shows prompt76 instead of a server message.
                    if (httpBean == null) {
                        ToastUtils.showToast(context, (String) getResources().getText(com.prilelio.co_home.R.string.prompt76));
                    } else if (httpBean.code == 200) {
                        mAccessPgDialog.dismiss();
                        // Clearing the form after success means a second tap on send stops at the
                        // empty-address check instead of repeating the transfer.
                        etLocSendWall.setText("");
                        etLocAmountWall.setText("");
                        etPasswordWall.setText("");
                        etRemarkWall.setText("");

                        if (isfer.equals("2")) {
                            ToastUtils.showToast(context, httpBean.msg.get(1));
                        } else {
                            ToastUtils.showToast(context, httpBean.msg.get(0));
                        }

                    } else {
                        // On any other code the fields stay filled, so the user can correct them
                        // and send again.
                        if (isfer.equals("2")) {
                            ToastUtils.showToast(context, httpBean.msg.get(1));
                        } else {
                            ToastUtils.showToast(context, httpBean.msg.get(0));
                        }
                    }
                }
            }
        });

    }

    /**
     * 接受数据
     */
    @Subscribe
    public void onMessageEvent(final MessageWallet4 msg) {


        // The message text becomes the coin of the next transfer; a transfer already sent is
        // unaffected.
        coin = msg.getMsg();
        LogUtils.e("coin", coin);

    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so a MessageWallet4 posted while the fragment is stopped
        // leaves the previous coin in place.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 弹窗提示设置资金密码
     */
    public void popWindow(View view) {
        // Asks the user to set a fund password. It dims the activity window to half opacity and
        // restores full opacity on any dismissal; its confirm button opens MoneySetActivity with
        // type 1, while its cancel button only closes it.
        View contentView = LayoutInflater.from(getActivity()).inflate(
                com.prilelio.co_home.R.layout.pop_whether, null);
        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(com.prilelio.co_home.R.style.pop_window_anim);
        // The same attributes object is changed here and again in the dismiss listener, so the
        // dimming is undone however the popup closes.
        final WindowManager.LayoutParams wlBackground = getActivity().getWindow().getAttributes();
        wlBackground.alpha = 0.5f;
        getActivity().getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                wlBackground.alpha = 1.0f;
                getActivity().getWindow().setAttributes(wlBackground);
            }
        });
        TextView giveUpText = (TextView) contentView.findViewById(com.prilelio.co_home.R.id.give_up_text);
        TextView confirmNo = (TextView) contentView.findViewById(com.prilelio.co_home.R.id.confirm_no);
        final TextView confirm = (TextView) contentView.findViewById(com.prilelio.co_home.R.id.confirm);
        giveUpText.setText(getResources().getText(com.prilelio.co_home.R.string.prompt165));
        confirmNo.setText(getResources().getText(com.prilelio.co_home.R.string.cancel));
        confirm.setText(getResources().getText(com.prilelio.co_home.R.string.determine));
        confirmNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                Intent intent = new Intent(getActivity(), MoneySetActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
        // Centered in the window that holds the given anchor view.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

}
