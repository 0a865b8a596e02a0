/*
 * Holds fourteen public String fields for publishing a trade listing, adding country_id and
 * message to the PubBuyR and PubSellR fields. Unlike those classes, it does not extend CoBaseBean.
 */
package com.prilelio.co_home.model;

public class TradePubR {
    public  String type;
    public  String coin_type;
    public  String member_id;
    public  String is_safe;//安全相 付款信息入托管仓
    public  String country_id;
    public  String currency_code;
    public  String premium_rate;//溢价（小数点）
    public  String price;//价格
    public  String min_price;//最小明值
    public  String min_num;//最小数
    public  String max_num;
    public  String payment;
    public  String message;
    public  String payment_term;

    /**
     * The fourteen arguments are positional Strings: country_id sits between is_safe and
     * currency_code, min_price follows price, and message comes just before payment_term.
     */
    public TradePubR(String type, String coin_type, String member_id, String is_safe, String country_id,
                     String currency_code, String premium_rate, String price, String min_price,
                     String min_num, String max_num, String payment, String message, String payment_term) {
        this.type = type;
        this.coin_type = coin_type;
        this.member_id = member_id;
        this.is_safe = is_safe;
        this.country_id = country_id;
        this.currency_code = currency_code;
        this.premium_rate = premium_rate;
        this.price = price;
        this.min_price = min_price;
        this.min_num = min_num;
        this.max_num = max_num;
        this.payment = payment;
        this.message = message;
        this.payment_term = payment_term;
    }
}
