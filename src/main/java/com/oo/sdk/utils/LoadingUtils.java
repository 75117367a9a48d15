/*
 * Puts a floating image button over an activity's content; tapping it opens the privacy agreement
 * dialog.
 */
package com.oo.sdk.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.oo.sdk.commonlibrary.DialogAgreement;

public class LoadingUtils {
    /**
     * Adds the game's button at the left edge of the screen; it opens the privacy agreement.
     */
    public static void addGameLeftBtn(Activity activity) {
        ImageButton button = new ImageButton(activity);
        button.setImageResource(IdentifierGetter.getDrawableIdentifier(activity, "oo_left_btn"));
        // The privacy title string doubles as the button's accessibility description.
        button.setContentDescription(activity.getString(IdentifierGetter.getStringIdentifier(activity, "oo_privacy_title")));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogAgreement.showPrivacy(activity);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // addContentView layers the button above the existing content instead of replacing it.
        // Each call adds one more button, so call it once per activity.
        activity.addContentView(button, params);
    }
}
