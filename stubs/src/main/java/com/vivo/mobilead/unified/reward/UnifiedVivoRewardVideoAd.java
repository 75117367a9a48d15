// Stand-in for the vivo ad SDK (not served by any registry): a reward video ad. A show of a loaded
// ad opens a Dialog; closing it answers completed, reward verified, then closed.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd extends StandInAd {
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(params);
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load(listener::onAdReady, listener::onAdFailed);
    }

    public void showAd(Activity activity) {
        if (!ready || activity == null) {
            return;
        }
        ready = false;
        StandIn.showInDialog(activity, "Reward video " + params.getPositionId(), Color.rgb(198, 40, 40), () -> {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
            listener.onAdShow();
        }, () -> listener.onAdClick(), () -> {
            if (mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}
