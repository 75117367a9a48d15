package com.oo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.adconfig.AdConfigServer;
import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.utils.net.WebAccessThread;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Starts the app under Robolectric against the config server replacement. */
public final class Harness {
    public static final String GAME_ID = "10001";
    /** A config with every switch open, no insert or video cool time, and the given events. */
    private static final String OPEN = "{%s\"evntSwitch\":\"1\",\"cityShield\":\"深圳\",\"bannerSwitch\":\"0,24\","
            + "\"insertSwitch\":\"0,24\",\"splashSwitch\":\"0,24\",\"noShieldCityFullscreenSwitch\":\"0,24\","
            + "\"noShieldCityTimingSwitch\":\"0,24\",\"noShieldCityTimingVideoCoolTime\":60000,"
            + "\"shieldCityInsertCoolTime\":120000,\"tbAdConfigEvents\":[%s]}";
    private static AdConfigServer server;

    /** Serves the documents of dataDir and the city table, and points the app's hosts at them. */
    public static void serve(File dataDir, Map<String, String> cities) throws IOException {
        if (server != null) {
            server.stop();
        }
        // The config and the city are static: a new start begins with none.
        ConfigParser.bean = null;
        ConfigParser.evnetMap.clear();
        ConfigParser.getInstance().mcityName = "";
        server = new AdConfigServer(dataDir, cities);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.start(0)));
    }

    /** Serves one game document whose adConfig is the given JSON, for the city 北京. */
    public static void serveConfig(String adConfig) throws IOException {
        serve(gameDocument(adConfig), Collections.singletonMap("127.0.0.1", "北京"));
    }

    /** A new data folder holding the game's document with the given adConfig. */
    public static File gameDocument(String adConfig) throws IOException {
        File dir = Files.createTempDirectory("adconfig").toFile();
        Files.write(new File(dir, GAME_ID + ".json").toPath(),
                ("{\"data\":{\"adConfig\":" + adConfig + "}}").getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    /** OPEN with more fields ("name":value, each followed by a comma) and events (key, value...). */
    public static String config(String fields, String... pairs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            sb.append(i == 0 ? "" : ",").append("{\"dictKey\":\"").append(pairs[i])
                    .append("\",\"dictValue\":\"").append(pairs[i + 1]).append("\"}");
        }
        return String.format(OPEN, fields, sb);
    }

    /** Runs the main looper and waits for the app's web requests, until neither has work left. */
    public static void settle() {
        boolean waited;
        do {
            shadowOf(getMainLooper()).idle();
            waited = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread instanceof WebAccessThread) {
                    try {
                        thread.join();
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                    waited = true;
                }
            }
        } while (waited);
    }

    /** Advances the main looper's clock. */
    public static void advance(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Serves config("") and starts YdActivity. */
    public static YdActivity launchOpen() throws IOException {
        serveConfig(config(""));
        return launch().get();
    }

    /** Starts YdActivity once the application's start has run. */
    public static ActivityController<YdActivity> launch() {
        settle();
        ActivityController<YdActivity> controller = Robolectric.buildActivity(YdActivity.class).setup();
        settle();
        try {
            // Cool times count in wall-clock milliseconds: let one pass since init stamped them.
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return controller;
    }

    /** The shown view, in the activity or a shown dialog, whose text is the given one; or null. */
    public static TextView shown(Activity activity, String text) {
        for (View view : views(activity)) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
                return (TextView) view;
            }
        }
        return null;
    }

    /** The shown ImageView, in the activity or a shown dialog, with the drawable of that id; or null. */
    public static ImageView image(Activity activity, int drawableId) {
        for (View view : views(activity)) {
            Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
            if (drawable != null && shadowOf(drawable).getCreatedFromResId() == drawableId && view.isShown()) {
                return (ImageView) view;
            }
        }
        return null;
    }

    private static List<View> views(Activity activity) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), views);
            }
        }
        return views;
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }
}
