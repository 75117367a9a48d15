// Stand-in for the vivo ad SDK (not served by any registry): a splash ad. A load hands a plain view
// with onAdReady; once in a window it answers shown and starts a countdown that ends in time over.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;

public class UnifiedVivoSplashAd {
    static final long COUNTDOWN_MILLIS = 5000;
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private final Runnable timeOver;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
        this.timeOver = listener::onAdTimeOver;
    }

    public void loadAd() {
        StandIn.load(params, () -> listener.onAdReady(StandIn.adView(activity, "Splash " + params.getPositionId(),
                Color.rgb(55, 71, 79), () -> {
                    listener.onAdShow();
                    StandIn.postDelayed(timeOver, COUNTDOWN_MILLIS);
                }, listener::onAdClick, null)), listener::onAdFailed);
    }

    public int getPrice() {
        return 0;
    }

    public void destroy() {
        StandIn.cancel(timeOver);
    }
}
