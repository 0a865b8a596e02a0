/*
 * Static helpers that turn a parameter object into an encoded request and post it with
 * OkHttpUtils. getCmdValue serializes the object with Gson and encodes it into the cmd string.
 * getSignValue hashes code and cmd into a sign. sendRequest and upLoadToServer combine the two,
 * post the result, and wrap the caller's StringCallback so each response is checked as JSON first.
 * The class-wide mContext and isExit are read only by the upload response handler, and cancel
 * stops calls by exact URL.
 */
package com.prilelio.co_home.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hl.libs.http.MD5Util;
import com.hl.libs.util.DESEncodeUtil;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.NetWorkRequestUtils;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.co_home.utils.RequestParmpterC;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinMartHttp {

    private static String TAG = "HttpRequest";
    //判断是否已经退出登录
    private static boolean isExit;

    /**
     * Call this before uploading if the 808 handling is wanted; while mContext is null an 808
     * reply is neither handled nor passed on.
     */
    public static void setCoinmartHttpContext(Context context) {
        mContext = context;
    }

    private static Context mContext;

    /**
     * 加密
     *
     * @param obj
     * @param <T>
     * @return 返回cmd
     */
    public static <T> String getCmdValue(T obj) {
        // 将参数转换成json字符串
        Gson gson = new Gson();
        // Whatever Gson emits for obj is what gets encoded, and Gson leaves out null fields by
        // default.
        String jsonStr = gson.toJson(obj);//json格式
        Log.e("gson", jsonStr + "----gson----");
        String encodeStr = null;
        try {
            // If encoding throws, the exception is only printed and null is returned, so the
            // caller builds its request with a null cmd.
            encodeStr = DESEncodeUtil.encode(jsonStr);
            Log.e("gson", encodeStr + "---------");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("gson", encodeStr + "---3des----");
        Log.e("encodedString", encodeStr);
        return encodeStr;
    }


    /**
     * 获取sign值
     *
     * @param obj
     * @param <T>
     * @return sign的值
     */
    public static <T> String getSignValue(T obj, String code, String cmd) {

        // The sign depends only on code and cmd: for code "C" and cmd "X" the hashed text is
        // "code=C&cmd=X" followed by the fixed trailing segment. The spaces removed in the log
        // below stay in the hashed text, and a failing md5 leaves the result as "".
        String sign = "code=" + code + "&cmd=" + cmd + "&YOUR_APP_CODE";
        Log.e("拼接的字符串:", sign.replace(" ", ""));

        String encryptValue = "";
        try {
            encryptValue = MD5Util.md5(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("加密后的值:", encryptValue);
        return encryptValue;

    }

    /**
     * 使用OkHttp请求数据
     *
     * @param params
     * @param action   除去base_url之外的地址
     */
    public static <T> void sendRequest(T params, String action, final StringCallback stringCallback) {
        //拼接请求的参数
        String cmd = getCmdValue(params);//拼接请求参数

        Log.e("请求参数", "doPostJson()=》url:" + Url_co.BASEURL + action +
                ",\n请求参数:" + JSON.toJSONString(params));
        Log.e("加密参数", "YOUR_APP_CODE--code--" + cmd + "--cmd--" + action + "--action--" + getSignValue("", "YOUR_APP_CODE", cmd) + "--sign---");


        // The builder gathers code, the encoded cmd and whatever sign2 derives from the raw
        // params, and that object is serialized whole as the request body.
        RequestParmpterC requestParmpter = new RequestParmpterC(new RequestParmpterC.Builder().
                code("YOUR_APP_CODE").cmd(cmd).sign2(params));


        //将所有的参数合在一块转成req序列化之后的params
        String json = new Gson().toJson(requestParmpter).replace("\\u003d", "=");
        Log.e("http", json + "--json---");
        // Errors pass straight through to the caller. A success is forwarded only when the body
        // parses as a JSON object that has a code field.
        final StringCallback hailuoCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stringCallback.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when code is absent, which sends the reply to onError with
                    // a null Call. The value itself is only logged and never changes what is
                    // forwarded.
                    String code = jsonObject.getString("code");
                    Log.e("http", code + "---------");
                    stringCallback.onResponse(response, id);
                } catch (JSONException e) {
                    e.printStackTrace();
                    stringCallback.onError(null, e, id);
                }
            }
        };
        OkHttpUtils.postString().url(Url_co.BASEURL + action).content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(hailuoCallback);
    }

    /**
     * 取消网络连接
     */
    public static void cancel(String url) {
        // Matching uses the full URL string, so cancel(Url_co.BASEURL + action) reaches calls made
        // by sendRequest. Both queued and running calls are checked because a call can sit in
        // either list.
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (call.request().url().toString().equals(url)) call.cancel();
        }
        for (Call call : dispatcher.runningCalls()) {
            if (call.request().url().toString().equals(url)) call.cancel();
        }
    }

    //带文件的请求


    public static <T> void upLoadToServer(T params, String action, String key, ArrayList<String> filePath, final StringCallback stringCallback) {

        // Unlike sendRequest, code, cmd, action and sign travel as form fields, and the sign still
        // covers only code and cmd.
        String code = "YOUR_UPLOAD_CODE";
        String cmd = getCmdValue(params);//拼接请求参数
        Map<String, String> requestParans = new HashMap<String, String>();
        requestParans.put("code", code);
        requestParans.put("cmd", cmd);//请求的参数
        requestParans.put("action", action);
        requestParans.put("sign", getSignValue("", code, cmd));
        LogUtils.e("http", code + "--code--" + cmd + "--cmd--" + action + "--action--" + getSignValue("", code, cmd) + "--sign---");
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        // The multipart post goes to BASEURL itself, so the action form field picks the endpoint,
        // not the path.
        PostFormBuilder builder = OkHttpUtils.post();
        //请求地址
        builder.url(Url_co.BASEURL);
        //添加文件
        if (filePath != null) {
            // Part names are key plus index, so key "img" with two paths gives parts img0 and
            // img1. One missing file stops the whole upload before anything is sent and reports a
            // FileNotFoundException with id 0.
            for (int i = 0; i < filePath.size(); i++) {
                File file = new File(filePath.get(i));
                if (!file.exists()) {
                    stringCallback.onError(null, new FileNotFoundException(file.getPath()), 0);
                    return;
                }
                String name = file.getName();
                builder.addFile(key + i, name, file);
            }

        } else {
            // A null list still adds one part, under the bare key, with the name "filename" and
            // File("").
            builder.addFile(key, "filename", new File(""));
        }
        final StringCallback hailuoCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stringCallback.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);//当前返回的数据解析成json格式
                    String code = jsonObject.getString("code");
                    LogUtils.e("http", code + "---------");
                    LogUtils.e("http", isExit + "-----1111----");
                    //code是808并且false没有退出，退出当前应用
                    if (!TextUtils.isEmpty(code) && code.equals("808")) {
                        LogUtils.e("http", isExit + "----2222-----");
                        // The handler runs once until isExit is cleared again. In this branch the
                        // caller's callback is never invoked, so the caller gets nothing for an
                        // 808.
                        if (mContext != null && !isExit) {
                            NetWorkRequestUtils.checkResponseParans(mContext);
                            isExit = true;
                        }
                    } else {
                        // An empty code leaves isExit unchanged. Any other code resets it, which
                        // re-arms the 808 handling.
                        if (!TextUtils.isEmpty(code)) {
                            if (!code.equals("808")) {
                                isExit = false;
                            }
                        }
                        LogUtils.e("http", isExit + "---3333----");
                        stringCallback.onResponse(response, id);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    stringCallback.onError(null, e, id);
                }
            }
        };
        builder.params(requestParans).headers(headers).build().execute(hailuoCallback);
    }


    /**
     * Appends one Math.random decimal digit per position, giving 32 digit characters. Leading
     * zeros are kept because the digits are joined as text.
     */
    public static String getCodeValue() {
        String code = "";
        for (int i = 0; i < 32; i++) {
            int temp = (int) (Math.random() * 10);
            code += String.valueOf(temp);
        }
        return code;

    }

}
