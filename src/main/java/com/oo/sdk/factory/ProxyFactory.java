package com.oo.sdk.factory;

import com.oo.sdk.proxy.IBaseProxyAd;

/**
 * Picks the proxy of a channel by its name in the "others" placements.
 */
public class ProxyFactory {

    /**
     * A channel with no proxy gives null.
     */
    public static IBaseProxyAd getProxy(String channel) {
        if ("vivo".equals(channel)) {
            return com.yd.sdk.vivo.ProxyAd.getInstance();
        }
        return null;
    }
}
