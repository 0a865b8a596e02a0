// Stand-in for RongCloud IM kit's SystemUtils.
package io.rong.imkit.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class SystemUtils {
    /** This process's name, from the running processes; the package name (the main process) if not listed. */
    public static String getCurProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null)
            for (ActivityManager.RunningAppProcessInfo p : processes)
                if (p.pid == Process.myPid()) return p.processName;
        return context.getPackageName();
    }
}
