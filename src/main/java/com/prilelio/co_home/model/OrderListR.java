/*
 * Request for one page of a member's orders of a given type; page and page_size are strings like
 * every other field.
 */
package com.prilelio.co_home.model;

/*订单列表*/

public class OrderListR extends CoBaseBean {
    public String type;
    public String member_id;/*会员id*/
    public String page;
    public String page_size;


    public OrderListR(String type, String member_id, String page, String page_size) {

        this.type = type;
        this.member_id = member_id;
        this.page = page;
        this.page_size = page_size;
    }
}
