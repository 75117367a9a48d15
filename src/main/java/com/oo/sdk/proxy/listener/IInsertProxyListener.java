/*
 * Insert ad events; only a failed show carries a code and message.
 */
package com.oo.sdk.proxy.listener;

public interface IInsertProxyListener {
    void onInsertClose();

    void onInsertClick();

    void onInsertShow();

    void onInsertShowFailed(int code, String msg);
}
