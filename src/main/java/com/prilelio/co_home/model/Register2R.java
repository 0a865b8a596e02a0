/*
 * Holds six public String fields, mobile_type, mobile, vcode, login_pass, nickname and client_id1,
 * all set positionally by one constructor with no defaults.
 */
package com.prilelio.co_home.model;

public class Register2R extends CoBaseBean {
   public String mobile_type;
    public String mobile;
    public String vcode;
    public String  login_pass;
    public String  nickname;
    public String  client_id1;

    public Register2R(String mobile_type, String mobile, String vcode, String login_pass, String nickname, String client_id1) {
        this.mobile_type = mobile_type;
        this.mobile = mobile;
        this.vcode = vcode;
        this.login_pass = login_pass;
        this.nickname = nickname;
        this.client_id1 = client_id1;
    }
}
