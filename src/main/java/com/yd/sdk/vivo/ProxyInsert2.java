/*
 * Runs a second vivo image interstitial from the "insert_id_2" placement key, separate from the
 * first slot's ad object and retry state. After initInsert stores the activity and AdParams,
 * loadInsert creates a fresh ad. The shared listener tracks readiness, forwards events to the
 * listener passed to the last showInsert, and schedules retries. Retries and the fallback for a
 * show with no ad both go through a main-looper Handler that removes any pending LOAD_INSERT_MSG
 * before posting, so at most one reload is queued.
 */
package com.yd.sdk.vivo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.listener.IInsertProxyListener;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.lang.ref.WeakReference;

/**
 * 插屏
 * Second interstitial slot: same load, show and retry rules as the first, but it reads its own
 * placement key and chains nothing on close.
 */
public class ProxyInsert2 implements IInsertAd {
    private WeakReference<Activity> weakReference;
    private AdParams imageAdParams;
    private UnifiedVivoInterstitialAd interstitialAd;
    /**
     * Each proxy owns its own Handler, so removeMessages with this code cancels only this slot's
     * pending reload.
     */
    private static final int LOAD_INSERT_MSG = 0x50002;
    private boolean isReady = false;
    /**
     * Index into BusinessAd.tryArry for the next retry delay; onAdReady resets it to 0.
     */
    private int insertFailCount = 0;
    /**
     * Set on each show and kept afterwards, so callbacks from later loads and retries still reach
     * the last caller.
     */
    private IInsertProxyListener mInsertProxyListener;

    /**
     * Bound to the main looper, so delayed reloads run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == LOAD_INSERT_MSG) {
                loadInsert();
            }
            return true;
        }
    });

    @Override
    public void initInsert(Activity activity) {
        weakReference = new WeakReference<>(activity);
        String adPlaceId = PlacementIdUtil.getPlacements(activity, "vivo").get("insert_id_2");
        imageAdParams = new AdParams.Builder(adPlaceId).build();
    }

    @Override
    public void loadInsert() {
        // Each load replaces the previous ad object, and every ad object shares the one
        // interstitialAdListener below.
        interstitialAd = new UnifiedVivoInterstitialAd(weakReference.get(), imageAdParams, interstitialAdListener);
        interstitialAd.loadAd();
        interstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {

            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoCached() {

            }
        });
    }

    @Override
    public void showInsert(IInsertProxyListener insertProxyListener) {
        mInsertProxyListener = insertProxyListener;
        // Only checks that an ad object exists, not isReady. With none, a load is scheduled 100 ms
        // later and the caller gets no failure callback.
        if (interstitialAd != null) {
            interstitialAd.showAd();
        } else {
            LogUtil.e("vivo插屏2展示失败，可能未加载成功导致");
            mHandler.removeMessages(LOAD_INSERT_MSG);
            mHandler.sendEmptyMessageDelayed(LOAD_INSERT_MSG,100);
        }
    }

    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {

        @Override
        public void onAdReady() {
            LogUtil.d("vivo插屏2准备好了");
            insertFailCount = 0;
            isReady = true;
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            LogUtil.e(String.format("vivo插屏2频展示失败，渠道错误码: %1d,渠道错误信息: %2s", vivoAdError.getCode(), vivoAdError.getMsg()));
            isReady = false;
            if (mInsertProxyListener != null) {
                mInsertProxyListener.onInsertShowFailed(vivoAdError.getCode(), vivoAdError.getMsg());
            }

            // With four entries in tryArry, failures one to four wait tryArry[0] through
            // tryArry[3] in turn. Later failures keep reusing tryArry[3] until a successful load
            // resets insertFailCount.
            if (BusinessAd.tryArry.length > insertFailCount) {
                LogUtil.d("vivo插屏2 " + BusinessAd.tryArry[insertFailCount] / 1000 + "s后再次请求展示广告");
                mHandler.removeMessages(LOAD_INSERT_MSG);
                mHandler.sendEmptyMessageDelayed(LOAD_INSERT_MSG, BusinessAd.tryArry[insertFailCount]);
                insertFailCount++;
            } else {
                LogUtil.d("vivo插屏2 180s后再次请求展示广告");
                mHandler.removeMessages(LOAD_INSERT_MSG);
                mHandler.sendEmptyMessageDelayed(LOAD_INSERT_MSG, BusinessAd.tryArry[3]);
            }
        }

        @Override
        public void onAdClick() {
            LogUtil.d("vivo插屏2点击");
            if (mInsertProxyListener != null) {
                mInsertProxyListener.onInsertClick();
            }
        }

        @Override
        public void onAdShow() {
            LogUtil.d("vivo插屏2展示");
            if (mInsertProxyListener != null) {
                mInsertProxyListener.onInsertShow();
            }
        }

        @Override
        public void onAdClose() {
            LogUtil.d("vivo插屏2关闭");
            isReady = false;
            if (mInsertProxyListener != null) {
                mInsertProxyListener.onInsertClose();
            }
            // Reloads at once after each close so this slot has an ad object for its next show.
            loadInsert();
        }
    };

    @Override
    public boolean isReady() {
        return isReady;
    }
}
