/*
 * Shows a vivo unified banner for the "banner_id_2" placement inside a FrameLayout supplied by the
 * host, working the same way as ProxyBanner with its own ad object and log tags. initBanner must
 * come first: it keeps the activity weakly and builds the ad parameters that showBanner uses.
 * showBanner destroys any earlier ad and starts a new load, and the view is attached later in
 * onAdReady. SDK callbacks read the container and the IBannerProxyListener at the moment they
 * fire, and pass show, fail and close events on to that listener.
 */
package com.yd.sdk.vivo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.listener.IBannerProxyListener;
import com.oo.sdk.utils.AppUtils;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.lang.ref.WeakReference;

public class ProxyBanner2 implements IBannerAd {
    private WeakReference<Activity> weakReference;
    private FrameLayout bannerContainer;
    private FrameLayout.LayoutParams relLayoutParams;
    private IBannerProxyListener mBannerListener;
    private UnifiedVivoBannerAd vivoBannerAd;
    private AdParams adParams;
    private View adView;
    private final static int CHECK_NETWORK = 0x11;
    /**
     * Handles message 1 on the main thread. If the activity is in the foreground, the banner is
     * torn down and reloaded. Otherwise the same message is sent again 60000 ms later, after
     * removing any pending copy, so only one is ever queued.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (AppUtils.isRunningForeground(weakReference.get())) {
                    hideBanner();
                    showBanner();
                } else {
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 60 * 1000);
                }
            }
            return true;
        }
    });

    @Override
    public void initBanner(Activity act) {
        weakReference = new WeakReference<>(act);
        String bannerId2 = PlacementIdUtil.getPlacements(act, "vivo").get("banner_id_2");
        AdParams.Builder builder = new AdParams.Builder(bannerId2);
        // Asks for a 30-second refresh interval on this placement.
        builder.setRefreshIntervalSeconds(30);
        adParams = builder.build();
    }


    @Override
    public void showBanner() {
        // The replaced ad is destroyed here because the next assignment drops the only reference
        // to it.
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        // Throws NullPointerException if initBanner has not set weakReference. The result arrives
        // asynchronously through bannerAdListener.
        vivoBannerAd = new UnifiedVivoBannerAd(weakReference.get(), adParams, bannerAdListener);
        vivoBannerAd.loadAd();
    }

    @Override
    public void hideBanner() {
        // Nulling the ad after destroy makes repeated hideBanner calls harmless and lets
        // showBanner build a new ad.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
            vivoBannerAd = null;
        }
    }

    @Override
    public void setBannerContainer(ViewGroup container, ViewGroup.LayoutParams params) {
        // Casts fail with ClassCastException unless a FrameLayout and FrameLayout.LayoutParams are
        // passed.
        bannerContainer = (FrameLayout) container;
        relLayoutParams = (FrameLayout.LayoutParams) params;
    }

    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            LogUtil.d("vivo banner2展示");
            // Callbacks that arrive before setBannerListener are only logged.
            if (mBannerListener != null) {
                mBannerListener.showBanner();
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            LogUtil.e(String.format("vivo banner2展示失败，渠道错误码: %1d,渠道错误信息: %2s", vivoAdError.getCode(), vivoAdError.getMsg()));
            if (mBannerListener != null) {
                // Failure is forwarded without any retry from this class.
                mBannerListener.failedBanner();
            }
        }

        @Override
        public void onAdReady(View view) {
            LogUtil.d("vivo banner2准备好了");
            adView = view;
            if (bannerContainer != null) {
                // The container is emptied before adding, so repeated onAdReady calls leave one
                // view. If no container is set, the view is stored in adView only.
                bannerContainer.removeAllViews();
                if (view != null) {
                    bannerContainer.addView(view, relLayoutParams);
                }
            }
        }

        @Override
        public void onAdClick() {
            LogUtil.d("vivo banner2点击");
        }

        @Override
        public void onAdClose() {
            LogUtil.d("vivo banner2关闭");
            if (mBannerListener != null) {
                mBannerListener.closeBanner();
            }
        }
    };


    @Override
    public void setBannerListener(IBannerProxyListener listener) {
        mBannerListener = listener;
    }
}
