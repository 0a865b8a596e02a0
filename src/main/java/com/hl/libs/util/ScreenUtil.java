/*
 * Reads the default display's width and height in pixels, getting the window manager from the
 * given context's system services.
 */
package com.hl.libs.util;

import android.content.Context;
import android.view.WindowManager;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return getWindowManager(context).getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight(Context context) {
        return getWindowManager(context).getDefaultDisplay().getHeight();
    }

    private static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

}
