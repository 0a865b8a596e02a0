/*
 * Holds mobile_type, mobile, vcode, type and an optional client_id1 as public Strings, with two
 * constructors that differ only in whether client_id1 is set.
 */
package com.prilelio.co_home.model;

public class Register1R extends CoBaseBean {
   public String mobile_type;
   public String mobile;
    public String vcode;
    public String  type;

    public String  client_id1;


    public Register1R(String mobile_type, String mobile, String vcode, String type, String client_id1) {
        this.mobile_type = mobile_type;
        this.mobile = mobile;
        this.vcode = vcode;
        this.type = type;
        this.client_id1 = client_id1;
    }

    /**
     * This overload leaves client_id1 null, so fastjson, which skips null fields by default, omits
     * it when serializing.
     */
    public Register1R(String mobile_type, String mobile, String vcode, String type) {
        this.mobile_type = mobile_type;
        this.mobile = mobile;
        this.vcode = vcode;
        this.type = type;
    }
}
