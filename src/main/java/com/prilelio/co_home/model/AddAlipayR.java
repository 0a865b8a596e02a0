/*
 * Request that adds an Alipay payment method: member id, account name, account and a picture
 * value, plus the shared client fields from CoBaseBean.
 */
package com.prilelio.co_home.model;

/*添加支付宝支付*/

public class AddAlipayR extends CoBaseBean {
    public String member_id;
    public String alipay_name;
    public String alipay_account;
    public String alipay_pic;

    public AddAlipayR(String member_id, String alipay_name, String alipay_account, String alipay_pic) {

        this.member_id = member_id;
        this.alipay_name = alipay_name;
        this.alipay_account = alipay_account;
        this.alipay_pic = alipay_pic;
    }
}
