/*
 * Keeps a shared list of open activities so exitClient can finish them all at once.
 */
package com.prilelio.co_home.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The open screens (each base activity adds itself), closed together. */
public class CloseActivityClass {

    public static List<Activity> activityList = new ArrayList<>();

    public static void exitClient(Context context) {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop so the list holds no finished activities.
        activityList.clear();
    }
}
