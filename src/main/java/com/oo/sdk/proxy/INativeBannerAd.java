/*
 * Native banner contract: initialised with an activity, given a container with layout params and a
 * listener, then shown or hidden in that container.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import android.view.ViewGroup;

import com.oo.sdk.proxy.listener.INativeBannerProxyListener;

public interface INativeBannerAd {
    void initNativeBanner(Activity activity);

    void showNativeBanner();

    void hideNativeBanner();

    void setNativeBannerContainer(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams);

    void setNativeBannerListener(INativeBannerProxyListener nativeBannerProxyListener);
}
