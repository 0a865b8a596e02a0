/*
 * Request asking how much one coin converts to: member id, the before and after coin types, and
 * the before and after amounts, all strings, with the shared client fields from CoBaseBean.
 */
package com.prilelio.co_home.model;

/*兑换页面货币转换数量*/

public class CoinConversionR extends CoBaseBean {
    public String member_id;
    public String before_coin_type;
    public String after_coin_type;
    public String before_coin;
    public String after_coin;

    public CoinConversionR(String member_id, String before_coin_type, String after_coin_type, String before_coin, String after_coin) {

        this.member_id = member_id;
        this.before_coin_type = before_coin_type;
        this.after_coin_type = after_coin_type;
        this.before_coin = before_coin;
        this.after_coin = after_coin;
    }
}
