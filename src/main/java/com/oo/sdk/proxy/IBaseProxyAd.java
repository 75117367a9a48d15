/*
 * Channel entry point that hands out one proxy per ad kind, plus the account and init proxies;
 * ProxyFactory returns the vivo implementation for the channel name "vivo". Numbered getters
 * return further proxies of the same interface.
 */
package com.oo.sdk.proxy;

public interface IBaseProxyAd {
    IBannerAd getBannerProxyAd();

    IBannerAd getBannerProxyAd2();

    IBannerAd getBannerProxyAd3();

    IInsertAd getInsertProxyAd();

    IInsertAd getInsertProxyAd2();

    IInsertVideoAd getInsertVideoProxyAd();

    IRewardAd getRewardProxyAd();

    ISplashAd getSplashProxyAd();

    IFullVideoAd getFullVideoProxyAd();

    IFormProxy getFormProxy();

    INativeBannerAd getNativeBannerProxyAd();

    INativeInsertAd getNativeInsertProxyAd();

    IFloatIconAd getFloatIconProxyAd();

    INativeAd getNativeProxyAd();

    IAccount getAccountProxy();

    IFullVideoAd getFullVideoNoCDProxyAd();
}
