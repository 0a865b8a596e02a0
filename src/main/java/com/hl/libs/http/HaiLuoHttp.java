/*
 * Sends app requests to one base URL. The payload object is serialized with Gson and encoded by
 * DESEncodeUtil into the cmd field, then signed with an MD5 of code, cmd and action. sendRequest
 * posts these as a JSON body; upLoadToServer posts them as multipart form fields together with
 * files. Both wrap the caller's callback. Transport errors broadcast "NOT_NETWORK" and then
 * forward. A response code "808" is swallowed and triggers NetWorkRequestUtils.checkResponseParans
 * once, until a different code clears isExit. setHaiLuoHttpContext must run before requests,
 * because both paths use the stored Context.
 */
package com.hl.libs.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hl.libs.util.DESEncodeUtil;
import com.hl.libs.util.HailuoConstants;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.NetWorkRequestUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class HaiLuoHttp {

    private static String TAG = "HttpRequest";
    private static Context mContext;
    /**
     * Set after an 808 has been handled, so later 808s are dropped silently. It is reset by any
     * later response with a non-empty code other than 808.
     */
    private static boolean isExit;

    public static void setHaiLuoHttpContext(Context context) {
        mContext = context;
    }

    /**
     * Returns null if encoding throws; the exception is only printed.
     */
    public static <T> String getCmdValue(T obj) {
        Gson gson = new Gson();
        String cmdValue = gson.toJson(obj);
        LogUtils.e("gson", cmdValue + "----gson----");
        String encodedString = null;
        try {
            encodedString = DESEncodeUtil.encode(cmdValue);
            LogUtils.e("gson", encodedString + "---------");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("gson", encodedString + "---3des----");
        LogUtils.e("encodedString", encodedString);
        return encodedString;
    }

    /**
     * Builds a 32-character string of decimal digits, each drawn independently with Math.random.
     */
    public static String getCodeValue() {
        String codeStr = "";
        for (int i = 0; i < 32; i++) {
            int num = (int) (Math.random() * 10);
            codeStr += String.valueOf(num);
        }
        return codeStr;
    }

    /**
     * The hashed text joins code, cmd and action in that order, then adds a fixed suffix. Changing
     * the order or any value changes the signature. It returns "" if hashing throws.
     */
    public static <T> String getSignValue(T obj, String action, String code, String cmd) {
        String signValueStr = ("code=" + code + "" + "&cmd=" + cmd + "&action=" + action + "&YOUR_SIGN_SALT");
        String signValue = "";
        try {
            signValue = MD5Util.md5(signValueStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("加密后的值:", signValue);
        Log.e("加密后的值:", signValue);
        return signValue;
    }

    public static <T> void sendRequest(T t, final String action, final StringCallback stringCallback) {
        // cmd is computed once and reused for both the body and its signature, so the two always
        // agree.
        final String cmd = getCmdValue(t);
        LogUtils.e("http", "73899765563173632258534625265056" + "--code--" + cmd + "--cmd--" + action + "--action--" + getSignValue("", action, "73899765563173632258534625265056", cmd) + "--sign---");
        Log.d(TAG, "doPostJson()=》url:" + HailuoConstants.HAILUO_APP_BASE_URL + action + ",\n请求参数:" + JSON.toJSONString(t));
        // Builder order matters: sign2 reads code and cmd already set on the builder, so those
        // calls must come first.
        RequestParmpter requestParmpter = new RequestParmpter.Builder()
                .code("73899765563173632258534625265056")
                .cmd(cmd)
                .action(action).sign2(t)
                .build();
        // Gson writes the private fields by name, so the body has keys code, cmd, action and sign.
        Gson gson = new Gson();
        String json = gson.toJson(requestParmpter);

        StringCallback hailuoCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                sendNotNetworkBroadcast();
                stringCallback.onError(call, e, i);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    LogUtils.e("http", code + "---------");
                    // An 808 response never reaches the caller's onResponse or onError. Only the
                    // first one since the last reset calls checkResponseParans.
                    if (!TextUtils.isEmpty(code) && code.equals("808")) {
                        LogUtils.e("http", code + "---------" + action);
                        if (mContext != null && !isExit) {
                            NetWorkRequestUtils.checkResponseParans(mContext);
                            isExit = true;
                        }
                    } else {
                        // A response with an empty code is still forwarded but does not reset
                        // isExit.
                        if (!TextUtils.isEmpty(code) && !code.equals("808")) {
                            isExit = false;
                        }
                        stringCallback.onResponse(response, i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    stringCallback.onError(null, e, i);
                }
            }
        };
        OkHttpUtils
                .postString()
                .url(HailuoConstants.HAILUO_APP_BASE_URL)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(hailuoCallback);
    }

    public static <T> void upLoadToServer(T t, final String action, String fileName, ArrayList<String> fileList,
                                          final StringCallback stringCallback) {
        final String code = "73899765563173632258534625265056";
        final String cmd = getCmdValue(t);
        // Same four fields as sendRequest, sent as form parameters instead of a JSON body.
        Map<String, String> requestParans = new HashMap<String, String>();
        requestParans.put("code", code);
        requestParans.put("cmd", cmd);
        requestParans.put("action", action);
        requestParans.put("sign", getSignValue("", action, code, cmd));
        LogUtils.e("http", code + "--code--" + cmd + "--cmd--" + action + "--action--" + getSignValue("", action, code, cmd) + "--sign---");
        Map<String, String> paramHeader = new HashMap<>();
        paramHeader.put("Content-Disposition", "form-data;filename=enctype");
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(HailuoConstants.HAILUO_APP_BASE_URL);
        // Any missing file aborts before sending and reports a FileNotFoundException through the
        // callback. Parts are named fileName plus index; for example, "img" with two files gives
        // "img0" and "img1".
        if (fileList != null) {
            for (int i = 0; i < fileList.size(); i++) {
                File file = new File(fileList.get(i));
                if (!file.exists()) {
                    stringCallback.onError(null, new FileNotFoundException(file.getPath()), 0);
                    return;
                }
                String filename = file.getName();
                builder.addFile(fileName + i, filename, file);
            }
        } else {
            builder.addFile(fileName, "filename", new File(""));
        }

        StringCallback hailuoCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                sendNotNetworkBroadcast();
                stringCallback.onError(call, e, i);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    LogUtils.e("http", code + "---------");
                    if (!TextUtils.isEmpty(code) && code.equals("808")) {
                        if (mContext != null && !isExit) {
                            NetWorkRequestUtils.checkResponseParans(mContext);
                            isExit = true;
                        }

                    } else {
                        if (!TextUtils.isEmpty(code) && !code.equals("808")) {
                            isExit = false;
                        }
                        stringCallback.onResponse(response, i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    stringCallback.onError(null, e, i);
                }
            }
        };

        builder.params(requestParans)
                .headers(paramHeader)
                .build()
                .execute(hailuoCallback);
    }

    /**
     * Sends a broadcast with action "NOT_NETWORK" through the stored Context for any receiver
     * registered for it.
     */
    private static void sendNotNetworkBroadcast() {
        LogUtils.e("home", "---aaaaaaaaaaaaaaaaa---");
        Intent intent = new Intent();
        intent.setAction("NOT_NETWORK");
        mContext.sendBroadcast(intent);
    }
}
