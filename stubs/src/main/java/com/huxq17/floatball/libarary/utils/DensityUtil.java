// Replacement for the float ball library (not served by any registry): dp to px.
package com.huxq17.floatball.libarary.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
