/*
 * Carries search filters for trade listings as eight public Strings, including a min_price and
 * max_price pair, country_id, payment and nickname.
 */
package com.prilelio.co_home.model;

public class TradeListSearchR extends CoBaseBean {

    public  String coin_type;
    public  String type;//购买方式 2:买固定价（溢价：xxxxx），1，卖
  public  String  country_id;
   public  String     min_price;
  public  String  max_price;
   public  String payment;
  public  String  nickname;
  public  String currency_code;

    /**
     * Parameters follow the field order above; since all are Strings, a swapped min_price and
     * max_price still compiles.
     */
    public TradeListSearchR(String coin_type, String type, String country_id, String min_price, String max_price, String payment, String nickname, String currency_code) {
        this.coin_type = coin_type;
        this.type = type;
        this.country_id = country_id;
        this.min_price = min_price;
        this.max_price = max_price;
        this.payment = payment;
        this.nickname = nickname;
        this.currency_code = currency_code;
    }
}
