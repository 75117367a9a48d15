/*
 * Tells whether the app's process currently has foreground importance by scanning the running
 * process list.
 */
package com.oo.sdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppUtils {
    /**
     * True when this app's process is the one in the foreground.
     */
    public static boolean isRunningForeground(Activity activity) {
        if (activity == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The first process named like the package decides the result. Any importance
                // other than IMPORTANCE_FOREGROUND, such as merely visible, gives false, and so do
                // a null activity, a null list or no match.
                if (info.processName.equals(activity.getPackageName())) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
