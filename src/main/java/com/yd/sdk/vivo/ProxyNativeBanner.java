/*
 * Shows a vivo template-rendered native express ad as a banner inside a FrameLayout supplied by
 * the host, and passes its events to an INativeBannerProxyListener. The caller first runs
 * initNativeBanner to read the placement id and sets the container and listener, then calls
 * showNativeBanner, which runs load: the old ad view is destroyed, the container is cleared and a
 * new request starts. Results come back through expressListener, where the isLoading flag decides
 * whether an arriving ad is added or destroyed. The close button starts out clickable or not,
 * depending on a config switch, and the ad-click counter in onAdClick can make it clickable later.
 */
package com.yd.sdk.vivo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huxq17.floatball.libarary.utils.LogUtils;
import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.proxy.INativeBannerAd;
import com.oo.sdk.proxy.listener.INativeBannerProxyListener;
import com.oo.sdk.utils.DisplayUtil;
import com.oo.sdk.utils.IdentifierGetter;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.yd.sdk.vivo.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 信息流广告 代理类，用于做 第三方SDK广告加载 实现类
 */

public class ProxyNativeBanner implements INativeBannerAd {
    /**
     * Every weakReference.get() here relies on initNativeBanner having run first, since that is
     * the only place this is assigned.
     */
    private WeakReference<Activity> weakReference;
    /**
     * A single close button, built on the first load and reused; onAdReady moves it into the
     * container beside each new ad.
     */
    private ImageView mCloseView;
    private FrameLayout bannerContainer;
    private FrameLayout.LayoutParams relLayoutParams;
    private INativeBannerProxyListener nativeBannerProxyListener;
    /**
     * Counts ad clicks toward the configured threshold in onAdClick. It is reset only when that
     * threshold is reached, so clicks on earlier ads carry over.
     */
    private long mistouchCount = 0;
    private boolean isReady = false;
    // Set by load; cleared by the first ad to arrive or by a hide.
    private boolean isLoading = false;
    /**
     * Replaced by a new loader on every load; only the latest one's callbacks feed
     * expressListener.
     */
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    // 广告位id
    private String nativeBannerId;
    // 拉取到的广告对象
    private VivoNativeExpressView nativeExpressView;

    @Override
    public void initNativeBanner(Activity activity) {
        weakReference = new WeakReference<>(activity);
        Map<String, String> param = PlacementIdUtil.getPlacements(weakReference.get(), "vivo");
        nativeBannerId = param.get("native_banner_id");
    }

