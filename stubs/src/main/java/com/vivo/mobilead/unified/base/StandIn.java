// Part of the stand-in for the vivo ad SDK (not served by any registry): what the stand-in ads
// share. Every answer is posted to the main looper; a load with an empty position id fails, and so
// does one that a test has marked as having no fill.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public class StandIn {
    public static final int NO_POSITION_ID = 402;
    public static final int NO_FILL = 404;
    private static final Set<String> NO_FILL_FOR_TEST = new HashSet<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    /** For tests only: later loads of this position answer no fill, or fill again. */
    public static void setNoFillForTest(String positionId, boolean noFill) {
        if (noFill) {
            NO_FILL_FOR_TEST.add(positionId);
        } else {
            NO_FILL_FOR_TEST.remove(positionId);
        }
    }

    /** The error of a load whose position id is empty or has no fill, or null when it loads. */
    public static VivoAdError loadError(AdParams params) {
        String id = params == null ? null : params.getPositionId();
        if (id == null || id.isEmpty()) {
            return new VivoAdError(NO_POSITION_ID, "position id is empty");
        }
        return NO_FILL_FOR_TEST.contains(id) ? new VivoAdError(NO_FILL, "no fill") : null;
    }

    /** Answers a load on the main looper: onReady, or onFailed with the load's error. */
    public static void load(AdParams params, Runnable onReady, Consumer<VivoAdError> onFailed) {
        post(() -> {
            VivoAdError error = loadError(params);
            if (error == null) {
                onReady.run();
            } else {
                onFailed.accept(error);
            }
        });
    }

    /**
     * A plain ad view: a coloured label that answers a click, with a close control when onClose is
     * given, and onShow run when it first reaches a window.
     */
    public static FrameLayout adView(Context context, String label, int color, Runnable onShow,
                                     Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(color);
        text.setGravity(Gravity.CENTER);
        text.setPadding(24, 24, 24, 24);
        text.setOnClickListener(v -> onClick.run());
        frame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.BLACK);
            close.setBackgroundColor(Color.LTGRAY);
            close.setOnClickListener(v -> onClose.run());
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        }
        if (onShow != null) {
            frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    onShow.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return frame;
    }

    /** Removes a view from its parent, if it has one. */
    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Shows a plain ad in a Dialog: onShow when it shows, onClick on a tap, onClose once it is
     * dismissed (by its close control or the back key).
     */
    public static Dialog showInDialog(Activity activity, String label, int color, Runnable onShow,
                                      Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(adView(activity, label, color, null, onClick, dialog::dismiss));
        dialog.setOnShowListener(d -> onShow.run());
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
