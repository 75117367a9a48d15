// Replacement for the float ball library (not served by any registry): its log.
package com.huxq17.floatball.libarary.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String msg) {
        Log.d("FloatBall", msg);
    }
}
