/*
 * Shows the privacy agreement through DialogService.showMessage as an OK-only alert built from the
 * oo_privacy_title and oo_privacy_msg string resources.
 */
package com.oo.sdk.commonlibrary;

import android.app.Activity;

import com.oo.sdk.utils.DialogService;

/**
 * The privacy agreement dialog.
 */
public class DialogAgreement {
    public static void showPrivacy(Activity activity) {
        DialogService.showMessage(activity, "oo_privacy_title", "oo_privacy_msg");
    }
}
