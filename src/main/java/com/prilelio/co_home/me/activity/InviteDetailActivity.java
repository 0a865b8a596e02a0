/*
 * Shows the signed-in member's invite count and bonus, and offers a share sheet. onCreate binds
 * views, init() wires the back and share buttons, and then sendHttp() requests invite data for the
 * stored member_id. The reply is parsed and, when a bean is present, show() writes both numbers on
 * the UI thread. The share sheet is a full-screen PopupWindow, rebuilt on each open, whose two
 * icons only show a toast and close it.
 */
package com.prilelio.co_home.me.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.me.bean.InviteReqBean;
import com.prilelio.co_home.me.bean.InviteResponse;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class InviteDetailActivity extends Activity {

    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInviteNum)
    TextView tvInviteNum;
    @BindView(R.id.tvShouyi)
    TextView tvShouyi;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    /**
     * Starts as an empty PopupWindow from init(), so the share check finds it non-null and not
     * showing. Each showPopupWindows() call replaces it with a new instance.
     */
    public PopupWindow popupWindow;

    @BindView(R.id.btn_share)
    Button btn_share;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.invite_detail);
        ButterKnife.bind(this);
        init();
        sendHttp();
    }

    private void init() {
        popupWindow = new PopupWindow();
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.prompt97));
        tvRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevents stacking a second sheet while one is visible; a tap while the sheet is
                // showing does nothing.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    showPopupWindows();
                }
            }
        });
    }

    private void showPopupWindows() {

        View view = LayoutInflater.from(this).inflate(com.prilelio.co_home.R.layout.itempop_invite_share, null);
        // MATCH_PARENT in both directions, with focusable set to true, makes the sheet cover the
        // window and take input focus.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Setting a background drawable lets the popup handle outside touches and the back key to
        // dismiss itself; a transparent one keeps the inflated layout's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        ImageView iv_wechat = (ImageView) view.findViewById(com.prilelio.co_home.R.id.iv_wechat);
        ImageView iv_qq = (ImageView) view.findViewById(com.prilelio.co_home.R.id.iv_qq);

        // Both share targets behave the same way: each shows prompt77 and dismisses the sheet.
        iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(InviteDetailActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt77));
                popupWindow.dismiss();
            }
        });

        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(InviteDetailActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt77));
                popupWindow.dismiss();
            }
        });
        View rootview = getWindow().getDecorView();
        // Anchored to the decor view so the popup attaches to this activity's window, aligned to
        // the bottom with no offset.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }


    private void sendHttp() {
        InviteReqBean inviteReqBean = new InviteReqBean(UserInfoBean.getUserInfo(InviteDetailActivity.this).member_id);
        CoinMartHttp.sendRequest(inviteReqBean, Url_co.member_invite, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                HttpJsonBean<InviteResponse> httpJsonBean = new HttpJsonBean<InviteResponse>(response, InviteResponse.class);
                // Replies without a parsed InviteResponse are ignored, which leaves both counters
                // with their layout text.
                if (null != httpJsonBean) {
                    InviteResponse inviteResponse = httpJsonBean.getBean();
                    if (null != inviteResponse) {
                        show(inviteResponse);
                    }
                }

            }
        });
    }

    private void show(final InviteResponse inviteResponse) {
        // runOnUiThread posts the view updates to the main thread, or runs them at once if already
        // on it, so show() can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvInviteNum.setText(inviteResponse.getData().getMember_num());
                tvShouyi.setText(inviteResponse.getData().getMember_bonus());
            }
        });
    }
}
