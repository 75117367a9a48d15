// Stand-in for the vivo ad SDK (not served by any registry): a float icon ad. A show of a loaded
// icon puts a plain view at the given x, y of the activity; its close control removes it.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoFloatIconAd extends StandInAd {
    private final UnifiedVivoFloatIconAdListener listener;
    private View view;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        super(params);
        this.listener = listener;
    }

    public void loadAd() {
        load(listener::onAdReady, listener::onAdFailed);
    }

    public void showAd(Activity activity, int x, int y) {
        if (!ready || activity == null || view != null) {
            return;
        }
        view = StandIn.adView(activity, "Icon", Color.rgb(0, 131, 143), () -> listener.onAdShow(),
                () -> listener.onAdClick(), () -> {
                    destroy();
                    listener.onAdClose();
                });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        lp.leftMargin = x;
        lp.topMargin = y;
        activity.addContentView(view, lp);
    }

    public void destroy() {
        StandIn.remove(view);
        view = null;
    }
}
