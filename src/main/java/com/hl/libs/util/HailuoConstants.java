/*
 * Central table of backend endpoint paths, payment channel codes and the app's storage folder
 * name. The two base URLs hold the server roots for API calls and for H5 pages. Every other
 * endpoint string is a relative Controller/action path with no leading slash. HAILUO_APP_FILE_PATH
 * is the folder name that CompreUploadImgUtils and SDFileHelper append to the external storage
 * root when saving images.
 */
package com.hl.libs.util;

/**
 * 功能：常量的使用
 */

public class HailuoConstants {
    /**
     * A public static final String set from a literal is a compile-time constant, so its value is
     * copied into each class that reads it. Changing a value here means recompiling those callers,
     * not just this class.
     */
    public static final String HAILUO_APP_BASE_URL = "https://203.0.113.10/api/Base/code";
    /**
     * This root ends with a slash, so a relative page path can follow it directly.
     */
    public static final String HAILUO_APP_BASE_H5_URL = "https://203.0.113.10/api/";
     /**
      * Neither final nor initialized, so it stays null until app code assigns it at runtime, and
      * every reader sees the last value written.
      */
     public static String HAILUO_APP_VERSION;
    // 支付渠道
    public static final String CHANNEL_ALIPAY = "alipay";
    /**
     * Channel codes are short lowercase identifiers; a changed spelling no longer matches the same
     * channel.
     */
    public static final String CHANNEL_QPAY = "qpay";
    public static final String CHANNEL_UPACP = "upacp";
    public static final String CHANNEL_WECHAT = "wx";
    // 登录登记相关
    // 发送验证码
    public static final String HAILUO_APP_SEND_SMG = "Login/sendMsg";
    // 注册
    public static final String HAILUO_APP_REGISTER = "Login/register";
    // 登录
    public static final String HAILUO_APP_LOGIN = "Login/login";
    //第三方登录
    public static final String HAILUO_APP_THIRD_LOGIN = "Login/thirdLogin";
    // 忘记密码
    public static final String HAILUO_APP_FORGET_PWD = "Login/forgot_password";
    // 通过pwd登录
    public static final String HAILUO_APP_LOGIN_OLDLOGIN = "Login/oldLogin";

    /**
     * Login/text has no description; it is another action on the Login controller.
     */
    public static final String HAILUO_APP_LOGIN_TEXT = "Login/text";
    //账号登录
    public static final String HAILUO_APP_LOGIN_ABOUT_MOBILE = "Login/aboutMobile";
    //首页相关
    // 首页动态和最新资讯
    public static final String HAILUO_APP_INDEX = "Info/index";
    //赞
    public static final String HAILUO_APP_FABULOUS = "Index/fabulous";
    //发表
    public static final String HAILUO_APP_PUBLISH_DYNAMIC = "Index/publishDynamic";
    //删除动态
    public static final String HAILUO_APP_INDEX_DELDYNAMIC = "Index/delDynamic";
    //收藏动态
    public static final String HAILUO_APP_EDIT_COLLECT_DYNAMIC = "Index/collectDynamic";
    /**
     * These two target the Info controller, unlike the Index entries around them.
     */
    public static final String HAILUO_APP_EDIT_USER_INFOR = "Info/editInfo";
    public static final String HAILUO_APP_EDIT_USER_MY_INFOR = "Info/myInfo";
    //发表评论
    public static final String HAILUO_APP_INDEX_COMMENT = "Index/comment";
    //转发
    public static final String HAILUO_APP_TRANSMIT = "Index/transmit";
    //关注动态（最新动态）
    public static final String HAILUO_APP_ATTENTION = "Index/followerDynamic";
    //搜索
    public static final String HAILUO_APP_EDIT_GLOBAL_SEARCH = "Index/globalSearch";
    /**
     * Same path string as HAILUO_APP_EDIT_GLOBAL_SEARCH, so either constant reaches the same
     * endpoint.
     */
    public static final String HAILUO_APP_INDEX_GLOBALSEARCH = "Index/globalSearch";
    //分享动态
    public static final String HAILUO_APP_INDEX_SHARE_DYNAMIC = "Index/shareDynamic";
    // 联系人登录部分
    // 首页联系人
    public static final String HAILUO_APP_HOME_ALL_INFO = "Info/index2";
    // 获行业
    public static final String HAILUO_APP_CONTACTS_ALL_HANGYE = "Info/industry";
    // 获所在城市
    public static final String HAILUO_APP_PUBLICS_ALL_CITYLIST = "Info/cityList";
    // 获首页相册
    public static final String HAILUO_APP_HOME_ALL_PHOTO = "Info/images";
    //关注人
    public static final String HAILUO_APP_INFO_ADDFOLLOW = "Info/addFollow";
    //删除关注人
    public static final String HAILUO_APP_INFO_DELEFOLLOW = "Info/delFollow";
    //消息界面相关
    //消息界面-动态
    public static final String HAILUO_APP_INFO_DYNAMICLIST = "Info/dynamicList";
    //朋友圈-圈子动态
    public static final String HAILUO_APP_LISTS_CIRCLE_DYNAMIC = "Lists/circleDynamic";
    //朋友圈-圈子列表
    public static final String HAILUO_APP_LISTS_CIRCLE_LIST = "Lists/circleList";
    //发现页
    //首页发现
    public static final String HAILUO_APP_FOUND_INDEX = "Found/index";
    //添加小程序到发现页
    public static final String HAILUO_APP_FOUND_ADD_LIST = "Found/addList";
    //隐藏不允许查看的圈子
    public static final String HAILUO_APP_MESSAGE_INFO_ALLOW = "Info/noAllow";
    //允许朋友查看相应圈子
    public static final String HAILUO_APP_MESSAGE_INFO_ALLOWFRIEND = "Info/allowFriends";
    // 服务界面的部分
    // 获关于我们的信息
    public static final String HAILUO_APP_INFRO_ABOUTUS = "Info/aboutus";
    // 服务界面-获取问题反馈类型
    public static final String HAILUO_APP_INFRO_SERVER = "Server/askList";
    // 服务界面-提交问题反馈
    public static final String HAILUO_APP_INFRO_ADDASK = "Server/addAsk";

