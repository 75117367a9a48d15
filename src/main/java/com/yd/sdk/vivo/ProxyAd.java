/*
 * Gives the rest of the SDK one place to get the vivo implementation of each ad type, the account
 * and the form proxy. ProxyAd is an eager singleton, and its getters only read fields of a single
 * enum constant. That constant builds every implementation together, when the enum is first used
 * on the first getter call. Three getters return null: the native ad and insert video ad are built
 * as null, and getFullVideoNoCDProxyAd returns null directly, so callers must check.
 */
package com.yd.sdk.vivo;

import com.oo.sdk.proxy.IAccount;
import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.IBaseProxyAd;
import com.oo.sdk.proxy.IFloatIconAd;
import com.oo.sdk.proxy.IFormProxy;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.IInsertVideoAd;
import com.oo.sdk.proxy.INativeAd;
import com.oo.sdk.proxy.INativeBannerAd;
import com.oo.sdk.proxy.INativeInsertAd;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.ISplashAd;

public class ProxyAd implements IBaseProxyAd {

    private static final ProxyAd PROXY_AD = new ProxyAd();

    public static ProxyAd getInstance() {
        return PROXY_AD;
    }

    private ProxyAd() {

    }


    @Override
    public IBannerAd getBannerProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.bannerAd;
    }

    @Override
    public IBannerAd getBannerProxyAd2() {
        return ProxyAdHolder.PROXYADHOLDER.bannerAd2;
    }

    @Override
    public IBannerAd getBannerProxyAd3() {
        return ProxyAdHolder.PROXYADHOLDER.bannerAd3;
    }

    @Override
    public IInsertAd getInsertProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.insertAd;
    }

    @Override
    public IInsertAd getInsertProxyAd2() {
        return ProxyAdHolder.PROXYADHOLDER.insertAd2;
    }

    @Override
    public IInsertVideoAd getInsertVideoProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.insertVideoAd;
    }

    @Override
    public IRewardAd getRewardProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.rewardAd;
    }

    @Override
    public ISplashAd getSplashProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.splashAd;
    }

    @Override
    public IFullVideoAd getFullVideoProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.fullVideoAd;
    }

    @Override
    public IFormProxy getFormProxy() {
        return ProxyAdHolder.PROXYADHOLDER.formProxy;
    }

    @Override
    public INativeBannerAd getNativeBannerProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.nativeBanner;
    }

    @Override
    public INativeInsertAd getNativeInsertProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.nativeInsertAd;
    }

    @Override
    public IFloatIconAd getFloatIconProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.floatIconAd;
    }

    @Override
    public INativeAd getNativeProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.nativeAd;
    }

    @Override
    public IAccount getAccountProxy() {
        return ProxyAdHolder.PROXYADHOLDER.account;
    }

    @Override
    public IFullVideoAd getFullVideoNoCDProxyAd() {
        // No implementation is offered for this ad type.
        return null;
    }

    /**
     * An enum with one constant gives lazy, thread-safe one-time creation through class
     * initialization.
     */
    private enum ProxyAdHolder {

        /**
         * Arguments are positional and follow the constructor's parameter order, not the field
         * order below. The two nulls fill the insertVideoAd and nativeAd parameters, so adding or
         * moving an argument must keep that order.
         */
        PROXYADHOLDER(new FormProxy(),
                new ProxyBanner(),
                new ProxyBanner2(),
                new ProxyBanner3(),
                new ProxyNativeBanner(),
                new ProxyInsert(),
                new ProxyInsert2(),
                new ProxyInsertNative(),
                new ProxyReward(),
                new ProxyFullVideo(),
                null,
                null,
                new ProxySplash(),
                new ProxyAccount(),
                new ProxyFloatIcon());

        public IFormProxy formProxy;
        public IAccount account;
        public IBannerAd bannerAd;
        public IBannerAd bannerAd2;
        public IBannerAd bannerAd3;
        public INativeBannerAd nativeBanner;
        public INativeAd nativeAd;
        public INativeInsertAd nativeInsertAd;
        public IInsertAd insertAd;
        public IInsertAd insertAd2;
        public IInsertVideoAd insertVideoAd;
        public IFullVideoAd fullVideoAd;
        public ISplashAd splashAd;
        public IRewardAd rewardAd;
        public IFloatIconAd floatIconAd;

        /**
         * Each parameter is copied into the field of the same name. The fields are public and not
         * final, so code that can reach this enum could replace an implementation after creation.
         */
        ProxyAdHolder(IFormProxy formProxy,
                      IBannerAd bannerAd,
                      IBannerAd bannerAd2,
                      IBannerAd bannerAd3,
                      INativeBannerAd nativeBanner,
                      IInsertAd insertAd,
                      IInsertAd insertAd2,
                      INativeInsertAd nativeInsertAd,
                      IRewardAd rewardAd,
                      IFullVideoAd fullVideoAd,
                      IInsertVideoAd insertVideoAd,
                      INativeAd nativeAd,
                      ISplashAd splashAd,
                      IAccount account,
                      IFloatIconAd floatIconAd) {
            this.formProxy = formProxy;
            this.bannerAd = bannerAd;
            this.bannerAd2 = bannerAd2;
            this.bannerAd3 = bannerAd3;
            this.nativeBanner = nativeBanner;
            this.insertAd = insertAd;
            this.insertAd2 = insertAd2;
            this.nativeInsertAd = nativeInsertAd;
            this.insertVideoAd = insertVideoAd;
            this.rewardAd = rewardAd;
            this.fullVideoAd = fullVideoAd;
            this.nativeAd = nativeAd;
            this.splashAd = splashAd;
            this.account = account;
            this.floatIconAd = floatIconAd;
        }

    }

}
