/*
 * Keeps one shared instance that finishes the activities in CloseActivityClass.activityList,
 * sparing those whose class name matches.
 */
package com.hl.libs.util;

import android.app.Activity;
import android.content.Context;

import com.prilelio.co_home.utils.CloseActivityClass;

/** Finishes the open screens. */
public class ActivityManagerUtils {

    private static final ActivityManagerUtils INSTANCE = new ActivityManagerUtils();

    public static ActivityManagerUtils getInstance() {
        return INSTANCE;
    }

    /** Finishes every open screen except those of the named class. */
    public void finishAllOtherActivityClass(Context context, String className) {
        for (Activity activity : CloseActivityClass.activityList) {
            // This compares fully qualified names from getName, so className must include the
            // package. The context argument is not used.
            if (!activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }
}
