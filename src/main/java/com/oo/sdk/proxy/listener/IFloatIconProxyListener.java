/*
 * Floating icon events; only a failed show carries a code and message.
 */
package com.oo.sdk.proxy.listener;

public interface IFloatIconProxyListener {
    void onFloatIconShow();

    void onFloatIconShowFailed(int code, String msg);

    void onFloatIconClick();

    void onFloatIconClose();
}