    /**
     * The Life entries carry no notes. They all sit under the Life controller and use snake_case
     * action names, unlike the camelCase used by most other groups.
     */
    public static final String HAILUO_APP_LIFE_INDEX = "Life/index";
    public static final String HAILUO_APP_LIFE_PAY_PHONE = "Life/pay_phone";
    public static final String HAILUO_APP_LIFE_GIFT_CARD = "Life/gift_card";
    public static final String HAILUO_APP_LIFE_OIL_CARD = "Life/oil_card";
    public static final String HAILUO_APP_LIFE_PAYMENT = "Life/payment";
    public static final String HAILUO_APP_LIFE_ILLEGAL = "Life/illegal";

    //添加好友
    public static final String HaILUO_APP_ADD_FRIENDS = "Info/addFriends";
    // 获取文件保存的默认路径
    public static final String HAILUO_APP_FILE_PATH = "/hailuo";
    //聊天页的部分
    //查看自己所有的群聊
    public static final String HAILUO_APP_MESSAGE_GROUP_CHAT = "Message/myGroupChat";
    //创建群聊
    public static final String HAILUO_APP_MESSAGE_CREATE_GROUP = "Message/createGroup";
    /**
     * Same path as HAILUO_APP_MESSAGE_CREATE_GROUP just above, so the two names are
     * interchangeable.
     */
    public static final String HAILUO_APP_MESSAGE_CREATEGROUP = "Message/createGroup";
    //创建朋友圈
    public static final String HAILUO_APP_MESSAGE_CREATE_QUANZI = "Lists/addList";
    /**
     * Message/memberGroupInfo has no description; it is one more action of the Message controller
     * alongside the group-chat paths here.
     */
    public static final String HAILUO_APP_MESSAGE_MEMBERGROUPINFO = "Message/memberGroupInfo";
    //获取自己所有的朋友
    public static final String HAILUO_APP_MESSAGE_MY_FRIENDS_FORGROUP = "Message/myFriends";
    //踢人出群
    public static final String HAILUO_APP_MESSAGE_DEL_GROUP_MEMBERS = "Message/delGroupMembers";
    //拉人入群
    public static final String HAILUO_APP_MESSAGE_PULLINTO_GROUP = "Message/pullIntoGroup";
    //退出群聊
    public static final String HAILUO_APP_MESSAGE_QUITGROUP = "Message/quitGroupMembers";
    //修改群资料
    public static final String HAILUO_APP_MESSAGE_UPDATE_GROUPDATA = "Message/updateGroupData";
    //朋友圈列表
    public static final String HAILUO_APP_MESSAGE_ALL_QUANZI = "Lists/lists";
    //导入通讯录
    public static final String HAILUO_APP_MESSAGES_IMPORT_CONTACTS = "Message/importAddressBook";
    //朋友请求列表
    public static final String HAILUO_APP_MESSAGE_MY_FRIEND_REQUEST = "Message/myFriendRequest";
    // 获取群资料
    public static final String HAILUO_APP_MESSAGE_GROUPDETAILS = "Message/groupDetails";
    //添加好友列表
    public static final String HAILUO_APP_FRIENDS_LIST = "Friends/friendList";
    //好友列表
    public static final String HAILUO_APP_FRIENDS_FREINDSLIST = "Friends/friendList";
    //删除好友
    public static final String HAILUO_APP_FRIENDS_DELFRIENDS = "Friends/delFriends";
    //粉丝列表
    public static final String HAILUO_APP_FRIENDS_FANSLIST = "Friends/fansList";
    //推荐好友
    public static final String HAILUO_APP_FRIENDS_GROOMFRIENDS = "Friends/groomFriends";
    // 钱包的部分
    // 钱包-获取余额
    public static final String HAILUO_APP_WALLET_MONEY = "Wallet/money";
    /**
     * Wallet/selectMember has no note; like its neighbours it is an action of the Wallet
     * controller.
     */
    public static final String HAILUO_APP_WALLET_SELECT_MEMBER = "Wallet/selectMember";
    // 钱包-通过手机号进行转账
    public static final String HAILUO_APP_WALLET_PAYTOMAN = "Wallet/payToMan";
    // 获取星标朋友列表
    public static final String HAILUO_APP_FRIENDS_STARLIST = "Friends/starList";
    //钱包-查询充值订单
    public static final String HAILUO_APP_WALLET_SELECT_ORDER = "Wallet/selectOrder";
    //钱包-添加支付宝提现账号
    public static final String HAILUO_APP_WALLET_PAYTOALI = "Wallet/payToAli";
    //钱包-查询钱包流水
    public static final String HAILUO_APP_WALLET_DETAILS = "Wallet/details";
    //钱包-查询当前用户相关的二维码
    public static final String HAILUO_APP_WALLET_COLLECTIONS = "Wallet/collections";
    //钱包-购买话费，机票等-提交订单（获取支付链接）
    public static final String HAILUO_APP_WALLET_PAY_ACTION = "Wallet/payAction";
    //钱包-查询钱包流水（单笔流水详情）
    public static final String HAILUO_APP_WALLET_DETAIL = "Wallet/walletDetail";
    /**
     * Wallet/checkSend has no note; it belongs to the same Wallet controller.
     */
    public static final String HAILUO_APP_WALLET_CHECK_SEND = "Wallet/checkSend";
    //钱包-充值
    public static final String HAILUO_APP_WALLET_ADDMONEY = "Wallet/addMoney";
    //钱包-验证支付密码
    public static final String HAILUO_APP_WALLET_INFO_ISSETPAY="Info/isSetPay";
    //钱包-重置支付密码
    public static final String HAILUO_APP_WALLET_FORGET_PWD="Wallet/forgetPwd";
    //钱包-添加支付密码
    public static final String HAILUO_APP_WALLET_SET_PAY_PWD="Wallet/setPayPwd";
    //钱包-发送表单
    public static final String HAILUO_APP_WALLET_MOBILE="Wallet/mobile";
    //钱包-是否填过表单
    public static final String HAILUO_APP_WALLET_IS_CARD="Wallet/is_card";
    /**
     * Wallet action names mix styles (is_card, realName, editpayPwd), so each must be copied
     * exactly as written.
     */
    public static final String HAILUO_APP_WALLET_REAL_NAME="Wallet/realName";
    //钱包-编辑支付密码
    public static final String HAILUO_APP_WALLET_EDIT_PAYPWD="Wallet/editpayPwd";
    //新闻模块
    //资讯
    public static final String HAILUO_APP_NEWS_INFO = "News/info";
    //资讯-详情
    public static final String HAILUO_APP_NEWS_DETAILS = "News/details";
    //资讯-类型列表
    public static final String HAILUO_APP_NEWS_TYPELIST = "News/typeList";
    //资讯-列表
    public static final String HAILUO_APP_NEWS_NEWSLIST = "News/newsList";
    //我的模块
    //我的动态列表
    public static final String HAILUO_APP_NEWS_COLLECTI_DYNAMICLIST= "News/collectDynamicList";
    //我的资讯列表
    public static final String HAILUO_APP_NEW_COLLECT_NEWS="News/collectNews";
    //我的动态-删除我的动态
    public static final String HAILUO_APP_NEW_DELE_COLLECT= "News/delcollect";

    //朋友-动态列表
    public static final String HAILUO_APP_DYNAMICLIST= "Index/dynamicList";
}
