/*
 * Native ad events; only a failed show carries a code and message.
 */
package com.oo.sdk.proxy.listener;

public interface INativeAdProxyListener {
    void onNativeShow();

    void onNativeShowFailed(int code, String msg);

    void onNativeClick();

    void onNativeClose();
}
