package com.oo.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The customer service dialog.
 */
public class DialogService {
    public static void show(Activity activity) {
        showMessage(activity, "oo_service_title", "oo_service_msg");
    }

    /**
     * A dialog with the title and message of the given string names and an OK button.
     */
    public static void showMessage(Activity activity, String titleName, String messageName) {
        new AlertDialog.Builder(activity)
                .setTitle(IdentifierGetter.getStringIdentifier(activity, titleName))
                .setMessage(IdentifierGetter.getStringIdentifier(activity, messageName))
                .setPositiveButton(IdentifierGetter.getStringIdentifier(activity, "oo_ok"), null)
                .show();
    }
}
