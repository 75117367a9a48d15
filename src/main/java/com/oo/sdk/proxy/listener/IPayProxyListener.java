/*
 * Payment result; ProxyAccount passes the channel's own code on failure.
 */
package com.oo.sdk.proxy.listener;

public interface IPayProxyListener {
    void onPaySuccess();

    void onPayFailed(int code, String msg);
}
