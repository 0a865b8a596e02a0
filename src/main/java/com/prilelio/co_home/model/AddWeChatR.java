/*
 * Request that adds a WeChat payment method with member id, name, account and picture value, plus
 * the shared client fields from CoBaseBean.
 */
package com.prilelio.co_home.model;

/*添加微信支付*/

public class AddWeChatR extends CoBaseBean {
    public String member_id;
    public String wx_name;
    public String wx_account;
    public String wx_pic;

    public AddWeChatR(String member_id, String wx_name, String wx_account, String wx_pic) {

        this.member_id = member_id;
        this.wx_name = wx_name;
        this.wx_account = wx_account;
        this.wx_pic = wx_pic;
    }
}
