/*
 * Forgot-password request: phone type and number, verification code, and the new password typed
 * twice as pass1 and pass2, plus the shared client fields.
 */
package com.prilelio.co_home.model;

/*忘记密码*/

public class ForgetPassR extends CoBaseBean {
    public String mobile_type;
    public String mobile;
    public String vcode;
    public String pass1;
    public String pass2;

    public ForgetPassR(String mobile_type, String mobile, String vcode,String pass1,String pass2) {
        this.mobile_type = mobile_type;
        this.mobile = mobile;
        this.vcode = vcode;
        this.pass1 = pass1;
        this.pass2 = pass2;

    }
}
