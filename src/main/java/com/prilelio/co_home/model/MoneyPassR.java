/*
 * Request that sets the fund password for the first time, with the password typed twice and the
 * member id.
 */
package com.prilelio.co_home.model;

/*首次设置资金密码*/

public class MoneyPassR extends CoBaseBean {
    public String pay_pass;
    public String pay_pass1;
    public String member_id;/*会员id*/

    public MoneyPassR(String pay_pass, String pay_pass1, String member_id) {

        this.pay_pass = pay_pass;
        this.pay_pass1 = pay_pass1;
        this.member_id = member_id;
    }
}
