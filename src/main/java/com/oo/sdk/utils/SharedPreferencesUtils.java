/*
 * Keeps one long counter per request type in the private preferences file ads_request_count; a
 * type never counted reads as 0.
 */
package com.oo.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the ad requests of each type ("Insert", "Video") across starts.
 */
public class SharedPreferencesUtils {
    private static final String NAME = "ads_request_count";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static long getAdsRequestCount(Context context, String type) {
        return prefs(context).getLong(type, 0L);
    }

    public static void addAdsRequestCount(Context context, String type) {
        // Reads the current count and writes it plus one. apply updates memory at once and saves
        // to disk in the background.
        prefs(context).edit().putLong(type, getAdsRequestCount(context, type) + 1).apply();
    }
}
