/*
 * Groups six public Strings, coin, member_id, addr, num, paypassword and message, which the one
 * constructor assigns in that order; paypassword is kept as the String given.
 */
package com.prilelio.co_home.model;

public class WalletInBeanR extends CoBaseBean {
    public String coin;
    public String member_id;
    public String addr;
    public String num;
    public String paypassword;
    public String message;

    public WalletInBeanR(String coin, String member_id, String addr, String num, String paypassword, String message) {
        this.coin = coin;
        this.member_id = member_id;
        this.addr = addr;
        this.num = num;
        this.paypassword = paypassword;
        this.message = message;
    }
}
