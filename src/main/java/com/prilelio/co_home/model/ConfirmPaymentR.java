/*
 * Request that confirms a payment for an order with a payment value, order id, picture value and
 * content text; it carries no member id.
 */
package com.prilelio.co_home.model;

/*确认支付*/

public class ConfirmPaymentR extends CoBaseBean {
    public String payment;
    public String order_id;/*订单id*/
    public String pic;
    public String content;/*内容*/

    public ConfirmPaymentR(String payment, String order_id, String pic, String content) {

        this.payment = payment;
        this.order_id = order_id;
        this.pic = pic;
        this.content = content;

    }
}
