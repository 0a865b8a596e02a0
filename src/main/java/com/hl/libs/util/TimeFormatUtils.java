/*
 * Formats the current moment in the device's default locale. HH is the 24-hour field, so 2:07:09
 * pm prints as 14:07:09.
 */
package com.hl.libs.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {

    /** Today as yyyy-MM-dd HH:mm:ss. */
    public static String getStringToday() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
