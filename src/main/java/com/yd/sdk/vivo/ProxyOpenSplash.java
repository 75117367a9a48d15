/*
 * Activity that shows a vivo splash ad in its own layout and finishes itself once the ad fails, is
 * skipped or its countdown ends. onCreate inflates the layout by resource name, builds the request
 * parameters through initParams, then creates and loads the ad. When the SDK reports the ad is
 * ready, onAdReady puts the ad view into the container, and the skip and time-over callbacks take
 * it out again before finishing.
 */
package com.yd.sdk.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.oo.sdk.proxy.listener.ISplashProxyListener;
import com.oo.sdk.utils.IdentifierGetter;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PhoneInfoGetter;
import com.oo.sdk.utils.PlacementIdUtil;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 开屏广告 代理类，用于做 第三方SDK广告加载 实现类
 */

public class ProxyOpenSplash extends Activity {
    private WeakReference<Activity> weakReference;
    private ISplashProxyListener splashProxyListener;
    private AdParams adParams;
    private UnifiedVivoSplashAd splashAd;
    // 开屏请求超时时间
    private int SPLASH_AD_TIME = 4 * 1000;
    private FrameLayout mContainerView;
    private View adView;
    private boolean canJump = false;

    /********************添加布局容器**********************/
    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and the container id are looked up by name at runtime, so the host app must
        // ship resources named layout_splash and container_splash_ad_view.
        setContentView(IdentifierGetter.getLayoutIndentifier(this, "layout_splash"));
        mContainerView = findViewById(IdentifierGetter.getIDIndentifier(this, "container_splash_ad_view"));
        weakReference = new WeakReference<>(this);
        // On a fresh instance splashAd is still null, so this only matters if onCreate runs again
        // on the same instance.
        if (splashAd != null) {
            splashAd.destroy();
        }
        // Has to run before the ad is constructed, because it fills the adParams that the
        // constructor reads.
        initParams();
        //开发者自己的Activity
        splashAd = new UnifiedVivoSplashAd(this, unifiedVivoSplashAdListener, adParams);
        //加载广告，准备好后在onAdReady中添加到容器
        splashAd.loadAd();
    }

    private void initParams() {
        Map<String, String> param = PlacementIdUtil.getPlacements(this, "vivo");
        String splashId = param.get("splash_id");
        AdParams.Builder builder =  new AdParams.Builder(splashId);
        builder.setFetchTimeout(SPLASH_AD_TIME) // 设置开屏请求超时时间
                .setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test")); // 设置需要跳转的地址及该地址对应的应用名
        //横竖屏的适配
        int orientation = PhoneInfoGetter.getOrientation(this);
        // A value of 1 from getOrientation maps to splash orientation 1, and 0 maps to 2. Any
        // other value leaves the builder's default in place.
        if ( orientation== 1) {//竖屏
            builder.setSplashOrientation(1);
        } else if (orientation == 0) { //横屏
            builder.setSplashOrientation(2);
        }
        adParams = builder.build();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad whenever the activity ends, whether a callback called finish or the
        // system destroyed it.
        super.onDestroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    // 注册unifiedVivoSplashAdListener接口，接收广告事件回调。
    private UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {
            LogUtil.d("vivo开屏展示");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            LogUtil.e(String.format("vivo开屏加载失败，渠道错误码: %1d," +
                    "渠道错误信息: %2s", vivoAdError.getCode(), vivoAdError.getMsg()));
            // On failure the activity simply closes without showing anything.
            finish();
        }

        @Override
        public void onAdReady(View view) {
            LogUtil.d("vivo开屏准备好了");
            adView = view;
            splashAd.getPrice();
            if (view != null) {
                // Made visible again because the skip and time-over handlers set the container to
                // GONE.
                mContainerView.setVisibility(View.VISIBLE);
                mContainerView.removeAllViews();
                mContainerView.addView(view);
            }
        }

        @Override
        public void onAdClick() {
            LogUtil.d("vivo开屏点击");
        }

        @Override
        public void onAdSkip() {
            LogUtil.d("vivo开屏跳过");
            // Skipping and the end of the countdown tear down the same way: the view is removed
            // and the container hidden before finish.
            if (adView != null) {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                mContainerView.setVisibility(View.GONE);
                adView = null;
            }
            finish();
        }

        @Override
        public void onAdTimeOver() {
            LogUtil.d("vivo开屏倒计时完成，进入游戏");
            if (adView != null) {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                mContainerView.setVisibility(View.GONE);
                adView = null;
            }
            finish();
        }
    };
}
