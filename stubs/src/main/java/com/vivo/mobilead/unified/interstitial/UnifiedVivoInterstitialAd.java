// Stand-in for the vivo ad SDK (not served by any registry): an interstitial image or video ad.
// A show of a loaded ad opens a Dialog; a video answers completed before closed.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd extends StandInAd {
    private final Activity activity;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(params);
        this.activity = activity;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load(listener::onAdReady, listener::onAdFailed);
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        show(activity, false);
    }

    public void showVideoAd(Activity activity) {
        show(activity, true);
    }

    private void show(Activity activity, boolean video) {
        if (!ready || activity == null) {
            return;
        }
        ready = false;
        StandIn.showInDialog(activity, (video ? "Video " : "Interstitial ") + params.getPositionId(),
                video ? Color.rgb(106, 27, 154) : Color.rgb(46, 125, 50), () -> {
                    if (video && mediaListener != null) {
                        mediaListener.onVideoStart();
                    }
                    listener.onAdShow();
                }, () -> listener.onAdClick(), () -> {
                    // Completion is reported whenever the Dialog closes, however early; the SDK
                    // reports it only when the video plays to its end.
                    if (video && mediaListener != null) {
                        mediaListener.onVideoCompletion();
                    }
                    listener.onAdClose();
                });
    }
}
