/*
 * Pairs a coin and a member_id String, both set by the constructor.
 */
package com.prilelio.co_home.model;

public class WalletInR extends CoBaseBean {
    public String coin;
    public String member_id;

    public WalletInR(String coin, String member_id) {
        this.coin = coin;
        this.member_id = member_id;
    }
}
