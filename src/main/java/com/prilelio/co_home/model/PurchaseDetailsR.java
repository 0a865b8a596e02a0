/*
 * Carries an order_id and member_id pair as Strings, both assigned by the only constructor.
 */
package com.prilelio.co_home.model;

public class PurchaseDetailsR extends CoBaseBean {
   public  String order_id;
   public  String  member_id;

    public PurchaseDetailsR(String order_id, String member_id) {
        this.order_id = order_id;
        this.member_id = member_id;
    }
}
