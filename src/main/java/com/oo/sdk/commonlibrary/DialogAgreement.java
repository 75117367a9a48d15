package com.oo.sdk.commonlibrary;

import android.app.Activity;
import android.app.AlertDialog;

import com.oo.sdk.utils.IdentifierGetter;

/**
 * The privacy agreement dialog.
 */
public class DialogAgreement {
    public static void showPrivacy(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(IdentifierGetter.getStringIdentifier(activity, "oo_privacy_title"))
                .setMessage(IdentifierGetter.getStringIdentifier(activity, "oo_privacy_msg"))
                .setPositiveButton(IdentifierGetter.getStringIdentifier(activity, "oo_ok"), null)
                .show();
    }
}
