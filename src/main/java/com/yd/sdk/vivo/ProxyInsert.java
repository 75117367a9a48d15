/*
 * Wraps a vivo unified interstitial ad, loaded in image mode, behind the IInsertAd contract,
 * reloading it on close and retrying failed loads with growing delays. initInsert must run first
 * to store the activity and build AdParams from the "insert_id" placement. Delayed reloads go
 * through a main-looper Handler whose only message is LOAD_INSERT_MSG. Each scheduling first
 * removes any pending message, so at most one reload is queued. Failures step insertFailCount
 * through BusinessAd.tryArry to pick the delay, and a successful load resets it.
 */
package com.yd.sdk.vivo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.config.ConfigParser;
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

public class ProxyInsert implements IInsertAd {
    private WeakReference<Activity> weakReference;
    private AdParams imageAdParams;
    private UnifiedVivoInterstitialAd interstitialAd;
    private static final int LOAD_INSERT_MSG = 0x50000;
    private boolean isReady = false;
    /**
     * Index into BusinessAd.tryArry for the next retry delay; onAdReady resets it to 0.
     */
    private int insertFailCount = 0;
    private IInsertProxyListener mInsertProxyListener;

    /**
     * Bound to the main looper, so scheduled loads run on the UI thread whichever thread scheduled
     * them.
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
        String adPlaceId = PlacementIdUtil.getPlacements(activity, "vivo").get("insert_id");
        imageAdParams = new AdParams.Builder(adPlaceId).build();
    }

    @Override
    public void loadInsert() {
        // Each load replaces the previous ad object; the single interstitialAdListener is shared
        // by every ad object created here.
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
        // later and the caller is not notified.
        if (interstitialAd != null) {
            interstitialAd.showAd();
        } else {
            LogUtil.e("vivo插屏展示失败，可能未加载成功导致");
            mHandler.removeMessages(LOAD_INSERT_MSG);
            mHandler.sendEmptyMessageDelayed(LOAD_INSERT_MSG,100);
        }
    }

    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {

        @Override
        public void onAdReady() {
            LogUtil.d("vivo插屏准备好了");
            insertFailCount = 0;
            isReady = true;
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            LogUtil.e(String.format("vivo插屏频展示失败，渠道错误码: %1d,渠道错误信息: %2s", vivoAdError.getCode(), vivoAdError.getMsg()));
            isReady = false;
            if (mInsertProxyListener != null) {
                // The listener from the latest show also hears load failures, including those of
                // background retries.
                mInsertProxyListener.onInsertShowFailed(vivoAdError.getCode(), vivoAdError.getMsg());
            }

            // If tryArry has four entries, failures one to four wait tryArry[0] through tryArry[3]
            // in turn. Every later failure keeps waiting tryArry[3] until a load succeeds and
            // onAdReady resets the count.
            if (BusinessAd.tryArry.length > insertFailCount) {
                LogUtil.d("vivo插屏 " + BusinessAd.tryArry[insertFailCount] / 1000 + "s后再次请求展示广告");
                mHandler.removeMessages(LOAD_INSERT_MSG);
                mHandler.sendEmptyMessageDelayed(LOAD_INSERT_MSG, BusinessAd.tryArry[insertFailCount]);
                insertFailCount++;
            } else {
                LogUtil.d("vivo插屏 180s后再次请求展示广告");
                mHandler.removeMessages(LOAD_INSERT_MSG);
                mHandler.sendEmptyMessageDelayed(LOAD_INSERT_MSG, BusinessAd.tryArry[3]);
            }
        }

        @Override
        public void onAdClick() {
            LogUtil.d("vivo插屏点击");
            if (mInsertProxyListener != null) {
                mInsertProxyListener.onInsertClick();
            }
        }

        @Override
        public void onAdShow() {
            LogUtil.d("vivo插屏展示");
            if (mInsertProxyListener != null) {
                mInsertProxyListener.onInsertShow();
            }
        }

        @Override
        public void onAdClose() {
            LogUtil.d("vivo插屏关闭");
            isReady = false;
            if (mInsertProxyListener != null) {
                mInsertProxyListener.onInsertClose();
            }
            // Reloads right away so the next show finds an ad object, then may chain the second
            // slot.
            loadInsert();
            insertCloseShow();
        }

    };

    /**
     * When the configured close-show flag is set, calls showInsert2 on BusinessAd with no listener
     * one second later on the main looper; otherwise nothing is posted.
     */
    public void insertCloseShow() {
        if (ConfigParser.getInstance().getInsertCloseShow()) {
            mHandler.postDelayed(() -> {
                LogUtil.d("关闭普通插屏,概率展示插屏命中,展示插屏");
                BusinessAd.getInstance().showInsert2(null);
            }, 1000);
        }
    }

    @Override
    public boolean isReady() {
        return isReady;
    }
}
