/*
 * Login request bean that can also save and load a JSON string under the SharedPreferences name
 * and key loginR. Its constructors fill different subsets of the login fields and leave the rest
 * null. savaSignBean and getSignBean keep one stored value at a time.
 */
package com.prilelio.co_home.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.SPUtils;

/*登录*/

public class LoginR extends CoBaseBean {

    public static String SP_TAG = "loginR";
    public String mobile_type;
    public String mobile;
    public String login_pass;
    /**
     * A separate field from the inherited client_id, set only by the four- and five-argument
     * constructors.
     */
    public String client_id1;
    public String vcode;

    public LoginR() {
    }

    public LoginR(String mobile_type, String mobile, String login_pass) {
        this.mobile_type = mobile_type;
        this.mobile = mobile;
        this.login_pass = login_pass;
    }

    public LoginR(String mobile_type, String mobile, String login_pass, String client_id1) {
        this.mobile_type = mobile_type;
        this.mobile = mobile;
        this.login_pass = login_pass;
        this.client_id1 = client_id1;
    }

    /**
     * Here the fourth argument is vcode and the fifth is client_id1, unlike the four-argument
     * overload, where client_id1 is fourth.
     */
    public LoginR(String mobile_type, String mobile, String login_pass, String vcode,String client_id1) {
        this.mobile_type = mobile_type;
        this.mobile = mobile;
        this.login_pass = login_pass;
        this.client_id1 = client_id1;
        this.vcode = vcode;
    }

    /*********************************** 存储 辅助方法 ***********************************/
    /*存bean*/
    public static boolean savaSignBean(Context mcontext, String result) {

        boolean state = true;
        try {
            // Clearing first drops every other entry in that file, so only the new string remains;
            // any exception makes the method return false.
            new SPUtils(mcontext, SP_TAG).clear();
            new SPUtils(mcontext, SP_TAG).putString(SP_TAG, result);
        } catch (Exception e) {
            state = false;
        }

        return state;
    }

    /*取bean*/
    public static LoginR getSignBean(Context mcontext) {
        String sign_in_json = new SPUtils(mcontext, SP_TAG).getString(SP_TAG);
        // A fresh LoginR is returned when the read gives null or parsing throws, so its timestamp
        // and client fields come from this construction.
        LoginR t = new LoginR();
        if (sign_in_json != null) {
            try {
                t = JSON.parseObject(sign_in_json, LoginR.class);
            } catch (Exception e) {
            }
        }
        return t;
    }
}
