/*
 * Floating icon ad: initialised with an activity, loaded, checked with isReady, shown with a
 * listener, and released by onDestroy.
 */
package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.IFloatIconProxyListener;

public interface IFloatIconAd {
    void initFloatIcon(Activity activity);

    void loadFloatIcon();

    void showFloatIcon(IFloatIconProxyListener listener);

    void onDestroy();

    boolean isReady();
}
