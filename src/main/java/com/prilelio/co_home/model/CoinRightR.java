/*
 * Request for the right-hand options on the conversion page, keyed by the chosen before_coin_type.
 */
package com.prilelio.co_home.model;

/*兑换页面右侧按钮*/

public class CoinRightR extends CoBaseBean {
    public String before_coin_type;

    public CoinRightR(String before_coin_type) {
        this.before_coin_type = before_coin_type;
    }
}
