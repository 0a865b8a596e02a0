/*
 * Holds one public base URL constant for API requests.
 */
package com.hl.libs.util;

public class Atteribute {
    public static final String BASE_URL="http://192.168.108.112/prilelio/api/Base/code/";
}
