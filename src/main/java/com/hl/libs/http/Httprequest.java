/*
 * Callback layer over HaiLuoHttp and OkHttpUtils. Each request method funnels the string response
 * through success, which parses it into an HttpBean and calls HttpInterface.ok for code 200 and
 * error otherwise. Transport failures become error(-1) with a fixed message. Server error text is
 * taken from the bean's msg list according to the same stored language setting that HttpLanguage
 * reads.
 */
package com.hl.libs.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.hl.libs.R;
import com.hl.libs.util.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class Httprequest {

    /**
     * Used for string resources and for reading the language preference.
     */
    public Context context;
    private static String TAG = "HttpRequest";

    public Httprequest(Context context) {
        this.context = context;
    }

    /**
     * 返回成功
     */
    private void success(String response, HttpInterface httpInterface)
            throws IOException {

        Log.d(TAG, "response!====>" + response);

        //  Json数据解析
        HttpJsonBean<HttpBean> bean = new HttpJsonBean<HttpBean>(response, HttpBean.class);
        if (bean != null) {
            HttpBean loadBean = bean.getBean();
            // A body that does not parse into the envelope reports -1 with the prompt104 string.
            if (loadBean == null) {
                httpInterface.error(-1, (String) context.getResources().getText(R.string.prompt104));
            } else if (loadBean.code == 200) {
                httpInterface.ok(response, loadBean);
            } else {
                SharedPreferences sp = context.getSharedPreferences(
                        "CoinMart", Context.MODE_PRIVATE);
                sp.edit();
                String value = sp.getString("isfer", "null");
                // Setting "2" picks msg[1] and anything else picks msg[0]. For example, code 500
                // with msg ["a","b"] and setting "2" calls error(500, "b").
                if (value.equals("2")) {
                    httpInterface.error(loadBean.code, loadBean.msg.get(1));
                } else {
                    httpInterface.error(loadBean.code, loadBean.msg.get(0));
                }
            }
        } else {
            httpInterface.error(-1, (String) context.getResources().getText(R.string.prompt104));
        }

    }

    /**
     * 直接将obj转换成json格式进行传参
     */

    public <T> void doPostJson(Object object, final String path, final HttpInterface httpInterface) {

        // Goes through HaiLuoHttp's encoded, signed path, so 808 responses are handled there and
        // never reach success.
        HaiLuoHttp.sendRequest(object, path, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                httpInterface.error(-1, "请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    LogUtils.e("result", response);
                    success(response, httpInterface);
                } catch (IOException e) {
                    // The IOException declared by success is reported with the raw response as the
                    // message.
                    httpInterface.error(-1, response);
                    e.printStackTrace();
                }

            }
        });
    }

    /***
     * 普通请求
     * @param url   链接地址
     * @param params    请求参数
     */
    public <T> void loadDataPost(String url, HashMap<String, String> params, final HttpInterface httpInterface) {

        // OkHttpUtils builder
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {

            // Unlike the other two methods, this posts plain form parameters to the given URL,
            // with no encoding, signing or 808 interception.
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError");
                httpInterface.error(-1, "请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    success(response, httpInterface);
                } catch (IOException e) {
                    httpInterface.error(-1, response);
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 文件上传请求
     *
     * @param fileName      文件字段名
     * @param path          请求路径
     * @param httpInterface 网络请求接口
     */
    public <T> void doUpLoadFile(Object obj, final String path, String fileName, ArrayList<String> fileList, final HttpInterface httpInterface) {
        // A missing file surfaces here as onError, so the caller gets error(-1) with the fixed
        // message.
        HaiLuoHttp.upLoadToServer(obj, path, fileName, fileList, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError");
                httpInterface.error(-1, "请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("result", response);
                try {

                    success(response, httpInterface);
                } catch (IOException e) {
                    httpInterface.error(-1, response);
                    e.printStackTrace();
                }
            }
        });
    }

}
