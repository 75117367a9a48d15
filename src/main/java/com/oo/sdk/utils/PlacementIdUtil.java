/*
 * Parses the placement asset once into a static JSONObject and hands out one section at a time as
 * a fresh map of string ids.
 */
package com.oo.sdk.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the placement ids from assets/placements.json, one object a section ("others", "vivo",
 * "umeng").
 */
public class PlacementIdUtil {
    private static final String FILE = "placements.json";
    private static JSONObject placements;

    /**
     * Synchronized so concurrent first callers read the asset only once. On a failed read or parse
     * nothing is cached and an empty object is returned, so the next call tries again.
     */
    private static synchronized JSONObject load(Context context) {
        if (placements == null) {
            try (InputStream in = context.getAssets().open(FILE)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                // The whole file is collected before decoding, so a multi-byte UTF-8 character
                // split across two 4096-byte reads still decodes correctly.
                placements = new JSONObject(out.toString("UTF-8"));
            } catch (Exception e) {
                LogUtil.e("读取广告位配置失败: " + e);
                return new JSONObject();
            }
        }
        return placements;
    }

    public static Map<String, String> getPlacements(Context context, String section) {
        Map<String, String> map = new HashMap<>();
        JSONObject object = load(context).optJSONObject(section);
        if (object != null) {
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // A missing section gives an empty map; optString turns a numeric id such as 123
                // into "123".
                map.put(key, object.optString(key));
            }
        }
        return map;
    }

    public static Map<String, String> getOtherPlacements(Context context) {
        return getPlacements(context, "others");
    }
}
