/*
 * Account operations a channel proxy must offer: login reporting an open id, exit confirmation,
 * payment with parameters and a price, and showing the privacy terms; results come back through
 * the listeners passed in.
 */
package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.proxy.listener.IPayProxyListener;

public interface IAccount {
    void login(Activity activity, ILoginProxyListener loginProxyListener);

    void exit(Activity activity, IExitProxyListener exitProxyListener);

    void pay(Activity activity, String payParams, int price, IPayProxyListener payProxyListener);

    void privacy(Activity activity);
}
