/*
 * Shows the about screen: the installed app version, a service email fetched from the server, and
 * a button that copies that email to the clipboard. onCreate inflates the layout and binds the
 * views before init, which fills the static parts, wires the back and copy buttons and fires
 * request. The request callback is the only writer of copyText and of the email text view. The
 * copy listener reads copyText at click time, so it copies whatever the last successful response
 * stored, or an empty string if none has arrived.
 */
package com.prilelio.co_home.me.our;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.model.AboutOur;
import com.prilelio.co_home.model.AboutOurR;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AboutOurActivity extends MyBaseActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;//返回键图片
    @BindView(R.id.tvTitle)
    TextView tvTitle;//标题
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;//右键

    @BindView(com.hl.libs.R.id.text)
    TextView text;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.tv_version)
    TextView tv_version;

    /**
     * Starts empty so that pressing copy before the email arrives, or after the server returns an
     * empty email, puts an empty string on the clipboard instead of failing.
     */
    private String copyText="";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_about_our);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout, and init dereferences them.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.about_us));
        tvRight.setVisibility(View.GONE);
        PackageManager packageManager = getPackageManager();
        try {

            // versionName is read from this app's own package info with flag 0. The empty-string
            // prefix turns the result into a String, so a null name would display as the text
            // null. A NameNotFoundException is only printed, and the view keeps its layout text.
            tv_version.setText("" + packageManager.getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        request();


        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", copyText);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast(AboutOurActivity.this,(String) getResources().getText(com.prilelio.co_home.R.string.prompt55));
            }
        });
    }

    private void request(){
        AboutOurR aboutOurR=new AboutOurR();
        // Sends an empty AboutOurR to the serviceEmail endpoint. A failure is only logged and
        // leaves the text view and copyText unchanged.
        CoinMartHttp.sendRequest(aboutOurR, Url_co.serviceEmail, new StringCallback() {

            @Override
            public void onError(Call call, Exception e,int id ) {
                LogUtils.e("launch", e.toString());

            }

            @Override
            public void onResponse(String s,int id ) {
                LogUtils.e("launch=======", s);
                HttpJsonBean<AboutOur> httpJsonBean = new HttpJsonBean<AboutOur>(s, AboutOur.class);
                if (httpJsonBean == null) {
                    ToastUtils.showToast(AboutOurActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt76));
                } else {
                    AboutOur httpBean = httpJsonBean.getBean();
                    if (httpBean == null) {
                        ToastUtils.showToast(AboutOurActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt76));
                    } else {
                        // Only code 200 updates the screen; any other code is ignored without a
                        // message. An empty email also leaves the previous text and copyText in
                        // place.
                        if (httpBean.getCode() == 200) {
                            LogUtils.e("launch+++=====", httpBean.getData().getEmail() + "我");
                            if (!httpBean.getData().getEmail().equals("")) {
                                text.setText(getResources().getText(com.prilelio.co_home.R.string.email) + httpBean.getData().getEmail());
                                copyText = httpBean.getData().getEmail();
                            }
                        }
                    }
                }
            }
        });
    }


}
