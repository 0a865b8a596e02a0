/*
 * Holds twelve public String fields for a buy listing request, each set once by the constructor.
 * Because the fields are public, fastjson's JSON.toJSONString, as doPostJson uses it, can
 * serialize the object under these field names.
 */
package com.prilelio.co_home.model;

public class PubBuyR extends CoBaseBean {
   public  String type;
   public  String coin_type;
   public  String member_id;
   public  String is_safe;
   public  String currency_code;
   public  String premium_rate;
   public  String price;
   public  String min_num;
   public  String max_num;
   public  String payment;
   public  String min_price;
   public  String payment_term;

    /**
     * Arguments are positional and all Strings, so a misplaced one still compiles; here min_price
     * comes eleventh, after payment, not sixth as in PubSellR.
     */
    public PubBuyR(String type, String coin_type, String member_id, String is_safe, String currency_code,
                   String premium_rate, String price, String min_num, String max_num, String payment, String min_price, String payment_term) {
        this.type = type;
        this.coin_type = coin_type;
        this.member_id = member_id;
        this.is_safe = is_safe;
        this.currency_code = currency_code;
        this.premium_rate = premium_rate;
        this.price = price;
        this.min_num = min_num;
        this.max_num = max_num;
        this.payment = payment;
        this.min_price = min_price;
        this.payment_term = payment_term;
    }
}
