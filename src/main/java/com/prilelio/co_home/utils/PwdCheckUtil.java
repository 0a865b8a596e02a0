/*
 * Checks password text: for a space, and for letters and digits only.
 */
package com.prilelio.co_home.utils;

public class PwdCheckUtil {

    public static boolean containSpace(String text) {
        return text.contains(" ");
    }

    /** Only letters and digits, with at least one of each. */
    public static boolean isLetterDigit(String text) {
        // "abc123" passes; "abcdef", "abc 12" and "" fail.
        return text.matches("[a-zA-Z0-9]+") && text.matches(".*[a-zA-Z].*") && text.matches(".*[0-9].*");
    }
}
