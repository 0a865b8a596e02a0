/*
 * Request for an order's state with member id, product_id and type, plus the shared client fields
 * from CoBaseBean.
 */
package com.prilelio.co_home.model;

/*订单状态*/

public class OrderStateR extends CoBaseBean {
    public String member_id;
    public String product_id;/*订单id*/
    public String type;


    public OrderStateR(String member_id, String product_id, String type) {

        this.member_id = member_id;
        this.product_id = product_id;
        this.type = type;
    }
}
