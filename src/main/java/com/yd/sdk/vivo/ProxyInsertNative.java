/*
 * Shows vivo native template ads as an overlay. initNativeInsert records the activity and the
 * native_insert_id placement from the vivo section, and loadNativeInsert requests an ad whose
 * ready view expressListener keeps. showNativeInsert then places that view over the content.
 * Closing by the button or by the SDK goes through close, so loadNativeInsert must run once after
 * init before the first show can succeed.
 */
package com.yd.sdk.vivo;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oo.sdk.proxy.INativeInsertAd;
import com.oo.sdk.proxy.listener.INativeInsertProxyListener;
import com.oo.sdk.utils.DisplayUtil;
import com.oo.sdk.utils.IdentifierGetter;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.lang.ref.WeakReference;

/**
 * 原生模板插屏 代理类: the template ad is shown over the game, centred, with a close button; a close
 * loads the next one.
 */
public class ProxyInsertNative implements INativeInsertAd {
    private WeakReference<Activity> weakReference;
    /**
     * Set by each show, so load failures, clicks and closes go to the listener of the latest show,
     * or to none before the first.
     */
    private INativeInsertProxyListener nativeInsertProxyListener;
    private String nativeInsertId;
    private VivoNativeExpressView nativeExpressView;
    private FrameLayout insertContainer;
    /**
     * True only from onAdReady until the next show or load, so each loaded view is shown at most
     * once.
     */
    private boolean isReady = false;

    @Override
    public void initNativeInsert(Activity activity) {
        weakReference = new WeakReference<>(activity);
        nativeInsertId = PlacementIdUtil.getPlacements(activity, "vivo").get("native_insert_id");
    }

    @Override
    public void loadNativeInsert() {
        // The flag is cleared and the old view destroyed first, so a show made while a load is
        // pending fails instead of reusing a destroyed view.
        isReady = false;
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            nativeExpressView = null;
        }
        // Needs initNativeInsert to have run and the activity to still be alive, since the
        // activity feeds both size conversions and the request.
        Activity activity = weakReference.get();
        // Requests a 300 by 250 dp template; at density 3 that is 900 by 750 px.
        AdParams adParams = new AdParams.Builder(nativeInsertId)
                .setVideoPolicy(1)
                .setNativeExpressWidth(DisplayUtil.dip2px(activity, 300f))
                .setNativeExpressHegiht(DisplayUtil.dip2px(activity, 250f))
                .build();
        new UnifiedVivoNativeExpressAd(activity, adParams, expressListener).loadAd();
    }

    @Override
    public void showNativeInsert(INativeInsertProxyListener listener) {
        nativeInsertProxyListener = listener;
        Activity activity = weakReference.get();
        // Any missing piece counts as not loaded: the listener gets code -200 and a fresh load
        // starts, so a later show can succeed.
        if (!isReady || nativeExpressView == null || activity == null) {
            LogUtil.e("vivo原生插屏展示失败，可能未加载成功导致");
            if (nativeInsertProxyListener != null) {
                nativeInsertProxyListener.onNativeInsertShowFailed(-200, "vivo原生插屏展示失败");
            }
            loadNativeInsert();
            return;
        }
        isReady = false;
        insertContainer = new FrameLayout(activity);
        insertContainer.addView(nativeExpressView);
        insertContainer.addView(closeView(activity));
        // addContentView layers the container over the game, and gravity CENTER centres the ad
        // with its close button inside the container.
        activity.addContentView(insertContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private ImageView closeView(Context context) {
        ImageView closeView = new ImageView(context);
        closeView.setImageResource(IdentifierGetter.getDrawableIdentifier(context, "native_ad_close_btn"));
        // The close button is 35 dp square, pinned to the top-right corner of the container; at
        // density 3 it is 105 px.
        int w_h = DisplayUtil.dip2px(context, 35);
        closeView.setLayoutParams(new FrameLayout.LayoutParams(w_h, w_h, Gravity.TOP | Gravity.RIGHT));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        return closeView;
    }

    private void close() {
        LogUtil.d("vivo原生插屏关闭");
        // Removing the overlay has to come before loadNativeInsert, which destroys the view the
        // overlay still holds.
        if (insertContainer != null && insertContainer.getParent() != null) {
            ((ViewGroup) insertContainer.getParent()).removeView(insertContainer);
        }
        insertContainer = null;
        if (nativeInsertProxyListener != null) {
            nativeInsertProxyListener.onNativeInsertClose();
        }
        loadNativeInsert();
    }

    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView view) {
            LogUtil.d("vivo原生插屏加载成功");
            nativeExpressView = view;
            // A null view leaves the proxy not ready, so the next show reports failure and
            // reloads.
            isReady = view != null;
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            LogUtil.e(String.format("vivo原生插屏加载失败，渠道错误码: %1d,渠道错误信息: %2s", vivoAdError.getCode(), vivoAdError.getMsg()));
            isReady = false;
            // Load failures reach the listener as show failures with the SDK's own code and
            // message, and no retry starts here.
            if (nativeInsertProxyListener != null) {
                nativeInsertProxyListener.onNativeInsertShowFailed(vivoAdError.getCode(), vivoAdError.getMsg());
            }
        }

        @Override
        public void onAdClick(VivoNativeExpressView adView) {
            LogUtil.d("vivo原生插屏点击");
            if (nativeInsertProxyListener != null) {
                nativeInsertProxyListener.onNativeInsertClick();
            }
        }

        @Override
        public void onAdShow(VivoNativeExpressView adView) {
            LogUtil.d("vivo原生插屏展示");
            if (nativeInsertProxyListener != null) {
                nativeInsertProxyListener.onNativeInsertShow();
            }
        }

        @Override
        public void onAdClose(VivoNativeExpressView adView) {
            // A close from the SDK takes the same path as the close button: the overlay is
            // removed, the listener told, and the next ad loaded.
            close();
        }
    };
}
