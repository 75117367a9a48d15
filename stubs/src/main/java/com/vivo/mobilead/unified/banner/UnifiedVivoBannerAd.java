// Stand-in for the vivo ad SDK (not served by any registry): a banner ad. A load hands a plain
// view with onAdReady; it answers shown once the app puts it in a window, clicked on a tap, and
// closed (removing itself) on its close control.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private View view;
    private boolean destroyed = false;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(params, () -> {
            if (destroyed) {
                return;
            }
            view = StandIn.adView(activity, "Banner " + params.getPositionId(), Color.rgb(21, 101, 192),
                    () -> listener.onAdShow(), () -> listener.onAdClick(), () -> {
                        StandIn.remove(view);
                        listener.onAdClose();
                    });
            listener.onAdReady(view);
        }, error -> {
            if (!destroyed) {
                listener.onAdFailed(error);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        StandIn.remove(view);
    }
}
