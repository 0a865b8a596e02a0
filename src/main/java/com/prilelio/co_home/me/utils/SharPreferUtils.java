/*
 * Wrappers over Android SharedPreferences in which each value lives in a preferences file named
 * after its own key. saveSharPrefer writes a string synchronously. getIs_news reads the value
 * under is_news and pulls data.token out of it as JSON.
 */
package com.prilelio.co_home.me.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

public class SharPreferUtils {
    public static String is_news = "is_news";

    /*保存登录信息*/
    public static void saveSharPrefer(Context context, String sharPreferKey, String sharPreferValue) {
        SharedPreferences sharPrefer = context.getSharedPreferences(sharPreferKey, Context.MODE_PRIVATE);
        // commit blocks until the write finishes; its boolean result is not used here.
        sharPrefer.edit().putString(sharPreferKey, sharPreferValue).commit();
    }

    /*获取登录信息*/
    public static String getIs_news(Context context) {
        String token = "";
        SharedPreferences sharPrefer = context.getSharedPreferences(is_news, Context.MODE_PRIVATE);
        String loginInfor = sharPrefer.getString(is_news, "");
        if (!TextUtils.isEmpty(loginInfor)) {
            try {
                JSONObject jsonObject = new JSONObject(loginInfor);
                // Example: a stored {"data":{"token":"abc"}} gives "abc". An empty value, bad JSON
                // or a missing key leaves the result as "".
                token = jsonObject.getJSONObject("data").getString("token");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return token;
    }
}
