/*
 * Builds the same encoded body as CoinMartHttp.sendRequest from getCmdValue and RequestParmpterC,
 * but reports through HttpInterface instead of a raw StringCallback. The body is posted as JSON to
 * BASEURL plus action, and success sorts the reply. The stored Context supplies the error strings
 * and the preferences that decide which server message is shown.
 */
package com.prilelio.co_home.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hl.libs.http.HttpBean;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.LogUtils;
import com.prilelio.co_home.R;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.co_home.utils.RequestParmpterC;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class HttpRequestTransaction {

    public Context context;


    public HttpRequestTransaction(Context context) {
        this.context = context;
    }

    /**
     * Every transport failure becomes error_(-1, prompt134), whatever the exception was.
     */
    public <T> void sendRequest(T param, String action, final HttpInterface httpInterface) {

        //拼接请求的参数
        String cmd = CoinMartHttp.getCmdValue(param);//拼接请求参数

        Log.e("请求参数", "doPostJson()=》url:" + Url_co.BASEURL + action +
                ",\n请求参数:" + JSON.toJSONString(param));
        Log.e("加密参数", "YOUR_APP_CODE--code--" + cmd + "--cmd--" + action + "--action--" + CoinMartHttp.getSignValue("", "YOUR_APP_CODE", cmd) + "--sign---");


        RequestParmpterC requestParmpter = new RequestParmpterC(new RequestParmpterC.Builder().
                code("YOUR_APP_CODE").cmd(cmd).sign2(param));


        //将所有的参数合在一块转成req序列化之后的params
        String json = new Gson().toJson(requestParmpter);
        Log.e("最终拼接JSon", json + "--json---");
        StringCallback requestStringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                httpInterface.error_(-1, (String) context.getResources().getText(R.string.prompt134));
            }

            @Override
            public void onResponse(String response, int id) {
                success(response, httpInterface);
            }
        };

        OkHttpUtils.postString().url(Url_co.BASEURL + action).content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(requestStringCallback);
    }

    /**
     * Codes 200 and 300 both go to ok with the parsed bean. Any other code goes to error_ with
     * that code and one msg entry, and a null bean gives error_(-1, prompt135). Exceptions while
     * parsing or picking the message are printed and swallowed, so the caller then gets no
     * callback at all.
     */
    private void success(String response, HttpInterface httpInterface) {
        LogUtils.e("HttpRequestTransaction", response);
        try {
            HttpJsonBean<HttpBean> info = new HttpJsonBean<>(response, HttpBean.class);
            if (info != null) {
                HttpBean httpBean = info.getBean();
                if (httpBean == null) {
                    //返回数据为null
                    httpInterface.error_(-1, (String) context.getResources().getText(R.string.prompt135));
                } else {
                    //正常请求
                    if (httpBean.code == 200) {
                        httpInterface.ok(response, httpBean);
                    } else if (httpBean.code == 300)//登陆的时候,还要从httpbean中拿数据
                    {
                        LogUtils.e("login300", "" + httpBean.code);
                        httpInterface.ok(response, httpBean);
                    } else {
                        //根据isfer的值选择返回的提示信息
                        SharedPreferences sp = context.getSharedPreferences("CoinMart", Context.MODE_PRIVATE);
                        sp.edit();
                        // When the CoinMart preference isfer is "2" the second msg entry is used,
                        // otherwise the first. A missing key reads as "null" and so takes index 0,
                        // while the "2" case needs msg to hold at least two entries.
                        if (sp.getString("isfer", "null").equals("2")) {
                            httpInterface.error_(httpBean.code, httpBean.msg.get(1));
                        } else {
                            httpInterface.error_(httpBean.code, httpBean.msg.get(0));
                        }
                    }
                }
            } else {
                httpInterface.error_(-1, (String) context.getResources().getText(R.string.prompt135));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
