/*
 * On Android 6.0 and later, asks for write and read access to external storage when write access
 * is missing.
 */
package com.hl.libs.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Asks for storage access before files are written. */
public class SDUtil {

    public static void applyPermission(Context context) {
        // A runtime request needs an Activity. Other contexts do nothing, and so do older
        // versions, which grant the permission at install. The answer arrives in the activity's
        // onRequestPermissionsResult with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context instanceof Activity
                && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }
}
