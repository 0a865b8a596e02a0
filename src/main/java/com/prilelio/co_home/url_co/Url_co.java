/*
 * Holds the server endpoint strings as public static fields. Full URLs are built once, at class
 * initialization, by appending a path to BASEURL, which comes from the api.base system property or
 * a built-in default. Each L-suffixed twin, and each bare path near the end, holds only the
 * relative path, so its user must supply the host. The fields are not final, so any code can
 * reassign them, but reassigning BASEURL afterward does not change the URLs already built from it.
 */
package com.prilelio.co_home.url_co;

public class Url_co {

      /**
       * Must stay above every field that concatenates it, because static initializers run in
       * textual order and a forward reference would not compile.
       */
      public static String BASEURL = System.getProperty("api.base", "https:/server.example/api/");
      /**
       * Not referenced by any endpoint in this class; only BASEURL prefixes the full URLs.
       */
      public static String BASEURLs = "http://203.0.113.10";

    public static String BASEURL1 = "http://mirror.example/api/";
    public static String BASEURLL = "http://203.0.113.20:19916/Base";
    /**
     * Read from the api.image system property when it is set, otherwise the fixed default; no
     * endpoint below is built from it.
     */
    public static String ImageURL = System.getProperty("api.image", "http://192.168.108.141/coinmart/");

    //登录接口
    public static String  Login = BASEURL+"Login/login";
    /**
     * Relative form of Login: BASEURL plus this string equals Login.
     */
    public static String LoginL = "Login/login";

    //yidi登录接口
    public static String  Login_yidi = "Login/yidi_login";
    //注册一验证手机号
    public static String  Register1 = BASEURL+"Login/first_step";
    public static String  Register1L = "Login/first_step";
    //注册二完成注册
    public static String  Register2 = BASEURL+"Login/register";
    public static String  Register2L = "Login/register";

    //忘记密码
    public static String  ForgetPass = BASEURL+"Login/forgot_pass";
    public static String  ForgetPassL = "Login/forgot_pass";

    //法币交易首页
    public static String  tradeList = BASEURL+"Trade/trade_list";
    public static String  tradeListL = "Trade/trade_list";

    //法币广告详情
    public static String  tradeDetail = BASEURL+"Trade/trade_info";
    public static String  tradeDetailL = "Trade/trade_info";

    //获取验证码
    public static String  Mobile = BASEURL+"Other/mobile";
    public static String  MobileL = "Other/mobile";
    //获取国家地区接口
    public static String  Country = BASEURL+"Other/country";

    public static String  release = BASEURL+"Trade/release";
    public static String  releaseL = "Trade/release";

    //登录验证码
    public static String verification_code = BASEURL+"Login/verification_code";
    public static String verification_codeL = "Login/verification_code";

    //实名认证1，2,3
    public static String Authentication = BASEURL+"server/authentication";
    /**
     * These two relative paths differ from the one inside Authentication, and they use a
     * capitalised "Server" folder where the full URL uses lowercase, so they are not its relative
     * form.
     */
    public static String AuthenticationL1 = "Server/up_authentication";
    public static String AuthenticationLDate = "Server/idInfo";

    //修改密码
    public static String changePwd = BASEURL+"server/changePwd";
    public static String changePwdL = "server/changePwd";

    //创建购买法币
    public static String purchase = BASEURL+"server/purchase";
    public static String purchaseL = "server/purchase";

    //获取主页信息
    public static String index = BASEURL+"Wallet/index";
    public static String indexL = "Wallet/index";

    //获取广告信息
    public static String advertise = BASEURL+"server/products";
    public static String advertiseL = "server/products";

    //C2C币种数量增加或减少调用此接口
    public static String coin_exchange = BASEURL + "Other/coin_exchange";
    public static String coin_exchangeL = "Other/coin_exchange";

