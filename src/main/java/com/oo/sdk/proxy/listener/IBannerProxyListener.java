/*
 * Banner events: ready, shown, clicked, closed and failed, none carrying data.
 */
package com.oo.sdk.proxy.listener;

public interface IBannerProxyListener {
    void readyBanner();

    void showBanner();

    void clickBanner();

    void closeBanner();

    void failedBanner();
}
