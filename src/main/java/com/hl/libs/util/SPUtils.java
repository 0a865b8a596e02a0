/*
 * Wraps SharedPreferences opened in private mode. The instance methods work on the file chosen in
 * the constructor, while the static methods open the named file on each call. Every write uses
 * commit, which blocks the caller until the disk write finishes.
 */
package com.hl.libs.util;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences in one named file: an instance per file, and static one-off reads and writes. */
public class SPUtils {

    private final SharedPreferences sp;

    public SPUtils(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    /** null when the key is absent. */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void clear() {
        // Removes every key in this file, not just the ones written through this instance.
        sp.edit().clear().commit();
    }

    /** The stored string, "" when absent. */
    public static String Read(Context context, String fileName, String key) {
        // An empty string is returned both for an absent key and for a stored empty value, so the
        // two cannot be told apart here.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void Writ(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void WritBoolean(Context context, String fileName, String key, boolean value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
