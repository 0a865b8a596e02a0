/*
 * Holds the same twelve public String fields as PubBuyR for a sell listing request, but the
 * constructor takes them in a different order.
 */
package com.prilelio.co_home.model;

public class PubSellR extends CoBaseBean {
   public  String type;
   public  String coin_type;
   public  String member_id; //会员
   public  String is_safe ; //是否安全
   public  String currency_code;//编码
   public  String min_price; //最小明值
   public  String premium_rate;//溢价
   public  String price;//价格
   public  String min_num;//最小数
   public  String max_num;
   public  String payment;
   public  String payment_term;

    /**
     * All twelve arguments are Strings, so the compiler cannot catch a swapped pair; min_price is
     * sixth here, right after currency_code, while PubBuyR takes it eleventh.
     */
    public PubSellR(String type, String coin_type, String member_id, String is_safe, String currency_code,
                    String min_price, String premium_rate, String price, String min_num, String max_num, String payment, String payment_term) {
        this.type = type;
        this.coin_type = coin_type;
        this.member_id = member_id;
        this.is_safe = is_safe;
        this.currency_code = currency_code;
        this.min_price = min_price;
        this.premium_rate = premium_rate;
        this.price = price;
        this.min_num = min_num;
        this.max_num = max_num;
        this.payment = payment;
        this.payment_term = payment_term;
    }
}
