/*
 * Native banner events: ready, shown, clicked, closed and failed, without any data.
 */
package com.oo.sdk.proxy.listener;

public interface INativeBannerProxyListener {
    void readyNativeBanner();

    void showNativeBanner();

    void clickNativeBanner();

    void closeNativeBanner();

    void failedNativeBanner();
}
