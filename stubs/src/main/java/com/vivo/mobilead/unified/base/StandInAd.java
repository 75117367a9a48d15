// Part of the stand-in for the vivo ad SDK (not served by any registry): an ad that remembers
// whether its last load is ready to show.
package com.vivo.mobilead.unified.base;

import java.util.function.Consumer;

public abstract class StandInAd {
    protected final AdParams params;
    protected boolean ready = false;

    protected StandInAd(AdParams params) {
        this.params = params;
    }

    /** Loads as StandIn.load does, keeping whether the ad is ready. */
    protected void load(Runnable onReady, Consumer<VivoAdError> onFailed) {
        StandIn.load(params, () -> {
            ready = true;
            onReady.run();
        }, error -> {
            ready = false;
            onFailed.accept(error);
        });
    }
}
