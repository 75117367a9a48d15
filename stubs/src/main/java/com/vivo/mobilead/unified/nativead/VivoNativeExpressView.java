// Stand-in for the vivo ad SDK (not served by any registry): a native template ad's view, of the
// size the request gives. It answers shown once in a window and clicked on a tap; it has no bid.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {

    VivoNativeExpressView(Context context, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        int width = params.getNativeExpressWidth() > 0 ? params.getNativeExpressWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = params.getNativeExpressHeight() > 0 ? params.getNativeExpressHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(StandIn.adView(context, "Native " + params.getPositionId(), Color.rgb(239, 108, 0),
                () -> listener.onAdShow(this), () -> listener.onAdClick(this), null), new LayoutParams(width, height));
    }

    public void setMediaListener(MediaListener mediaListener) {
    }

    public int getPrice() {
        return 0;
    }

    public String getPriceLevel() {
        return "";
    }

    public void destroy() {
        StandIn.remove(this);
    }
}
