// Replacement for a class of the ad SDK that the image loader com.qq.e.comm.plugin.v.e calls (the
// SDK is not served by any registry); its short name is kept.
package com.qq.e.comm.plugin.D;

import android.util.Log;

/** The SDK's event report; here it only logs. */
public class v {
    private static final String TAG = "AdEvent";

    public static void a(int eventId, Object extra) {
        Log.d(TAG, "event " + eventId);
    }

    public static void b(int eventId, Object extra, int code, f params) {
        Log.d(TAG, "event " + eventId + " code " + code + " " + params);
    }
}
