/*
 * Final step of registration: it takes the phone data and code gathered by earlier screens from
 * the launching Intent, asks for a nickname, and submits everything in one request. The finish
 * button checks connectivity, shows a progress dialog and calls sendHttpRequest, and both response
 * paths dismiss that dialog. On a 200 response it stores the user info and writes login flags to
 * the IsCheck preferences. It then starts a Rong IM connection with the stored token, and
 * HomeActivity replaces this screen. Server messages come from httpBean.msg, with the entry picked
 * by the isfer preference.
 */
package com.prilelio.co_home.me.register;

import android.app.Activity;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.libs.http.HttpBean;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.util.UuidSerialAndroid;
import com.hl.libs.view.AccessProgressDialog;
import com.prilelio.co_home.base.MyBaseActivity;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.activity.HomeActivity;
import com.prilelio.co_home.mainhome.utils.CommonUtils;
import com.prilelio.co_home.model.Register2R;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.vnbigotc.R;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;

import okhttp3.Call;

/**
 * 设置昵称并完成注册
 */
public class NickNameActivity extends MyBaseActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;//返回键图片
    @BindView(R.id.tvTitle)
    TextView tvTitle;//标题
    @BindView(com.prilelio.co_home.R.id.tvRight)
    TextView tvRight;//右键

    @BindView(R.id.etNickCo)
    EditText etNickCo;//昵称

    @BindView(R.id.btOkRegis)
    Button btOkRegis;//完成

    //接收上一个页面传输过来的参数
    private String mobile_type="44";
    /**
     * init replaces these defaults with getStringExtra, which yields null for a missing extra, so
     * no default, including the 44 of mobile_type, survives init.
     */
    private String mobile="";
    private String login_pass="";
    private String vcode="";

    //sp
    private SharedPreferences sp;

    //自定义加载对话框
    public AccessProgressDialog mAccessPgDialog;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prilelio.co_home.R.layout.activity_nickname);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // sp is the IsCheck file that savaIsCheck writes. It is a different file from the CoinMart
        // preferences read in the response handler.
        sp=getSharedPreferences("IsCheck",MODE_PRIVATE);
        //自定义dialog
        mAccessPgDialog = new AccessProgressDialog( this ,true,null);
        // The owner activity is set here because onClick reads it back to decide whether the
        // dialog may still be shown.
        mAccessPgDialog.setOwnerActivity(this);

        //得到上一个页面传输过来的数据
        Intent intent=getIntent();
        mobile_type=intent.getStringExtra("mobile_type");
        mobile=intent.getStringExtra("mobile");
        login_pass=intent.getStringExtra("login_pass");
        vcode=intent.getStringExtra("vcode");

        tvRight.setVisibility(View.GONE);
        tvTitle.setText(getResources().getText(com.prilelio.co_home.R.string.set_nickname));


    }

    @OnClick({R.id.imgBack,R.id.btOkRegis})
    public void onClick(View v){
        int viewId = v.getId();
        if (viewId == com.prilelio.co_home.R.id.imgBack) {
            finish();
        } else if (viewId == com.prilelio.co_home.R.id.btOkRegis) {
            // With no network, nothing is sent and no dialog is shown; only a toast appears.
            if(! CommonUtils.isNetworkConnected(this)){
                ToastUtils.showToast(this,(String) getResources().getText(com.prilelio.co_home.R.string.prompt67));
            }else {
                // 加载自定义显示框
                Activity dialogActivity = mAccessPgDialog.getOwnerActivity();
                if (mAccessPgDialog != null && !isFinishing() && dialogActivity != null && !dialogActivity.isFinishing()) {
                    mAccessPgDialog.showDialog((String) getResources().getText(com.prilelio.co_home.R.string.one_moment_please));
                }
                // The request is sent even when the dialog was skipped, and both callbacks dismiss
                // it.
                sendHttpRequest();
            }
        }
    }


    private void sendHttpRequest(){
        // Every field is prefixed with an empty string, so a null extra is sent as the text null
        // instead of throwing. The nickname is read from the field at click time and sent
        // untrimmed, and the device id comes from UuidSerialAndroid.
        Register2R register2R=new Register2R(""+mobile_type,""+mobile,""+vcode,""+login_pass,""+etNickCo.getText().toString(), UuidSerialAndroid.getUniquePsuedoID());

        CoinMartHttp.sendRequest(register2R, Url_co.Register2L, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mAccessPgDialog.dismiss();
                // A transport failure shows prompt134 and keeps the user on this screen, so the
                // button can be pressed again.
                ToastUtils.showToast(NickNameActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                mAccessPgDialog.dismiss();
                HttpJsonBean<HttpBean> httpJsonBean = new HttpJsonBean<HttpBean>(response, HttpBean.class);
                if (httpJsonBean != null) {

                    //需要判断用户的类型
                    SharedPreferences preferences=getSharedPreferences("CoinMart",MODE_PRIVATE);
                    // 实例化SharedPreferences.Editor对象
                    preferences.edit();
                    // Defaults to the string null when the key is absent, which keeps the equals
                    // calls below from throwing. Only the exact value 2 selects msg entry 1;
                    // anything else selects entry 0, so a value of 1 and a missing key both show
                    // msg.get(0).
                    String isFer=preferences.getString("isfer","null");

                    HttpBean httpBean = httpJsonBean.getBean();
                    if (httpBean == null) {
                        ToastUtils.showToast2(NickNameActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                    } else {
                        if (httpBean.code == 200) {
                            //存入用户信息
                            UserInfoBean.savaUserInfo(NickNameActivity.this,httpBean.data);
                            savaIsCheck();

                            if (isFer.equals("2")){
                                ToastUtils.showToast2(NickNameActivity.this,httpBean.msg.get(1));
                            }else {
                                ToastUtils.showToast2(NickNameActivity.this,httpBean.msg.get(0));
                            }

                            // The token is read through UserInfoBean.getUserInfo after
                            // savaUserInfo has stored httpBean.data, so this call has to stay
                            // below that save.
                            connect(UserInfoBean.getUserInfo(NickNameActivity.this).ron_token);

                            // HomeActivity is started without waiting for the Rong IM callbacks,
                            // so a failed chat connection does not keep the user from entering the
                            // app.
                            Intent intent=new Intent(NickNameActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();

                        }else {
                            if (isFer.equals("2")){
                                ToastUtils.showToast2(NickNameActivity.this,httpBean.msg.get(1));
                            }else {
                                ToastUtils.showToast2(NickNameActivity.this,httpBean.msg.get(0));
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast2(NickNameActivity.this, (String) getResources().getText(com.prilelio.co_home.R.string.prompt63));
                }
            }
        });
    }



    /**
     * 存訊息
     */
    private void savaIsCheck(){
        // commit writes synchronously, so the flags and mobile are on disk before HomeActivity
        // starts. login_pass is removed rather than stored, which also clears any password saved
        // earlier.
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean("isCheck",true);

        //添加自动登陆的标准
        editor.putBoolean("AUTO_ISCHECK", true);
        //保存用户名（不保存密码）
        editor.putString("mobile_type",mobile_type);
        editor.putString("mobile",mobile);
        editor.remove("login_pass");

        editor.commit();
    }



    /**
     * 连接融云服务器
     */
    private void connect(String token) {
        // Connects only when the current process name equals the package name, so the connection
        // is made in the app's main process and skipped in any other process.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {
            /**
             * IMKit SDK调用第二步,建立与服务器的连接
             */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误。可以从下面两点检查 
                 * 1. Token 是否过期，如果过期您需要向 App Server 重新请求一个新的 Token
                 * 2. token 对应的 appKey 和工程里设置的 appKey 是否一致
                 */
                @Override
                public void onTokenIncorrect() {
                    LogUtils.e("zhuceshibai","融云账号登陆失败了");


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
                 * @param errorCode 错误码，可到官网 查看错误码对应的注释
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Unlike the other two callbacks, a connection error is also reported to the
                    // user, with prompt68.
                    LogUtils.e("ron_error","融云登陆失败error"+errorCode.getValue());

                    ToastUtils.showToast(NickNameActivity.this,(String) getResources().getText(com.prilelio.co_home.R.string.prompt68));
                }
            });
        }
    }

}
