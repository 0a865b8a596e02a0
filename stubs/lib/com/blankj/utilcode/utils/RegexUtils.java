// Stand-in for utilcode 1.x's RegexUtils.
package com.blankj.utilcode.utils;

public class RegexUtils {
    /** A mainland mobile number in its simplest form: 1 and ten more digits. */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.toString().matches("1\\d{10}");
    }
}