    //获取订单信息
    public static String order_list = BASEURL+"Trade/order_list";
    public static String order_listL = "Trade/order_list";
    //更新个人头像
    public static String updata_head = BASEURL+"server/avatar_modification";
    public static String updata_headL = "server/avatar_modification";
    //上传用户id图片
    public static String commit_file = BASEURL+"Primary/image";
    //获取用户联系方式
    public static String load_userinfo = BASEURL+"Other/member_info";
    /**
     * Same path as member_info and member_infoL below, so both pairs point at one endpoint.
     */
    public static String load_userinfoL = "Other/member_info";
    //提交举报信息
    public static String commit_report = BASEURL+"Trade/complaint";
    public static String commit_reportL = "Trade/complaint";
    //法币获取用户信息
    public static String member_info = BASEURL+"Other/member_info";
    public static String member_infoL = "Other/member_info";
    //设置支付密码
    public static String set_pay_password = BASEURL+"server/set_pay_password";
    public static String set_pay_passwordL = "server/set_pay_password";
    //重置支付密码
    public static String reset_pay_password = BASEURL+"server/pay_password";
    //忘记支付密码
    public static String forgot_paypass = BASEURL+"server/forgot_paypass";
    //提交用户反馈
    public static String feedback= BASEURL+"Other/feedback";
    public static String feedbackL= "Other/feedback";
    public static String purchase_details = BASEURL+"server/purchase_details";
    public static String purchase_detailsL = "server/purchase_details";
    //钱包充币
    public static String wallet_in = BASEURL+"Wallet/wallet_in";
    public static String wallet_inL = "Wallet/wallet_in";
    //创建法币订单
    public static String add_order = BASEURL+"Trade/add_order";
    public static String add_orderL = "Trade/add_order";
    //币账交易记录
    public static String transaction_details = BASEURL+"Wallet/transaction_details";
    public static String transaction_detailsL = "Wallet/transaction_details";
    //点击付款
    public static String confirm_payment = BASEURL+"Trade/confirm_payment";
    public static String confirm_paymentL = "Trade/confirm_payment";
    //确认收款
    public static String confirm_receipt = BASEURL+"Trade/confirm_receipt";
    public static String confirm_receiptL = "Trade/confirm_receipt";
    //下架商品
    public static String updata_shelves = BASEURL+"server/updata_shelves";
    public static String updata_shelvesL = "server/updata_shelves";
    //c2c在线交易 顾客针对一个广告点击交易，生成订单
    public static String add_chat_order = BASEURL+"Trade/add_chat_order";
    public static String add_chat_orderL = "Trade/add_chat_order";
    /**
     * pass_first and pass_firstL follow the usual pattern: a full URL and the bare path of the
     * same endpoint.
     */
    public static String pass_first = BASEURL+"server/pass_first";
    public static String pass_firstL = "server/pass_first";
    //手机版本检测
    public static String version = BASEURL+"Other/versions_update";
    public static String versionL = "Other/versions_update";
    //标记为已读
    public static String news_read = BASEURL+"Other/news_read";
    public static String news_readL = "Other/news_read";
    //消息列表
    public static String news = BASEURL+"Other/system_news";
    public static String newsL = "Other/system_news";
    //用户服务条款
    public static String userAgreement = BASEURL+"Article/userAgreement";
    //帮助中心
    public static String help = BASEURL+"Article/help";
    /**
     * From here on only relative paths are defined, with no full-URL counterpart, so callers must
     * join them to a base themselves.
     */
    public static String exchange_usd = "Other/exchange_usd"; //USDT兑CNY汇率
    /**
     * exchange_usd and exchange_usd_s carry the same trailing note but name different paths.
     */
    public static String exchange_usd_s = "Other/exchange_usd_after"; //USDT兑CNY汇率
    public static String exchange_bacc = "Other/exchange_now"; //bacc per USDT
    public static String exchange_list = "Other/exchange_list"; //币币兑换币种信息
    public static String exchange_left = "Other/exchange_left"; //币币兑换汇率(向上兑换)(例BTC->ETH)
    public static String exchange_right = "Other/exchange_right"; //币币兑换汇率(向下兑换)(例ETH->BTC)
    public static String banner = "Other/banner"; //首页底部轮播
    /**
     * Unlike its neighbours, this path has no folder prefix, so it resolves directly under
     * whatever base the caller joins it to.
     */
    public static String member_invite = "member_invite"; //获取邀请人手机号
    public static String weihu = "Other/weihu"; //站点维护
    public static String serviceEmail = "Other/serviceEmail"; //获取zendesk上传邮寄接口
    public static String remind = "Other/remind"; //客户联系方式
    /**
     * memberPayinfo, allPpayinfo and paySwitch all sit under the capitalised Server folder.
     */
    public static String memberPayinfo = "Server/member_payinfo"; //获取单条支付方式
    public static String allPpayinfo = "Server/all_payinfo"; //获取所有支付方式
    public static String paySwitch = "Server/pay_switch"; //绑定或解绑
}
