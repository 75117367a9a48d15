// Replacement for the float ball library (not served by any registry): show puts the ball at its
// edge of the activity; a tap on it opens or closes the menu of the added items beside it, and a
// tap on an item runs its action.
package com.huxq17.floatball.libarary;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.FloatMenuCfg;
import com.huxq17.floatball.libarary.menu.MenuItem;
import com.huxq17.floatball.libarary.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FloatBallManager {
    private final Activity activity;
    private final FloatBallCfg ballCfg;
    private final FloatMenuCfg menuCfg;
    private final List<MenuItem> items = new ArrayList<>();
    private ImageView ball;
    private LinearLayout menu;

    public FloatBallManager(Activity activity, FloatBallCfg ballCfg, FloatMenuCfg menuCfg) {
        this.activity = activity;
        this.ballCfg = ballCfg;
        this.menuCfg = menuCfg;
    }

    public FloatBallManager addMenuItem(MenuItem item) {
        items.add(item);
        return this;
    }

    public void buildMenu() {
        menu = new LinearLayout(activity);
        menu.setGravity(Gravity.CENTER);
        menu.setVisibility(View.GONE);
        for (MenuItem item : items) {
            ImageView view = new ImageView(activity);
            view.setImageDrawable(item.drawable);
            view.setOnClickListener(v -> item.action());
            menu.addView(view, new LinearLayout.LayoutParams(menuCfg.itemSize, menuCfg.itemSize));
        }
    }

    public void show() {
        if (ball != null) {
            return;
        }
        int gravity = ballCfg.gravity.value;
        ball = new ImageView(activity);
        ball.setImageDrawable(ballCfg.icon);
        ball.setOnClickListener(v -> {
            if (menu != null) {
                menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        activity.addContentView(ball, new FrameLayout.LayoutParams(ballCfg.size, ballCfg.size, gravity));
        if (menu != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(menuCfg.menuSize,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            // The menu opens beside the ball, towards the middle of the screen.
            if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                lp.rightMargin = ballCfg.size;
            } else {
                lp.leftMargin = ballCfg.size;
            }
            activity.addContentView(menu, lp);
        }
        LogUtils.d("float ball shown with " + items.size() + " menu items");
    }

    public void closeMenu() {
        if (menu != null) {
            menu.setVisibility(View.GONE);
        }
    }
}
