// Replacement for a class of the ad SDK that the image loader com.qq.e.comm.plugin.v.e calls (the
// SDK is not served by any registry); its short name is kept.
package com.qq.e.comm.plugin.util;

import java.io.File;

/** The image cache folder. */
public class X {
    public static File b() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "ad_image_cache");
        dir.mkdirs();
        return dir;
    }
}
