/*
 * Base of the request beans. Its field initializers stamp each instance at construction with a
 * timestamp, a client id, version "1.0" and type "Android".
 */
package com.prilelio.co_home.model;

import com.hl.libs.util.TimeFormatUtils;
import com.hl.libs.util.UuidSerialAndroid;

public class CoBaseBean {

    public String timestamp = TimeFormatUtils.getStringToday();
    public String client_version = "1.0";
    public String client_id = UuidSerialAndroid.getUniquePsuedoID();
    public String client_type = "Android";    //string 终端类型Ios,Android

    public CoBaseBean() {
    }
}
