/*
 * Native insert events; ProxyInsertNative also sends load failures to the show-failed callback.
 */
package com.oo.sdk.proxy.listener;

public interface INativeInsertProxyListener {
    void onNativeInsertShow();

    void onNativeInsertShowFailed(int code, String msg);

    void onNativeInsertClick();

    void onNativeInsertClose();
}
