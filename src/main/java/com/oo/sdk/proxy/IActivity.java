/*
 * Lifecycle and activity-result hooks a channel proxy receives, each given the calling activity.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import android.content.Intent;

public interface IActivity {
    void onResume(Activity activity);

    void onPause(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);
}
