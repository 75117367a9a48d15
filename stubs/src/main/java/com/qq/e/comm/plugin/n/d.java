// Replacement for a class of the ad SDK that the image loader com.qq.e.comm.plugin.v.e calls (the
// SDK is not served by any registry); its short name is kept.
package com.qq.e.comm.plugin.n;

/** A download that failed, with its code. */
public class d extends Exception {
    private final int code;

    public d(int code, String message) {
        super(message);
        this.code = code;
    }

    public int a() {
        return code;
    }
}
