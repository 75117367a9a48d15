// Stand-in for the vivo ad SDK (not served by any registry): its init answers success when the
// media id is set and failure when it is empty.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        StandIn.post(() -> {
            String mediaId = config.getMediaId();
            if (mediaId == null || mediaId.isEmpty()) {
                callback.failed(new VivoAdError(401, "media id is empty"));
            } else {
                callback.suceess();
            }
        });
    }
}
