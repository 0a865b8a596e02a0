/*
 * Checks phone-number formats and whether any network is connected.
 */
package com.prilelio.co_home.mainhome.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonUtils {

    /** A mobile number of China (11 digits from 1), the US (10 digits) or Vietnam (9 or 10 digits from 0). */
    public static boolean isPhoneLegal(String phone) {
        // matches tests the whole string. 13812345678 passes the first pattern, 2125550123 the
        // second and 0912345678 the third, where the leading 0 is optional.
        return phone != null && (phone.matches("1[3-9]\\d{9}") || phone.matches("[2-9]\\d{9}")
                || phone.matches("0?[35789]\\d{8}"));
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing connectivity service or no active network both count as offline.
        return info != null && info.isConnected();
    }
}
