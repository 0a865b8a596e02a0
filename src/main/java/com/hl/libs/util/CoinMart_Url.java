/*
 * Collects request path constants for a second backend. BASEURL1 is the base URL. Each other field
 * is a relative Controller/action path, and its comment shows the full path under /Base/. The path
 * fields are public static but not final, so any code can reassign them at runtime.
 */
package com.hl.libs.util;

public class CoinMart_Url {
    public static final String BASEURL1 = "http://192.168.108.141/coinmart/public/index.php/Base/";
    /*登录接口:/Base/Login/login*/
    public static String Login = "Login/login";
    /*注册接口第一步:/Base/Login/first_step*/
    public static String Register1 = "Login/first_step";
    /*注册接口第二步:/Base/Login/register*/
    public static String Register2 = "Login/register";
    /*修改密码：/Base/Sever/changePwd*/
    public static String ChangePass = "Sever/changePwd";
    /*忘记密码：/Base/Login/forget_pass*/
    public static String ForgetPass="Login/forget_pass";
    /*获取列表：/Base/Trade/trade_list*/
    public static String tradeList = "Trade/trade_list";

    /*获取详情：/Base/Trade/trade_info*/
    public static String tradeDetail="Trade/trade_info";
    /*获取手机号列表：/Base/Other/mobile*/
    public static String Mobile="Other/mobile";
    /*获取国籍列表：/Base/Other/country*/
    public static String Country="Other/country";
    /*提交：/Base/Trade/release*/
    public static String release="Trade/release";
    /*请求验证码：/Base/Login/verification_code*/
    public static String verification_code="Login/verification_code";
}
