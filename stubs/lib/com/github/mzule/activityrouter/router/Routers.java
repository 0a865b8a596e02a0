// Stand-in for activityrouter's Routers: a route url opens the app's activity whose intent filter (VIEW, the
// route's scheme and host) matches it; when none does, the callback's notFound is called and false returned.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Routers {
    public static boolean open(Context context, String url) {
        return open(context, url, null);
    }

    public static boolean open(Context context, String url, RouterCallback callback) {
        return start(context, url, -1, callback);
    }

    public static boolean openForResult(Activity activity, String url, int requestCode) {
        return openForResult(activity, url, requestCode, null);
    }

    public static boolean openForResult(Activity activity, String url, int requestCode, RouterCallback callback) {
        return start(activity, url, requestCode, callback);
    }

    private static boolean start(Context context, String url, int requestCode, RouterCallback callback) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            if (callback != null) callback.notFound(context, uri);
            return false;
        }
        if (context instanceof Activity) ((Activity) context).startActivityForResult(intent, requestCode);
        else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
