// Replacement for a class of the ad SDK that the image loader com.qq.e.comm.plugin.v.e calls (the
// SDK is not served by any registry); its short name is kept.
package com.qq.e.comm.plugin.D;

import java.util.LinkedHashMap;
import java.util.Map;

/** An event report's parameters. */
public class f {
    private final Map<String, String> params = new LinkedHashMap<>();

    public f a(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
