/*
 * Screen that sends a typed fund password to the server and, if the server accepts it, moves on to
 * MoneySetActivity to set a new one. Tapping confirm shows a wait dialog and posts the text with
 * the member id to Url_co.pass_firstL. Each network callback dismisses the dialog. A response code
 * of 200 passes the typed text on as old_pass and closes this screen. The back icon closes the
 * screen, and the forgot row opens FindbackMopassActivity.
 */
package com.prilelio.co_home.me.setting.moneypass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.view.AccessProgressDialog;
import com.prilelio.co_home.R;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.me.bean.login_register.Login;
import com.prilelio.co_home.model.ResetMoneyPassFR;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/*
* 重置资金密码
* */
public class ResetMoneyPassActivity extends MyBaseActivity {

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlResetMoneyPass)
    RelativeLayout rlResetMoneyPass;
    @BindView(R.id.etResetMoneyPass)
    EditText etResetMoneyPass;
    @BindView(R.id.btResetMoneyPass)
    Button btResetMoneyPass;
    /**
     * Wait dialog built in init and owned by this activity; sendHttp shows it and both network
     * callbacks dismiss it.
     */
    public AccessProgressDialog mAccessPgDialog;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_moneypass);
        ButterKnife.bind(this);
        // init must run after bind, because it writes to the bound views.
        init();
    }

    private void init() {
        mAccessPgDialog = new AccessProgressDialog(this, true, null);
        // The owner is set so sendHttp can check that the owning activity is still alive before
        // showing the dialog.
        mAccessPgDialog.setOwnerActivity(this);
        tvTitle.setText(getResources().getText(R.string.reset_capital_cipher));
        tvRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.imgBack, R.id.btResetMoneyPass, R.id.rlResetMoneyPass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btResetMoneyPass:
                sendHttp();
                break;
            case R.id.rlResetMoneyPass:/*忘记资金密码*/
                startActivity(new Intent(ResetMoneyPassActivity.this, FindbackMopassActivity.class));
                break;
        }
    }

    private void sendHttp() {
        Activity dialogActivity = mAccessPgDialog.getOwnerActivity();
        // On Android, showing a dialog on a finishing activity can throw, so the dialog is shown
        // only while this activity and the dialog's owner are both alive; the request is sent
        // either way.
        if (mAccessPgDialog != null && !isFinishing() && dialogActivity != null && !dialogActivity.isFinishing()) {
            mAccessPgDialog.showDialog((String) getResources().getText(R.string.one_moment_please));
        }
        // Builds the request from the typed text, the fixed value "1" and the member id taken from
        // the stored user info.
        ResetMoneyPassFR resetMoneyPassFR = new ResetMoneyPassFR(etResetMoneyPass.getText().toString(), "1", UserInfoBean.getUserInfo(this).member_id);
        CoinMartHttp.sendRequest(resetMoneyPassFR, Url_co.pass_firstL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is dismissed on failure too, so it never stays up after a network
                // error.
                mAccessPgDialog.dismiss();
                ToastUtils.showToast(ResetMoneyPassActivity.this, (String) getResources().getText(R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                mAccessPgDialog.dismiss();
                Login login = new Gson().fromJson(response, Login.class);
                SharedPreferences sp = getSharedPreferences("CoinMart", Context.MODE_PRIVATE);
                sp.edit();
                // The stored "isfer" value picks the message to show. "2" selects index 1.
                // Anything else, including a missing value read as "null", selects index 0. So msg
                // needs two entries whenever "isfer" is "2".
                if (sp.getString("isfer", "null").equals("2")) {
                    ToastUtils.showToast(ResetMoneyPassActivity.this, login.getMsg().get(1));
                } else {
                    ToastUtils.showToast(ResetMoneyPassActivity.this, login.getMsg().get(0));
                }
                // Only code 200 moves on; any other code leaves the user here with the message
                // already shown.
                if (login.getCode() == 200) {
                    //密码设置成功 跳转资金密码设置
                    Intent intent = new Intent(ResetMoneyPassActivity.this, MoneySetActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("old_pass", "" + etResetMoneyPass.getText().toString());
                    startActivity(intent);
                    // finish removes this screen from the back stack, so going back from
                    // MoneySetActivity skips it.
                    finish();
                }
            }
        });
    }
}
