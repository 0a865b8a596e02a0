/*
 * Logs a user in over HTTP, stores the result, and switches a login button on or off from two text
 * fields. Both login methods build a LoginR that carries the device pseudo ID and send it through
 * the Httprequest made in the constructor. On reply they dismiss the optional dialog and report to
 * the shared CommenListener: "0" after a successful login is stored, "1" for reply code 300, and
 * the error message on failure.
 */
package com.prilelio.co_home.precenter.me;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.hl.libs.http.HttpBean;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.UuidSerialAndroid;
import com.hl.libs.view.AccessProgressDialog;
import com.prilelio.co_home.http.HttpInterface;
import com.prilelio.co_home.http.Httprequest;
import com.prilelio.co_home.interfac.me.CommenListener;
import com.prilelio.co_home.model.LoginR;
import com.prilelio.co_home.model.UserInfoBean;
import com.tencent.bugly.crashreport.CrashReport;

public class LoginRegisController{

    public Context context;

    private Httprequest httprequest;

    private CommenListener listener;

    /**
     * The Httprequest is created once from the same context, so both login calls share it. The
     * reply paths call listener without a null check, so it must not be null.
     */
    public LoginRegisController(Context context, CommenListener listener) {
        this.context = context;
        this.listener = listener;
        httprequest = new Httprequest(context);
    }


    public void sendLogin(String mobile_type, String mobile, String loginPass, AccessProgressDialog dialog) {
        // The pseudo ID is read at call time and goes both into the request and into the JSON
        // saved on success.
        LoginR loginR = new LoginR(mobile_type,mobile, loginPass, UuidSerialAndroid.getUniquePsuedoID());
        httprequest.sendLogin(loginR, new HttpInterface() {
            @Override
            public void ok(String result, HttpBean httpBean) {

                // Only codes 200 and 300 are acted on. For any other code, neither the dialog nor
                // the listener is touched.
                if (httpBean.code == 200) {
                    if (dialog != null)dialog.dismiss();
                    CrashReport.setUserId(mobile);
                    // Stored user info is cleared before the new data is saved. sendLogin_yidi
                    // does not do this clear.
                    UserInfoBean.clear(context);
                    UserInfoBean.savaUserInfo(context, httpBean.data);
                    // The request object is serialized with fastjson and saved as the sign bean,
                    // so what is stored is exactly what was sent.
                    LoginR.savaSignBean(context, JSON.toJSONString(loginR));

                    listener.ok("0");
                } else if (httpBean.code == 300) {
                    if (dialog != null)dialog.dismiss();
                    listener.ok("1");
                }
            }

            @Override
            public void error_(int code, String msg) {
                if (dialog != null)
                    dialog.dismiss();
                listener.failed(msg);
            }
        });
    }


    /**
     * Same flow as sendLogin, except the LoginR also carries vcode, it goes through
     * sendLogin_yidi, and existing user info is not cleared before the new data is saved.
     */
    public void sendLogin_yidi(String mobile_type, String mobile, String loginPass,String vcode, AccessProgressDialog dialog) {
        LoginR loginR = new LoginR(mobile_type,mobile, loginPass,vcode, UuidSerialAndroid.getUniquePsuedoID());

        httprequest.sendLogin_yidi(loginR, new HttpInterface() {
            @Override
            public void ok(String result, HttpBean httpBean) {
                if (httpBean.code == 200) {
                    if (dialog != null)dialog.dismiss();
                    CrashReport.setUserId(mobile);

                    UserInfoBean.savaUserInfo(context, httpBean.data);
                    LoginR.savaSignBean(context, JSON.toJSONString(loginR));

                    listener.ok("0");
                } else if (httpBean.code == 300) {
                    if (dialog != null)dialog.dismiss();
                    listener.ok("1");

                }
            }

            @Override
            public void error_(int code, String msg) {
                if (dialog != null){
                    dialog.dismiss();
                }
                listener.failed(msg);
            }
        });
    }


    /**
     * Meant to be called after each text change. The button is selected and enabled together only
     * while both fields are non-empty; a filled phone field with an empty password leaves it
     * disabled and unselected.
     */
    public  void addTextChangeLogin(EditText phone, EditText pass, final Button btLogin) {
        LogUtils.e("addTextChangeLogin","addTextChangeLogin");
        if (!TextUtils.isEmpty(phone.getText()) && !TextUtils.isEmpty(pass.getText())) {
            btLogin.setSelected(true);
            btLogin.setEnabled(true);
        } else {
            btLogin.setSelected(false);
            btLogin.setEnabled(false);
        }
    }



}
