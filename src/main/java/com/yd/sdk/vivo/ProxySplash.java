package com.yd.sdk.vivo;

import com.oo.sdk.proxy.ISplashAd;

/**
 * Nothing calls the splash proxy: ProxyOpenSplash is the splash screen.
 */
public class ProxySplash implements ISplashAd {
}
