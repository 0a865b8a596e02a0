/*
 * Carries page, coin_type, type and currency_code as public Strings for a trade list request; page
 * is a String too, so a page number must be converted before construction.
 */
package com.prilelio.co_home.model;

public class TradeListR extends CoBaseBean {
     public  String page;
    public  String coin_type;
    public  String type;//购买方式 2:买固定价（溢价：xxxxx），1，卖
    public  String currency_code;

    public TradeListR(String page, String coin_type, String type, String currency_code) {
        this.page = page;
        this.coin_type = coin_type;
        this.type = type;
        this.currency_code = currency_code;
    }
}
