package com.oo.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The customer service dialog.
 */
public class DialogService {
    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(IdentifierGetter.getStringIdentifier(activity, "oo_service_title"))
                .setMessage(IdentifierGetter.getStringIdentifier(activity, "oo_service_msg"))
                .setPositiveButton(IdentifierGetter.getStringIdentifier(activity, "oo_ok"), null)
                .show();
    }
}
