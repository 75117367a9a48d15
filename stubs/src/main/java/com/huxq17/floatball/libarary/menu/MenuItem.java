// Replacement for the float ball library (not served by any registry): a menu item, its icon and
// what a tap on it does.
package com.huxq17.floatball.libarary.menu;

import android.graphics.drawable.Drawable;

public abstract class MenuItem {
    public final Drawable drawable;

    public MenuItem(Drawable drawable) {
        this.drawable = drawable;
    }

    public abstract void action();
}
