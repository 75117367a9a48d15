/*
 * Loads and shows a vivo floating icon ad and keeps it refreshed through a main-thread handler.
 * initFloatIcon must run first: it keeps the activity weakly, works out the icon's y position and
 * builds the AdParams. showFloatIcon loads an icon and schedules SHOW_FLOAT_ICON_MSG after
 * FLOAT_ICON_REFRESH_TIME. That message tears down the icon with onDestroy and calls showFloatIcon
 * again, so the cycle repeats. The ad callbacks show the icon once it is ready. On failure they
 * reschedule the same message with growing delays from BusinessAd.tryArry, and after a close they
 * schedule it at the normal refresh time.
 */
package com.yd.sdk.vivo;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.proxy.IFloatIconAd;
import com.oo.sdk.proxy.listener.IFloatIconProxyListener;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

import java.lang.ref.WeakReference;

public class ProxyFloatIcon implements IFloatIconAd {

    private UnifiedVivoFloatIconAd vivoFloatIconAd;
    private IFloatIconProxyListener floatIconProxyListener;
    private AdParams adParams;
    private String floatIconId;
    private int floatIconFailCount = 0; //浮标失败重试次数
    private static final long FLOAT_ICON_REFRESH_TIME = 120 * 1000;  //浮标刷新时间 120s
    private static final int LOAD_FLOAT_ICON_MSG = 0x60001;
    private static final int SHOW_FLOAT_ICON_MSG = 0x60002;
    private WeakReference<Activity> weakReference;
    /**
     * 浮标显示位置的纵坐标（屏幕高度的三分之一）
     */
    private int floatIconHeight = 0;
    /**
     * True from onAdReady until a failure, a close or onDestroy.
     */
    private boolean isReady = false;

    @Override
    public void initFloatIcon(Activity act) {
        weakReference = new WeakReference<>(act);
        Display display = act.getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        // The icon is placed at one third of the screen height; for example, a 1920-pixel-high
        // display gives y = 640.
        floatIconHeight = outPoint.y / 3;
        floatIconId = PlacementIdUtil.getPlacements(act, "vivo").get("float_icon_id");
        adParams = new AdParams.Builder(floatIconId)
                .setWxAppid("开发者自己的微信appid")
                .build();
    }

    @Override
    public void loadFloatIcon() {
        // An icon already loaded or shown gives way to the new one.
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
        }
        // Throws NullPointerException if initFloatIcon has not set weakReference. The icon is
        // shown from onAdReady, not here.
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(weakReference.get(), adParams, floatIconAdListener);
        vivoFloatIconAd.loadAd();
    }

    @Override
    public void showFloatIcon(IFloatIconProxyListener listener) {
        this.floatIconProxyListener = listener;
        loadFloatIcon();
        // Removing before sending keeps a single pending refresh, so repeated calls restart the
        // 120 s timer instead of stacking refreshes.
        mHandler.removeMessages(SHOW_FLOAT_ICON_MSG);
        mHandler.sendEmptyMessageDelayed(SHOW_FLOAT_ICON_MSG, FLOAT_ICON_REFRESH_TIME);
    }

    @Override
    public void onDestroy() {
        // A pending refresh would load a new icon after this.
        mHandler.removeMessages(SHOW_FLOAT_ICON_MSG);
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
            vivoFloatIconAd = null;
            // isReady is reset only when an ad existed; without one it was already false or never
            // set.
            isReady = false;
        }
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_FLOAT_ICON_MSG:
                    loadFloatIcon();
                    break;

                // A full refresh: destroy the current icon, then load a new one and schedule the
                // next refresh through showFloatIcon.
                case SHOW_FLOAT_ICON_MSG:
                    LogUtil.d("刷新vivo浮标");
                    onDestroy();
                    showFloatIcon(floatIconProxyListener);
                    break;
            }
            return true;
        }
    });

    private UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
        @Override
        public void onAdShow() {
            LogUtil.d("vivo浮标展示");
            // A successful show resets the retry backoff, so the next failure starts again at
            // tryArry[0].
            floatIconFailCount = 0;
            if (floatIconProxyListener != null) {
                floatIconProxyListener.onFloatIconShow();
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            LogUtil.e(String.format("vivo浮标展示失败，渠道错误码: %1d,渠道错误信息: %2s", vivoAdError.getCode(), vivoAdError.getMsg()));
            isReady = false;
            if (floatIconProxyListener != null) {
                floatIconProxyListener.onFloatIconShowFailed(vivoAdError.getCode(), vivoAdError.getMsg());
            }
            // Backoff: the n-th failure in a row waits tryArry[n-1]. For example, the first waits
            // tryArry[0] and sets the count to 1. Once the count reaches tryArry.length, every
            // later failure waits tryArry[3], which needs tryArry to have at least four entries.
            // The retried show schedules a 120 s refresh, but a further failure replaces it with
            // the next backoff delay.
            if (BusinessAd.tryArry.length > floatIconFailCount) {
                LogUtil.d("vivo浮标 " + (BusinessAd.tryArry[floatIconFailCount]) / 1000 + "s后再次请求展示广告");
                mHandler.removeMessages(SHOW_FLOAT_ICON_MSG);
                mHandler.sendEmptyMessageDelayed(SHOW_FLOAT_ICON_MSG, BusinessAd.tryArry[floatIconFailCount]);
                floatIconFailCount++;
            } else {
                LogUtil.d("vivo浮标 180s后再次请求展示广告");
                mHandler.removeMessages(SHOW_FLOAT_ICON_MSG);
                mHandler.sendEmptyMessageDelayed(SHOW_FLOAT_ICON_MSG, BusinessAd.tryArry[3]);
            }
        }

        @Override
        public void onAdReady() {
            LogUtil.d("vivo浮标准备好");
            isReady = true;
            if (vivoFloatIconAd != null) {
                // The icon is drawn at x = 0 and the y found in initFloatIcon.
                vivoFloatIconAd.showAd(weakReference.get(), 0, floatIconHeight);
            }
        }

        @Override
        public void onAdClick() {
            LogUtil.d("vivo浮标点击");
            if (floatIconProxyListener != null) {
                floatIconProxyListener.onFloatIconClick();
            }
        }

        @Override
        public void onAdClose() {
            LogUtil.d("vivo浮标关闭");
            isReady = false;
            if (floatIconProxyListener != null) {
                floatIconProxyListener.onFloatIconClose();
            }

            // After the user closes the icon, a new one is requested after the normal 120 s
            // refresh time, replacing any pending refresh.
            mHandler.removeMessages(SHOW_FLOAT_ICON_MSG);
            mHandler.sendEmptyMessageDelayed(SHOW_FLOAT_ICON_MSG, FLOAT_ICON_REFRESH_TIME);
        }
    };


}
