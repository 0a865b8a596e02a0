/*
 * Persists the user profile as one JSON string under the key SP_TAG, in the SPUtils store of the
 * same name, and parses it back into this bean with fastjson. getUserInfo yields filled fields
 * only after savaUserInfo has stored a string; clear empties that store.
 */
package com.prilelio.co_home.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.hl.libs.util.SPUtils;
import com.prilelio.co_home.utils.Atteribute;

public class UserInfoBean {

    public String member_id;
    public String favicon;
    public String favorable_rate;
    public String nickname;
    public String transaction_count;
    public String ron_token;
    public String code;//魔盒使用用户的验证码

    public String is_name;//是否作过实名认证,1没有,2已经实名认证
    public String is_pay_pass;//是否设置过资金密码(1没有)

    public static String SP_TAG = "UserInfoBean";


    public static Boolean savaUserInfo(Context mcontext,String userInfo) {
        Boolean result;
        try {
            // Clearing first removes any other keys kept under this tag before the fresh JSON is
            // written.
            new SPUtils(mcontext, SP_TAG).clear();
            new SPUtils(mcontext, SP_TAG).putString(SP_TAG, userInfo);

            // The login flag is set only after the JSON write succeeds; any exception in these
            // steps makes the method return false.
            SPUtils.WritBoolean(mcontext, Atteribute.ISLOGIN,Atteribute.ISLOGIN,true);
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Falls back to a new bean with all fields null when nothing is stored or when parsing throws.
     */
    public static UserInfoBean getUserInfo(Context mcontext) {
        String userInfo = new SPUtils(mcontext, SP_TAG).getString(SP_TAG);
        UserInfoBean coMemberBean = new UserInfoBean();
        try {
            if (userInfo != null)
                coMemberBean = JSON.parseObject(userInfo, UserInfoBean.class);
        } catch (Exception e) {
        }
        return coMemberBean;
    }

    public static Boolean clear(Context mcontext) {
        Boolean result;
        try {
            new SPUtils(mcontext, SP_TAG).clear();
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
