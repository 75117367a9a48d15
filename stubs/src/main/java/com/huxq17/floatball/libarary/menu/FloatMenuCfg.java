// Replacement for the float ball library (not served by any registry): the menu's and its items'
// sizes.
package com.huxq17.floatball.libarary.menu;

public class FloatMenuCfg {
    public final int menuSize;
    public final int itemSize;

    public FloatMenuCfg(int menuSize, int itemSize) {
        this.menuSize = menuSize;
        this.itemSize = itemSize;
    }
}
