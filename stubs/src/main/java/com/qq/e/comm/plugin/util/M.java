// Replacement for a class of the ad SDK that the image loader com.qq.e.comm.plugin.v.e calls (the
// SDK is not served by any registry); its short name is kept.
package com.qq.e.comm.plugin.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public class M {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void a(Runnable runnable) {
        MAIN.post(runnable);
    }
}
