/*
 * Loads and plays a vivo rewarded video for the IRewardAd interface. initReward builds a parameter
 * builder from the video_id placement. loadReward creates a fresh ad object with a media listener
 * and requests it, and onAdReady sets the isReady flag that callers poll. showReward plays the
 * loaded ad; if none exists it reports failure code -200 and loads one. Closing the ad starts the
 * next load on its own. The static BusinessAd.isPlayReward flag is set true when a show starts and
 * false on any failure or close.
 */
package com.yd.sdk.vivo;

import android.app.Activity;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 激励广告 代理类，用于做 第三方SDK广告加载 实现类
 */

public class ProxyReward implements IRewardAd {
    private WeakReference<Activity> weakReference;
    /**
     * Set only by showReward, so load failures before the first show go unreported. After that,
     * failures of automatic reloads reach the last caller as onAdShowFailed.
     */
    private IRewardProxyListener mRewardProxyListener;
    /**
     * Kept so that each loadReward builds fresh AdParams from the same placement.
     */
    private AdParams.Builder builder;
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;

    /**
     * True from onAdReady until a video error, completion, close or load failure.
     */
    private boolean isReady = false;

    @Override
    public void initReward(Activity activity) {
        weakReference = new WeakReference<>(activity);
        Map<String, String> param = PlacementIdUtil.getPlacements(activity, "vivo");
        String mVideoId = param.get("video_id");
        builder = new AdParams.Builder(mVideoId);
        builder.setWxAppid("开发者自己的微信appid");//微信开发者平台注册的应用APPID。用于标识应用身份
    }

    @Override
    public void loadReward() {
        LogUtil.d("加载激励视频");
        //实例化激励视频对象
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(weakReference.get(), builder.build(), rewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoPlay() {
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                LogUtil.e(String.format("vivo激励视频展示错误，渠道错误码：%1d,渠道错误信息: %2s", vivoAdError.getCode(), vivoAdError.getMsg()));
                // A playback error clears both flags and is reported to the caller with code 0.
                BusinessAd.isPlayReward = false;//播放失败
                isReady = false;
                if (mRewardProxyListener != null) {
                    mRewardProxyListener.onAdShowFailed(0, vivoAdError.getMsg());
                }
            }

            @Override
            public void onVideoCompletion() {
                LogUtil.d("vivo激励视频播放完成");
                // The reward is granted when the video completes; onRewardVerify below has an
                // empty body.
                isReady = false;
                //激励视频激励
                if (mRewardProxyListener != null) {
                    mRewardProxyListener.onAdReward();
                }
            }

            @Override
            public void onVideoCached() {
            }
        });
        //调用load拉取激励视频
        vivoRewardVideoAd.loadAd();
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void showReward(IRewardProxyListener rewardProxyListener) {
        // This only checks that loadReward has run at least once. It does not check isReady.
        mRewardProxyListener = rewardProxyListener;
        if (vivoRewardVideoAd != null) {
            BusinessAd.isPlayReward = true;
            vivoRewardVideoAd.showAd(weakReference.get());
        } else {
            LogUtil.e("vivo激励视频播放失败，可能未加载成功导致");
            BusinessAd.isPlayReward = false;
            if (rewardProxyListener != null) {
                rewardProxyListener.onAdShowFailed(-200, "vivo激励视频播放失败");
            }
            // Starts a new load so that a later showReward can succeed.
            loadReward();//重新加载
        }
    }

    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            //广告准备好了
            LogUtil.d("vivo激励视频准备好了");
            isReady = true;
        }

        @Override
        public void onAdFailed(VivoAdError adError) {
            isReady = false;
            BusinessAd.isPlayReward = false;//播放失败了
            //广告加载失败
            LogUtil.e(String.format("vivo激励视频加载失败，渠道错误码：%1d,渠道错误信息: %2s", adError.getCode(), adError.getMsg()));
            //激励视频展示失败
            if (mRewardProxyListener != null) {
                // A load failure reaches the caller as a show failure with code 0.
                mRewardProxyListener.onAdShowFailed(0, adError.getMsg());
            }
        }

        @Override
        public void onAdClick() {
            //广告被点击
            LogUtil.d("vivo激励视频点击");
        }

        @Override
        public void onAdShow() {
            //广告曝光成功
            LogUtil.d("vivo激励视频展示");
            if (null != mRewardProxyListener) {
                mRewardProxyListener.onAdShow();
            }
        }

        @Override
        public void onAdClose() {
            isReady = false;
            BusinessAd.isPlayReward = false;
            //广告关闭
            LogUtil.d("vivo激励视频关闭");
            // The next ad is requested before the caller hears of the close, so it may be ready by
            // the next show.
            loadReward();//重新加载
            if (null != mRewardProxyListener) {
                mRewardProxyListener.onAdClose();
            }
        }

        @Override
        public void onRewardVerify() {
        }
    };
}
