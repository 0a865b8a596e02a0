/*
 * Request that changes a member's payment method; pay_switch and status are passed through as
 * given strings.
 */
package com.prilelio.co_home.model;

/*修改支付方式*/

public class ModifyPaymentR extends CoBaseBean {
    public String member_id;/*会员id*/
    public String pay_switch;
    public String status;

    public ModifyPaymentR(String member_id, String pay_switch, String status) {

        this.member_id = member_id;
        this.pay_switch = pay_switch;
        this.status = status;
    }
}
