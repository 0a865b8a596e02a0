/*
 * Thin facade over one HttpRequestTransaction per instance: each method picks an endpoint constant
 * from Url_co and hands the login parameters to it.
 */
package com.prilelio.co_home.http;

import android.content.Context;

import com.prilelio.co_home.model.LoginR;
import com.prilelio.co_home.url_co.Url_co;

public class Httprequest {

    public Context context;

    HttpRequestTransaction trans;


    public Httprequest(Context context) {
        this.context = context;
        trans = new HttpRequestTransaction(context);
    }

    /**
     * 登陆接口
     * @param loginR  请求参数
     * @param httpInterface
     */
    public void sendLogin(final LoginR loginR, final HttpInterface httpInterface){
        trans.sendRequest(loginR, Url_co.LoginL, httpInterface);
    }


    /**
     * 登陆接口
     * @param loginR  请求参数
     * @param httpInterface
     */
    public void sendLogin_yidi(final LoginR loginR, final HttpInterface httpInterface){
        // Takes the same parameters and callback as sendLogin, but sends them to
        // Url_co.Login_yidi.
        trans.sendRequest(loginR, Url_co.Login_yidi, httpInterface);
    }

}
