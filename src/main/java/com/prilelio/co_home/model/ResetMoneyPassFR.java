/*
 * Carries old_pass, type and member_id as public Strings, set in that order by the single
 * constructor.
 */
package com.prilelio.co_home.model;

public class ResetMoneyPassFR extends CoBaseBean {
    public String old_pass;
    public String type;
    public String member_id;

    public ResetMoneyPassFR(String old_pass, String type, String member_id) {
        this.old_pass = old_pass;
        this.type = type;
        this.member_id = member_id;
    }
}
