/*
 * Derives an id from android.os.Build values alone and stores nothing, so devices with identical
 * build values get the same id.
 */
package com.hl.libs.util;

import android.os.Build;

import java.util.UUID;

/** A device id made from the build's fields, the same on each call. */
public class UuidSerialAndroid {

    public static String getUniquePsuedoID() {
        // Each field's length mod 10 adds one digit, giving "35" plus six digits; for example, a
        // BRAND of length 7 adds 7.
        String devIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        return new UUID(devIDShort.hashCode(), String.valueOf(Build.FINGERPRINT).hashCode()).toString();
    }
}
