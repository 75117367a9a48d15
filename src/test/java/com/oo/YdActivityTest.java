/*
 * Drives YdActivity under Robolectric through Harness. Each test serves a config, launches the
 * activity, then moves the main looper's clock or settles web requests before it checks which ad
 * text or image is shown. The tests cover the start with the shipped config, a long press that
 * opens an insert, the back key's exit dialog, the splash on return after a long absence, and the
 * float ball's menu. Wall-clock cool times are met by sleeping or by shifting a private field,
 * because advancing the looper leaves them unchanged.
 */
package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.R;
import com.oo.sdk.BusinessAd;
import com.oo.sdk.config.ConfigParser;
import com.yd.sdk.vivo.ProxyAd;
import com.yd.sdk.vivo.ProxyOpenSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class YdActivityTest {

    /** The README's start: the shipped config, then the game's three messages answered by their ads. */
    @Test
    public void startAnswersTheGameMessages() throws Exception {
        // The app's config request returns the documents under stubs/adconfig, and its city lookup
        // for the loopback address returns 北京.
        Harness.serve(new File("stubs/adconfig"), Collections.singletonMap("127.0.0.1", "北京"));
        YdActivity activity = Harness.launch().get();
        assertSame(ProxyAd.getInstance(), BusinessAd.getInstance().getProxy());
        assertEquals("1", ConfigParser.bean.evntSwitch);
        // Five seconds of looper time bring up the float ball and both banner slots, banner0001
        // and banner0003.
        Harness.advance(5000);
        assertNotNull(Harness.image(activity, R.drawable.ic_floatball));
        assertNotNull(Harness.shown(activity, "Banner banner0001"));
        assertNotNull(Harness.shown(activity, "Banner banner0003"));
        // The shipped insert and video cool times are 3 s of wall-clock time.
        Thread.sleep(3100);
        // Each game message goes through onJniCall, and settle lets the ad's requests finish
        // before the check; each dialog is dismissed before the next message is sent.
        activity.onJniCall("ShowInsert");
        Harness.settle();
        assertNotNull(Harness.shown(activity, "Interstitial insert0001"));
        ShadowDialog.getLatestDialog().dismiss();
        activity.onJniCall("ShowFullScreen");
        Harness.settle();
        assertNotNull(Harness.shown(activity, "Video fullvideo0001"));
        ShadowDialog.getLatestDialog().dismiss();
        activity.onJniCall("ShowNativeInsert");
        Harness.settle();
        assertNotNull(Harness.shown(activity, "Native nativeinsert0001"));
    }

    @Test
    public void longPressShowsAnInsertDespiteItsCooldown() throws Exception {
        // The ten-minute insert cool time means any insert seen below comes from the long press;
        // longTouchTime sets the hold to 1500 ms and the event buttonMistouchRate4 is set to 100.
        Harness.serveConfig(Harness.config("\"noShieldCityInsertCoolTime\":600000,",
                "longTouchTime", "1500", "buttonMistouchRate4", "100"));
        YdActivity activity = Harness.launch().get();
        long now = SystemClock.uptimeMillis();
        // A down event with no matching up keeps the press held while the looper clock moves.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // At 1000 ms the 1500 ms hold has not passed, so nothing shows; at 2000 ms it has, and the
        // insert appears although most of the 600000 ms cool time remains.
        Harness.advance(1000);
        assertNull(Harness.shown(activity, "Interstitial insert0001"));
        Harness.advance(1000);
        assertNotNull(Harness.shown(activity, "Interstitial insert0001"));
    }

    @Test
    public void backKeyStaysOnCancelAndQuitsOnConfirm() throws Exception {
        YdActivity activity = Harness.launchOpen();
        // The first back press opens an alert whose negative button must leave the process alive;
        // a second press answered with the positive button kills it, as ShadowProcess records.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Harness.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Harness.settle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Harness.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.settle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void returnAfter90sShowsTheSplashUntilItsTimeIsOver() throws Exception {
        Harness.serveConfig(Harness.config(""));
        ActivityController<YdActivity> controller = Harness.launch();
        YdActivity activity = controller.get();
        // A pause followed at once by a resume must start no activity, because the time away is
        // far below the 90 s the test name gives.
        controller.pause().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause();
        // The time away is measured with the wall clock, which the test can't advance: move the
        // moment of leaving back instead.
        Field left = YdActivity.class.getDeclaredField("lastSplashTime");
        left.setAccessible(true);
        // Subtracting 91000 ms puts the recorded leaving moment just past that 90 s limit.
        left.setLong(activity, left.getLong(activity) - 91_000);
        controller.resume();
        Intent splashIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyOpenSplash.class.getName(), splashIntent.getComponent().getClassName());
        // The splash is built from the captured intent, as the system would start it.
        Activity splash = Robolectric.buildActivity(ProxyOpenSplash.class, splashIntent).setup().get();
        Harness.settle();
        assertNotNull(Harness.shown(splash, "Splash splash0001"));
        // Five seconds of looper time end the splash's showing, and by then the splash activity is
        // finishing.
        Harness.advance(5000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void floatBallMenuAndLeftButtonOpenTheirDialogs() throws Exception {
        YdActivity activity = Harness.launchOpen();
        // The float ball is absent right after launch and appears within 3000 ms of looper time.
        assertNull(Harness.image(activity, R.drawable.ic_floatball));
        Harness.advance(3000);
        Harness.image(activity, R.drawable.ic_floatball).performClick();
        // Choosing a menu item opens its alert and closes the menu, so the help icon is gone
        // afterwards and the ball must be clicked again to reach the privacy item.
        Harness.image(activity, R.drawable.ic_help).performClick();
        assertEquals(activity.getString(R.string.oo_service_title), title());
        assertNull(Harness.image(activity, R.drawable.ic_help));
        Harness.image(activity, R.drawable.ic_floatball).performClick();
        Harness.image(activity, R.drawable.ic_privacy).performClick();
        assertEquals(activity.getString(R.string.oo_privacy_title), title());
        // Clearing the recorded alerts means the last check can only see a dialog opened by the
        // left button.
        ShadowAlertDialog.reset();
        Harness.image(activity, R.drawable.oo_left_btn).performClick();
        assertEquals(activity.getString(R.string.oo_privacy_title), title());
    }

    /**
     * String.valueOf turns a null title into the text "null", so a missing title fails the
     * comparison instead of throwing.
     */
    private static String title() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
