/*
 * Request that confirms receipt of payment for one order, sent with the member id and order id.
 */
package com.prilelio.co_home.model;

/*确认收款*/

public class ConfirmReceiptR extends CoBaseBean {
    public String member_id;
    public String order_id;/*订单id*/

    public ConfirmReceiptR(String member_id, String order_id) {

        this.member_id = member_id;
        this.order_id = order_id;
    }
}
