package com.hl.libs.util;

import android.app.Activity;
import android.content.Context;

import com.github.mzule.activityrouter.router.RouterCallback;
import com.github.mzule.activityrouter.router.Routers;

/**
 * Wrapper over ActivityRouter that prefixes every route with the app scheme.
 */
public class HLRouter {

    public static void skip(Context context, String uri) {
        Routers.open(context, getScheme() + uri);
    }

    public static void skip(Context context, String uri, RouterCallback routerCallback) {
        Routers.open(context, getScheme() + uri,routerCallback);
    }

    /**
     * Result variants need an Activity so the opened screen can report back under requestCode.
     */
    public static void skip(Activity context, String uri,int requestCode) {
        Routers.openForResult(context, getScheme() + uri,requestCode);
    }

    public static void skip(Activity context, String uri,int requestCode,RouterCallback routerCallback) {
        Routers.openForResult(context, getScheme() + uri,requestCode,routerCallback);
    }

    private static String getScheme() {
        return "hl_app://";
    }
}
