/*
 * Carries a mobile number and its separate mobile_code, both set by the constructor.
 */
package com.prilelio.co_home.model;

public class VecodeR extends CoBaseBean {
    public  String mobile;
    public  String mobile_code; //86
    public VecodeR(String mobile, String mobile_code) {
        this.mobile = mobile;
        this.mobile_code = mobile_code;
    }
}
