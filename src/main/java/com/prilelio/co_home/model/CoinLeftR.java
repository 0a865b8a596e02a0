/*
 * Request for the left-hand list on the conversion page, carrying only the shared client fields.
 */
package com.prilelio.co_home.model;

/*兑换左侧数据*/

public class CoinLeftR extends CoBaseBean {
    public CoinLeftR() {
    }
}
