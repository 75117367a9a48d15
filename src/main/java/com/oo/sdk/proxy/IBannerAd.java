/*
 * Banner contract: initialised with an activity, placed in a caller-given container with layout
 * params, shown or hidden, and reporting through a listener.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import android.view.ViewGroup;

import com.oo.sdk.proxy.listener.IBannerProxyListener;

public interface IBannerAd {
    void initBanner(Activity activity);

    void showBanner();

    void hideBanner();

    void setBannerContainer(ViewGroup bannerContainer, ViewGroup.LayoutParams params);

    void setBannerListener(IBannerProxyListener listener);
}
