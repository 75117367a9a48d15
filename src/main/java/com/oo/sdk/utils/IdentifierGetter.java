/*
 * Looks up resource ids by name and type at run time, so SDK code reaches layouts, views, styles,
 * drawables and strings without compiled R references.
 */
package com.oo.sdk.utils;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's own package.
 */
public class IdentifierGetter {
    private static int get(Context context, String name, String type) {
        // Searches the package of the given context. Resources.getIdentifier returns 0 when no
        // resource of that name and type exists, so callers get 0 rather than an exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutIndentifier(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getIDIndentifier(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getStyleIdentifier(Context context, String name) {
        return get(context, name, "style");
    }

    public static int getDrawableIdentifier(Context context, String name) {
        return get(context, name, "drawable");
    }

    public static int getStringIdentifier(Context context, String name) {
        return get(context, name, "string");
    }
}
