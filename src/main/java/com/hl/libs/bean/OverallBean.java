/*
 * Request-header model whose fields are filled at construction from the app version constant, the
 * current time string, a device ID and the fixed client type "Android".
 */
package com.hl.libs.bean;

import com.hl.libs.util.HailuoConstants;
import com.hl.libs.util.TimeFormatUtils;
import com.hl.libs.util.UuidSerialAndroid;

/**
 * 请求头
 */

public class OverallBean {

    public String client_version = HailuoConstants.HAILUO_APP_VERSION;
    public String timestamp = TimeFormatUtils.getStringToday();
    public String client_id = UuidSerialAndroid.getUniquePsuedoID();
    public String client_type = "Android";
}
