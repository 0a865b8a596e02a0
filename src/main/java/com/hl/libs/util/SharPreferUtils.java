/*
 * Wraps one private SharedPreferences file for string values. Save, read and clear write through
 * commit(). The three getUser* readers parse a stored JSON string and take one field from its
 * "data" object. getUserRonToken and getUserMemberId read the login entry, and getUserName reads
 * the userInfor entry. Every read path falls back to an empty string, so callers get "" both for a
 * missing entry and for JSON that fails to parse.
 */
package com.hl.libs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Application SharPreferUtils utils
 *
 */
public class SharPreferUtils {

    /**
     * Every method opens this same file, so changing the value makes values saved under the old
     * name unreachable here.
     */
    public static String BEASE_APP_STRING = "hailuo";//sharPrefer 文件名字
    /**
     * Its stored value is the JSON read by getUserRonToken and getUserMemberId.
     */
    public static String BEASE_APP_LOGIN_USER_INFOR_LOGIN = "login";//sharPrefer 登录信息
    public static String BEASE_APP_LOGIN_USER_INFOR = "userInfor";//sharPrefer 用户信息
    public static String BEASE_APP_LOGIN_USER_MY_INFOR = "myInfor";//sharPrefer 自己资料

    /**
     * 储存数据
     *
     * @param context
     * @param sharPreferKey
     * @param sharPreferValue
     */
    public static void saveSharPrefer(Context context, String sharPreferKey, String sharPreferValue) {
        SharedPreferences sp = context.getSharedPreferences(BEASE_APP_STRING,
                Context.MODE_PRIVATE);
        // commit() writes synchronously and blocks until the file is saved.
        sp.edit().putString(sharPreferKey, sharPreferValue).commit();
    }

    /**
     * 取出对应的数据
     *
     * @param context
     * @param sharPreferKey
     * @return
     */
    public static String getSharPrefer(Context context, String sharPreferKey) {
        SharedPreferences sp = context.getSharedPreferences(BEASE_APP_STRING, Context.MODE_PRIVATE);
        // A missing key yields "" rather than null.
        return sp.getString(sharPreferKey, "");
    }

    /**
     * 清空所有SharPreferData
     *
     * @param context
     */
    public static void clearAllSharPrefer(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BEASE_APP_STRING,
                Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }

    /**
     * 清空指定SharPreferData
     *
     * @param context
     * @param sharPreferKey
     */
    public static void clearOtherSharPrefer(Context context, String... sharPreferKey) {
        SharedPreferences sp = context.getSharedPreferences(BEASE_APP_STRING,
                Context.MODE_PRIVATE);
        // Each key is removed and committed on its own; calling with no keys changes nothing.
        for (int i = 0; i < sharPreferKey.length; i++) {
            sp.edit().remove(sharPreferKey[i]).commit();
        }
    }

    /**
     * 获取用户登录秘钥
     *
     * @param context
     */
    public static String getUserRonToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BEASE_APP_STRING,
                Context.MODE_PRIVATE);
        String userInfor = sp.getString(BEASE_APP_LOGIN_USER_INFOR_LOGIN, "");
        String ronToken = "";
        // An empty or missing stored value skips parsing and returns "".
        if (!TextUtils.isEmpty(userInfor)) {
            // Invalid JSON, a missing "data" object or a missing "ron_token" field is printed and
            // leaves ronToken as "".
            try {
                JSONObject object = new JSONObject(userInfor);
                JSONObject data = object.getJSONObject("data");
                // Example: a stored {"data":{"ron_token":"abc"}} returns "abc".
                ronToken = data.getString("ron_token");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ronToken;
    }

    /**
     * 获取用户id
     *
     * @param context
     */
    public static String getUserMemberId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BEASE_APP_STRING,
                Context.MODE_PRIVATE);
        String userInfor = sp.getString(BEASE_APP_LOGIN_USER_INFOR_LOGIN, "");
        String member_id = "";
        if (!TextUtils.isEmpty(userInfor)) {
            try {
                JSONObject object = new JSONObject(userInfor);
                JSONObject data = object.getJSONObject("data");
                // Same lookup as getUserRonToken, but it reads "member_id" from the login entry's
                // "data" object.
                member_id = data.getString("member_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return member_id;
    }

    /**
     * 获取用户名
     *
     * @param context
     */
    public static String getUserName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BEASE_APP_STRING,
                Context.MODE_PRIVATE);
        // Unlike the two readers above, the name comes from the userInfor entry, not the login
        // entry.
        String userInfor = sp.getString(BEASE_APP_LOGIN_USER_INFOR, "");
        String member_name = "";
        if (!TextUtils.isEmpty(userInfor)) {
            try {
                JSONObject object = new JSONObject(userInfor);
                JSONObject data = object.getJSONObject("data");
                member_name = data.getString("username");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return member_name;
    }

}
