/*
 * Wraps a vivo unified interstitial ad, loaded in video mode, behind the IFullVideoAd contract and
 * enforces a time-based cooldown between shows. initFullVideo must run first: it stores the
 * activity, builds the AdParams from the "full_video_id" placement and starts the cooldown clock.
 * The SDK listener flips isReady and forwards events to whichever proxy listener the latest
 * showFullVideo call supplied. A close or a failure restarts the cooldown, and a close or a show
 * with no ready ad starts a new load.
 */
package com.yd.sdk.vivo;

import android.app.Activity;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.lang.ref.WeakReference;
import java.util.Date;

public class ProxyFullVideo implements IFullVideoAd {
    /**
     * Held weakly so this proxy does not keep the activity alive; each load and show reads it
     * again.
     */
    private WeakReference<Activity> weakReference;
    private AdParams videoAdParams;
    private UnifiedVivoInterstitialAd interstitialVideoAd;
    private boolean isReady = false;
    /**
     * Epoch milliseconds when the cooldown last started; setShowFullScreen sets it on init,
     * failure and close.
     */
    private long lastShowFullVideoTime = 0L;

    private IFullVideoProxyListener mFullVideoProxyListener;

    @Override
    public void initFullVideo(Activity activity) {
        weakReference = new WeakReference<>(activity);
        String adPlaceId = PlacementIdUtil.getPlacements(activity, "vivo").get("full_video_id");
        // Starting the clock here means a show is refused until the cool time has passed since
        // init.
        setShowFullScreen();
        videoAdParams = new AdParams.Builder(adPlaceId).build();
    }

    @Override
    public void loadFullVideo() {
        // Every load replaces the previous ad object, and isReady becomes true only when onAdReady
        // fires for it.
        interstitialVideoAd = new UnifiedVivoInterstitialAd(weakReference.get(), videoAdParams, interstitialAdListener);
        interstitialVideoAd.setMediaListener(mediaListener);
        interstitialVideoAd.loadVideoAd();
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void showFullVideo(IFullVideoProxyListener fullVideoProxyListener) {
        mFullVideoProxyListener = fullVideoProxyListener;
        // While a rewarded video is flagged as playing, the request is dropped without calling the
        // listener.
        if (BusinessAd.isPlayReward) {
            LogUtil.e("正在播放vivo激励视频,不展示全屏视频");
        } else {
            if (isCanPlayFullScreen()) {
                if (interstitialVideoAd != null && isReady) {
                    interstitialVideoAd.showVideoAd(weakReference.get());
                } else {
                    LogUtil.e("vivo全屏视频播放失败，可能未加载成功导致");
                    if (mFullVideoProxyListener != null) {
                        // Reports failure code -200 to the caller and then requests a new ad; this
                        // path does not restart the cooldown.
                        mFullVideoProxyListener.onFullVideoShowFailed(-200, "vivo全屏视频播放失败");
                    }
                    loadFullVideo();
                }
            } else {
                LogUtil.e("vivo全屏视频冷却中");
            }
        }
    }

    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {

        @Override
        public void onAdReady() {
            LogUtil.d("vivo全屏视频准备好了");
            isReady = true;
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            LogUtil.e(String.format("vivo全屏视频展示失败，渠道错误码: %1d,渠道错误信息: %2s", vivoAdError.getCode(), vivoAdError.getMsg()));
            isReady = false;
            // A failed ad also restarts the cooldown, so the next show waits a full cool time even
            // though nothing was shown.
            setShowFullScreen();
            if (mFullVideoProxyListener != null) {
                mFullVideoProxyListener.onFullVideoShowFailed(vivoAdError.getCode(), vivoAdError.getMsg());
            }
        }

        @Override
        public void onAdClick() {
            LogUtil.d("vivo全屏视频点击");
            if (mFullVideoProxyListener != null) {
                mFullVideoProxyListener.onFullVideoClicked();
            }
        }

        @Override
        public void onAdShow() {
            LogUtil.d("vivo全屏视频展示");
            if (mFullVideoProxyListener != null) {
                mFullVideoProxyListener.onFullVideoShow();
            }
        }

        @Override
        public void onAdClose() {
            LogUtil.d("vivo全屏视频关闭");
            isReady = false;
            setShowFullScreen();
            if (mFullVideoProxyListener != null) {
                mFullVideoProxyListener.onFullVideoClosed();
            }
            // Reloads at once, so an ad can be ready by the time the cooldown ends.
            loadFullVideo();
        }
    };

    private MediaListener mediaListener = new MediaListener() {

        @Override
        public void onVideoPlay() {
        }

        @Override
        public void onVideoCompletion() {
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onVideoStart() {
        }

        @Override
        public void onVideoError(VivoAdError error) {
            LogUtil.e(String.format("vivo全屏广告错误，渠道错误码: %1d,渠道错误信息: %2s", error.getCode(), error.getMsg()));
        }

        @Override
        public void onVideoCached() {
        }
    };

    public void setShowFullScreen() {
        lastShowFullVideoTime = new Date().getTime();
    }

    /**
     * True only when strictly more than the configured cool time, in milliseconds, has passed.
     * With a cool time of 30000 and the clock set at 1000, a check at 31000 fails because 30000 is
     * not greater, and one at 31001 passes.
     */
    public boolean isCanPlayFullScreen() {
        return new Date().getTime() - lastShowFullVideoTime > ConfigParser.getInstance().getVideoCoolTime();
    }
}
