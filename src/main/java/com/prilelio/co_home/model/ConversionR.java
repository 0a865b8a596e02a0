/*
 * Request that performs a coin conversion. It carries the member id, the amount available before,
 * both USD amounts, both coin types, the fee, and the paypassword and touchid values. Every amount
 * is a string here, while CoinConversionL's data block holds the matching fields as doubles, so
 * callers turn numbers into text before sending.
 */
package com.prilelio.co_home.model;

/*兑换*/

public class ConversionR extends CoBaseBean {
    public String member_id;/*会员ID*/
    public String before_coin;/*转换前可用*/
    public String before_coin_usd;/*转换前(usd)数量*/
    public String before_coin_type;/*转换前货币类型*/
    public String fee;/*手续费*/
    public String after_coin_usd;/*转换后（usd)数量*/
    public String after_coin_type;/*转化后的货币类型*/
    public String paypassword;
    public String touchid;


    /**
     * Arguments must follow the declared order, in which fee sits between the before values and
     * the after values.
     */
    public ConversionR(String member_id, String before_coin, String before_coin_usd, String before_coin_type, String fee, String after_coin_usd, String after_coin_type,
                       String paypassword, String touchid) {
        this.member_id = member_id;
        this.before_coin = before_coin;
        this.before_coin_usd = before_coin_usd;
        this.before_coin_type = before_coin_type;
        this.fee = fee;
        this.after_coin_usd = after_coin_usd;
        this.after_coin_type = after_coin_type;
        this.paypassword = paypassword;
        this.touchid = touchid;
    }
}
