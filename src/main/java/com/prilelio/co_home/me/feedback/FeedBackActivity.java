/*
 * Collects a suggestion with phone, email and WeChat details and posts them as feedback for the
 * stored member. ButterKnife binds the views in onCreate, and one handler receives both the back
 * click and the submit click. When a reply arrives, the toast text is taken from the server's msg
 * list, choosing the entry by a flag saved in the CoinMart preferences. The screen closes only
 * when the reply code is 200.
 */
package com.prilelio.co_home.me.feedback;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.libs.http.HttpBean;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.model.FeedBackR;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FeedBackActivity extends MyBaseActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * This id comes from the com.prilelio.co_home R class, unlike the other bindings. It must still
     * exist in activity_feedback.
     */
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etSuggestPhone)
    EditText etSuggestPhone;//手机号码
    @BindView(R.id.etSuggestEmail)
    EditText etSuggestEmail;//邮箱
    @BindView(R.id.etWeChat)
    EditText etWeChat;//微信
    @BindView(R.id.etSuggest)
    EditText etSuggest;//建议
    @BindView(R.id.btLoginCo1)
    Button btLoginCo1;//提交

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // just set, and init then uses them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText(getResources().getText(R.string.suggestion_feedback));
        // The title bar's right-hand view has no use on this screen, so it is hidden.
        tvRight.setVisibility(View.GONE);

    }

    @OnClick({R.id.imgBack, R.id.btLoginCo1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btLoginCo1:
                sendHttp();

                break;
        }
    }

    private void sendHttp() {

        // The member id is read from the stored user info. Each box's text is sent as is, so an
        // empty field goes as an empty string.
        FeedBackR feedBackR = new FeedBackR(UserInfoBean.getUserInfo(this).member_id, "" + etSuggest.getText().toString(),
                "" + etWeChat.getText().toString(), "" + etSuggestPhone.getText().toString(),
                "" + etSuggestEmail.getText().toString()
        );
        CoinMartHttp.sendRequest(feedBackR, Url_co.feedbackL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The raw reply is parsed into an HttpBean that carries a code and a msg list.
                HttpJsonBean<HttpBean> jsonBean = new HttpJsonBean<>(response, HttpBean.class);
                if (jsonBean != null) {
                    SharedPreferences sp = getSharedPreferences("CoinMart", MODE_PRIVATE);
                    sp.edit();
                    // isfer defaults to the text "null" when it was never saved. So only a stored
                    // "2" selects msg index 1, and any other value reads index 0.
                    String value = sp.getString("isfer", "null");
                    HttpBean loadBean = jsonBean.getBean();
                    // A reply that does not parse into a bean shows a generic prompt and leaves
                    // the screen open.
                    if (loadBean == null) {
                        ToastUtils.showToast(FeedBackActivity.this, (String) getResources().getText(R.string.prompt63));
                    } else if (loadBean.code == 200) {
                        if (value.equals("2")) {
                            ToastUtils.showToast(FeedBackActivity.this, loadBean.msg.get(1));
                        } else {
                            ToastUtils.showToast(FeedBackActivity.this, loadBean.msg.get(0));
                        }
                        finish();
                    } else {
                        if (value.equals("2")) {
                            ToastUtils.showToast(FeedBackActivity.this, loadBean.msg.get(1));
                        } else {
                            ToastUtils.showToast(FeedBackActivity.this, loadBean.msg.get(0));
                        }
                    }
                }
            }
        });

    }
}