    /**
     * The old view is destroyed and the container emptied before the new request, so a new ad
     * never stacks on top of a previous one.
     */
    public void load() {
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            nativeExpressView = null;
        }
        if (null != bannerContainer) {
            bannerContainer.removeAllViews();
        }
        // Does nothing after the first call, because the button is built only while mCloseView is
        // null.
        initCloseView(weakReference.get());
        Utils.hideSoftInput(weakReference.get());//隐藏输入法，避免遮挡
        AdParams adParams = new AdParams.Builder(nativeBannerId)
                .setVideoPolicy(1) // 设置视频广告视频播放策略
                .setNativeExpressWidth(DisplayUtil.dip2px(weakReference.get(), 640f)) // 设置模板广告宽度
                .setNativeExpressHegiht(DisplayUtil.dip2px(weakReference.get(), 40f)) // 设置模板广告高度
                .setWxAppid("开发者自己的微信appid") // 微信开发者平台注册的应用APPID。用于标识应用身份。
                .build();
        // Set before loadAd, so a result delivered while loadAd is still running is already
        // accepted by onAdReady.
        isLoading = true;
        nativeExpressAd = new UnifiedVivoNativeExpressAd(weakReference.get(), adParams, expressListener);
        nativeExpressAd.loadAd();
    }

    @Override
    public void showNativeBanner() {
        // Every show is a full reload. No loaded ad is kept back for a later show.
        load();
    }

    @Override
    public void hideNativeBanner() {
        // Hiding destroys the ad view rather than just hiding it, so a later show needs a full
        // reload. A request still loading is dropped when it answers.
        isLoading = false;
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            nativeExpressView = null;
        }
        if (null != bannerContainer) {
            bannerContainer.removeAllViews();
        }
    }

    @Override
    public void setNativeBannerContainer(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams) {
        // The container must really be a FrameLayout and the params FrameLayout.LayoutParams, or
        // these casts throw ClassCastException. This must run before an ad arrives, since
        // onAdReady adds views to bannerContainer.
        bannerContainer = (FrameLayout) viewGroup;
        relLayoutParams = (FrameLayout.LayoutParams) layoutParams;
    }

    @Override
    public void setNativeBannerListener(INativeBannerProxyListener nativeBannerProxyListener) {
        this.nativeBannerProxyListener = nativeBannerProxyListener;
    }

    /**
     * The button is a 35dp square with 3dp padding, anchored top-right with a 2dp top margin and a
     * 10dp right margin. Because it is added after the ad, FrameLayout draws it over the ad's
     * corner.
     */
    private void initCloseView(Context context) {
        if (mCloseView == null) {
            mCloseView = new ImageView(context);
            mCloseView.setImageResource(IdentifierGetter.getDrawableIdentifier(context, "native_ad_close_btn"));
            int padding = DisplayUtil.dip2px(context, 3);
            mCloseView.setPadding(padding, padding, padding, padding);
            int w_h = DisplayUtil.dip2px(context, 35);
            int mtop = DisplayUtil.dip2px(context, 2);
            int mright = DisplayUtil.dip2px(context, 10);
            FrameLayout.LayoutParams rel = new FrameLayout.LayoutParams(w_h, w_h);
            rel.topMargin = mtop;
            rel.rightMargin = mright;
            rel.gravity = Gravity.TOP | Gravity.RIGHT;
            mCloseView.setLayoutParams(rel);
        }
    }

    /**
     * Created once with the proxy and passed to every loader, so it reads whichever fields are
     * current when a callback fires.
     */
    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView view) {
            LogUtil.d("vivo 模板渲染banner加载成功");
            // Only the first ad after a show is added; a later one of the same show, or one that
            // arrives after a hide, is dropped.
            if (!isLoading) {
                if (view != null) {
                    view.destroy();
                }
                return;
            }
            // Cleared at once so that any further ad for the same show is destroyed by the check
            // above.
            isLoading = false;
            nativeExpressView = view;
            if (nativeExpressView != null) {
                nativeExpressView.setMediaListener(mediaListener);
                // WRAP_CONTENT lets the ad keep the size the template rendered, rather than
                // stretching to the container.
                bannerContainer.addView(nativeExpressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (mCloseView != null) {
                    // The one close view may still sit in the container of an earlier ad.
                    if (mCloseView.getParent() != null) {
                        ((ViewGroup) mCloseView.getParent()).removeView(mCloseView);
                    }
                    bannerContainer.addView(mCloseView);
                    // With the mistouch switch off, the button closes the banner at once. With it
                    // on, the button stays unclickable until onAdClick has counted enough clicks.
                    if (!ConfigParser.getInstance().isOpenBannerMistouch()) {//未开启Banner误触时关闭按钮可直接点击
                        LogUtils.d("Banner误触关闭");
                        mCloseView.setClickable(true);
                        mCloseView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.d("====================关闭按钮被点击============================");
                                if (bannerContainer != null) {
                                    // Only detaches the views. The ad view itself is destroyed by
                                    // the next load or hide.
                                    bannerContainer.removeAllViews();
                                }
                                if (nativeBannerProxyListener != null) {
                                    nativeBannerProxyListener.closeNativeBanner();
                                }
                            }
                        });
                    } else {
                        LogUtils.d("Banner误触开启");
                        mCloseView.setClickable(false);
                    }
                }
            } else {
                // A null view is reported as a failure; isLoading is already false, so nothing
                // else for this show is accepted.
                if (nativeBannerProxyListener != null) {
                    nativeBannerProxyListener.failedNativeBanner();
                }
                return;
            }
            int price = nativeExpressView.getPrice();
            if (price > 0) {
                //竞胜
            } else {
                if (!TextUtils.isEmpty(nativeExpressView.getPriceLevel())) {
                    //竞价失败
                }
            }
            if (nativeBannerProxyListener != null) {
                // Reported only after the ad and the close button are in the container.
                nativeBannerProxyListener.readyNativeBanner();
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            //广告加载失败
            LogUtil.e(String.format("vivo 模板渲染banner加载失败，渠道错误码: %1d," +
                    "渠道错误信息: %2s", vivoAdError.getCode(), vivoAdError.getMsg()));
            // Failures are reported only while a request is still awaited; after a hide, or once
            // an ad has been accepted, they are only logged.
            if (!isLoading) {
                return; // A request dropped by a hide.
            }
            if (nativeBannerProxyListener != null) {
                nativeBannerProxyListener.failedNativeBanner();
            }
        }

        @Override
        public void onAdClick(VivoNativeExpressView adView) {
            LogUtil.d("vivo 模板渲染banner被点击");
            if (nativeBannerProxyListener != null) {
                nativeBannerProxyListener.clickNativeBanner();
            }
            // Example with a threshold of 3: the first and second clicks leave the button as it
            // is, the third makes it clickable and resets the count to 0. A threshold of 0 or
            // below enables it on the first click.
            mistouchCount++;
            long count = ConfigParser.getInstance().getBannerMistouchCloseCnt();//Banner误触关闭次数
            LogUtils.d(":" + count + "，当前次数：" + mistouchCount);
            if (mistouchCount >= count) {
                mCloseView.setClickable(true);
                mCloseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("====================关闭按钮被点击============================");
                        if (bannerContainer != null) {
                            bannerContainer.removeAllViews();
                        }
                        if (nativeBannerProxyListener != null) {
                            nativeBannerProxyListener.closeNativeBanner();
                        }
                    }
                });
                mistouchCount = 0;
            }
        }

        @Override
        public void onAdShow(VivoNativeExpressView adView) {
            LogUtil.d("vivo 模板渲染banner曝光");
            //广告曝光成功
            if (nativeBannerProxyListener != null) {
                nativeBannerProxyListener.showNativeBanner();
            }
        }

        @Override
        public void onAdClose(VivoNativeExpressView adView) {
            //广告关闭
            LogUtil.d("vivo 模板渲染banner被关闭");
            // An ad closed from the SDK side is handled like the close button: the container is
            // emptied and the listener is told.
            if (null != bannerContainer) {
                bannerContainer.removeAllViews();
            }
            if (nativeBannerProxyListener != null) {
                nativeBannerProxyListener.closeNativeBanner();
            }
        }
    };

    /**
     * Attached to each accepted ad view; all it does is log video progress.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            LogUtil.d("vivo 模板渲染banner video开始");
        }

        @Override
        public void onVideoPause() {
            LogUtil.d("vivo 模板渲染banner video Pause");
        }

        @Override
        public void onVideoPlay() {
            LogUtil.d("vivo 模板渲染banner video Play");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            //渲染视频失败
            LogUtil.e(String.format("vivo 模板渲染banner展示失败，渠道错误码: %1d," +
                    "渠道错误信息: %2s", vivoAdError.getCode(), vivoAdError.getMsg()));
        }

        @Override
        public void onVideoCompletion() {
            LogUtil.d("vivo 模板渲染banner video 播放完成");
            //渲染视频播放完成
        }

        @Override
        public void onVideoCached() {
        }
    };
}
