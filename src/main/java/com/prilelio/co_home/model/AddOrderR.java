/*
 * Request that posts an advertisement: member id, product id, price, coin count, type and product
 * price, all as strings, plus the shared client fields from CoBaseBean.
 */
package com.prilelio.co_home.model;

/*添加广告*/

public class AddOrderR extends CoBaseBean {
    public String member_id;
    public String product_id;/*货币类型*/
    public String price;
    public String coin_num;
    public String type;
    public String product_price;

    public AddOrderR(String member_id, String product_id, String price, String coin_num, String type, String product_price) {

        this.member_id = member_id;
        this.product_id = product_id;
        this.price = price;
        this.coin_num = coin_num;
        this.type = type;
        this.product_price = product_price;
    }
}
