/*
 * Request that sets a new password from the old one: member id, old_pass, and the new password
 * twice as pass1 and pass2.
 */
package com.prilelio.co_home.model;

public class ForgetSetPassR extends CoBaseBean {

    public String member_id;
    public String old_pass;/*旧密码*/
    public String pass1;
    public String pass2;

    public ForgetSetPassR(String member_id, String old_pass, String pass1, String pass2) {
        this.member_id = member_id;
        this.old_pass = old_pass;
        this.pass1 = pass1;
        this.pass2 = pass2;
    }
}
