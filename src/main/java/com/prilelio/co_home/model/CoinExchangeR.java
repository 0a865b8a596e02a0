package com.prilelio.co_home.model;

/*兑换页面货币汇率接口*/

public class CoinExchangeR extends CoBaseBean {
    /*coin_type    string  是       1       参考coin_type说明
    currency_code   string  是  USD参考currency_code说明*/
    public String coin_type;
    public String currency_code;

    /**
     * Takes coin_type first, then currency_code, for example "1" and "USD".
     */
    public CoinExchangeR(String coin_type, String currency_code) {
        this.coin_type = coin_type;
        this.currency_code = currency_code;
    }
}
