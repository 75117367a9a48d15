// Replacement for a class of the ad SDK that the image loader com.qq.e.comm.plugin.v.e calls (the
// SDK is not served by any registry); its short name is kept.
package com.qq.e.comm.plugin.v;

import android.widget.ImageView;

/** The image loader's listener: a loaded image, or an error code. */
public interface b {
    void a(String url, ImageView imageView, f result);

    void a(String url, int errorCode, Exception exception);
}
