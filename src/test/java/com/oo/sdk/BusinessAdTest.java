/*
 * Exercises BusinessAd's ad logic in a launched YdActivity: inserts with their cool time, request
 * cap and native mode; timed and touch-triggered inserts; full-screen video; the native insert;
 * banners; the float icon; the reward button; account calls; lifecycle logging; and calls with no
 * usable proxy. Each test serves a config through Harness, moves time with advance or settle, and
 * reads the outcome from the placement names shown in views. StandIn.setNoFillForTest makes a
 * placement fail to load until it is cleared, which is how the failure and back-off paths are
 * reached, and each such switch is cleared in a finally block. Values changed on ConfigParser.bean
 * are dropped when the next test serves its config, because Harness.serve sets bean to null.
 */
package com.oo.sdk;

import static com.oo.Harness.advance;
import static com.oo.Harness.settle;
import static com.oo.Harness.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.game.R;
import com.oo.Harness;
import com.oo.YdActivity;
import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.factory.ProxyFactory;
import com.oo.sdk.proxy.listener.IFloatIconProxyListener;
import com.oo.sdk.proxy.listener.IInsertProxyListener;
import com.oo.sdk.proxy.listener.INativeInsertProxyListener;
import com.oo.sdk.proxy.listener.IPayProxyListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.oo.sdk.utils.SharedPreferencesUtils;
import com.vivo.mobilead.unified.base.StandIn;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusinessAdTest {
    private final BusinessAd ad = BusinessAd.getInstance();
    /**
     * Listener callbacks append their names here, so a test can compare both the set and the order
     * of callbacks.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Closes the newest dialog, then settles so that work started by the close has run before the
     * next step.
     */
    private static void dismiss() {
        ShadowDialog.getLatestDialog().dismiss();
        settle();
    }

    @Test
    public void insertKeepsItsCooldownRequestCapAndNativeMode() throws Exception {
        YdActivity activity = Harness.launchOpen();
        // The served city 北京 does not match cityShield and the config sets no unshielded insert
        // cool time, so the first call shows.
        ad.showInsert(null);
        settle();
        assertNotNull(shown(activity, "Interstitial insert0001"));
        dismiss();
        // A ten-minute cool time set after that show blocks the next call.
        ConfigParser.bean.noShieldCityInsertCoolTime = 600_000;
        ad.showInsert(null);
        settle();
        assertNull(shown(activity, "Interstitial insert0001"));
        // A negative cool time lifts the block again, so the native mode alone decides which ad
        // appears.
        ConfigParser.bean.noShieldCityInsertCoolTime = -1;
        ad.isNativeInter = true;
        try {
            ad.showInsert(null);
            settle();
            assertNotNull(shown(activity, "Native nativeinsert0001"));
        } finally {
            ad.isNativeInter = false;
        }
        // The stored Insert request count is raised to 1000, which the test expects to meet the
        // cap: showInsert then shows nothing, although no cool time applies.
        while (SharedPreferencesUtils.getAdsRequestCount(activity, "Insert") < 1000) {
            SharedPreferencesUtils.addAdsRequestCount(activity, "Insert");
        }
        ad.showInsert(null);
        settle();
        assertNull(shown(activity, "Interstitial insert0001"));
    }

    @Test
    public void failedInsertLoadRetriesAfterTheBackoffDelays() throws Exception {
        // Loads of insert0001 fail for the first 15000 ms of looper time. After the switch is
        // cleared the insert is still not ready 29000 ms later but is ready by 31000 ms, so the
        // retry pending when failures stopped falls in that two-second window.
        StandIn.setNoFillForTest("insert0001", true);
        try {
            Harness.launchOpen();
            advance(15_000);
        } finally {
            StandIn.setNoFillForTest("insert0001", false);
        }
        advance(29_000);
        assertFalse(ad.insertProxyAd.isReady());
        advance(2_000);
        assertTrue(ad.insertProxyAd.isReady());
    }

    @Test
    public void insertVariantsAndTheSecondSlotAfterAClose() throws Exception {
        // Both events are set to 100, the value under which the test expects every close to be
        // followed by the other insert slot.
        Harness.serveConfig(Harness.config("", "insertCloseShowRate", "100", "fullScreenCloseShowInsert", "100"));
        YdActivity activity = Harness.launch().get();
        // showInsert2 shows the second slot, insert0002, directly.
        ad.showInsert2(null);
        settle();
        assertNotNull(shown(activity, "Interstitial insert0002"));
        dismiss();
        ad.showInsert(null);
        settle();
        dismiss();
        // Closing the first slot's insert queues insert0002: it is absent right after the close
        // and shown once 1500 ms have passed.
        assertNull(shown(activity, "Interstitial insert0002"));
        advance(1_500);
        assertNotNull(shown(activity, "Interstitial insert0002"));
        dismiss();
        // showInstertOnClose schedules the first slot in the same way, and it is visible after
        // 1500 ms.
        ad.showInstertOnClose();
        advance(1_500);
        assertNotNull(shown(activity, "Interstitial insert0001"));
    }

    @Test
    public void timedInsertRearmsWhenClosed() throws Exception {
        // With timingInsert at 20000, the first timed insert shows within 25000 ms; after its
        // close the next one is absent at 19000 ms and present by 21000 ms, so the timer counts
        // from the close.
        Harness.serveConfig(Harness.config("", "timingInsert", "20000"));
        YdActivity activity = Harness.launch().get();
        advance(25_000);
        assertNotNull(shown(activity, "Interstitial insert0001"));
        dismiss();
        advance(19_000);
        assertNull(shown(activity, "Interstitial insert0001"));
        advance(2_000);
        assertNotNull(shown(activity, "Interstitial insert0001"));
    }

    @Test
    public void showTimerInsertRepeatsAMinuteAfterClose() throws Exception {
        YdActivity activity = Harness.launchOpen();
        ad.showTimerInsert();
        settle();
        dismiss();
        // showTimerInsert repeats 60 s after a close: nothing at 59000 ms, and the insert by 61000
        // ms.
        advance(59_000);
        assertNull(shown(activity, "Interstitial insert0001"));
        advance(2_000);
        assertNotNull(shown(activity, "Interstitial insert0001"));
    }

    @Test
    public void touchCountShowsAnInsertOnTheConfiguredTap() throws Exception {
        Harness.serveConfig(Harness.config("", "mistakeclickscreencnt", "3"));
        YdActivity activity = Harness.launch().get();
        // Zeroing the tap counter starts the count here; with mistakeclickscreencnt at 3, the
        // first two taps show nothing and the third shows the insert.
        ad.touchScreenCnt = 0;
        ad.showTouchClickAd();
        ad.showTouchClickAd();
        settle();
        assertNull(shown(activity, "Interstitial insert0001"));
        ad.showTouchClickAd();
        settle();
        assertNotNull(shown(activity, "Interstitial insert0001"));
        dismiss();
        // As if the placements named no channel: the tap that reaches the count still shows.
        Field channel = BusinessAd.class.getDeclaredField("channelName");
        channel.setAccessible(true);
        channel.set(ad, null);
        for (int i = 0; i < 3; i++) {
            ad.showTouchClickAd();
        }
        settle();
        assertNotNull(shown(activity, "Interstitial insert0001"));
    }

    @Test
    public void fullScreenVideoKeepsItsSwitchRewardAndCooldown() throws Exception {
        YdActivity activity = Harness.launchOpen();
        // The range 0,0 is one that getTimeOpen rejects in ConfigParserTest, so the full-screen
        // switch is closed and no video shows.
        ConfigParser.bean.noShieldCityFullscreenSwitch = "0,0";
        ad.showFullVideo(null);
        settle();
        assertNull(shown(activity, "Video fullvideo0001"));
        ConfigParser.bean.noShieldCityFullscreenSwitch = "0,24";
        // While a reward is marked as playing, the full-screen video is held back.
        BusinessAd.isPlayReward = true;
        try {
            ad.showFullVideo(null);
            settle();
            assertNull(shown(activity, "Video fullvideo0001"));
        } finally {
            BusinessAd.isPlayReward = false;
        }
        ad.showFullVideo(null);
        settle();
        assertNotNull(shown(activity, "Video fullvideo0001"));
        dismiss();
        // A ten-minute untimed video cool time, set after the shown video, blocks the next call.
        ConfigParser.bean.noShieldCityNoTimingVideoCoolTime = 600_000;
        ad.showFullVideo(null);
        settle();
        assertNull(shown(activity, "Video fullvideo0001"));
    }

    @Test
    public void timedFullScreenVideoRearmsAfterAFailureAndAClose() throws Exception {
        // While fullvideo0001 cannot fill, no timed video appears by 65000 ms. Once filling
        // resumes a video appears within the next 120000 ms, and after its close the 60000 ms
        // timing cool time of the config brings the next one by 61000 ms.
        StandIn.setNoFillForTest("fullvideo0001", true);
        YdActivity activity;
        try {
            activity = Harness.launchOpen();
            advance(65_000);
            assertNull(shown(activity, "Video fullvideo0001"));
        } finally {
            StandIn.setNoFillForTest("fullvideo0001", false);
        }
        advance(120_000);
        assertNotNull(shown(activity, "Video fullvideo0001"));
        dismiss();
        advance(61_000);
        assertNotNull(shown(activity, "Video fullvideo0001"));
    }

    @Test
    public void nativeInsertShowsOverTheGameAndReloadsAfterClose() throws Exception {
        YdActivity activity = Harness.launchOpen();
        INativeInsertProxyListener listener = new INativeInsertProxyListener() {
            public void onNativeInsertShow() { events.add("show"); }
            public void onNativeInsertShowFailed(int code, String msg) { events.add("failed"); }
            public void onNativeInsertClick() { events.add("click"); }
            public void onNativeInsertClose() { events.add("close"); }
        };
        // The listener must see show, click and close for the first ad, then show for the second
        // call, which needs nothing beyond settle to appear.
        ad.showNativeInsert(listener);
        settle();
        shown(activity, "Native nativeinsert0001").performClick();
        // The close control is the image with native_ad_close_btn, and clicking it removes the
        // native view before any settle.
        Harness.image(activity, R.drawable.native_ad_close_btn).performClick();
        assertNull(shown(activity, "Native nativeinsert0001"));
        settle();
        ad.showNativeInsert(listener);
        settle();
        assertNotNull(shown(activity, "Native nativeinsert0001"));
        assertEquals(Arrays.asList("show", "click", "close", "show"), events);
    }

    @Test
    public void bannersRotateHandOverOnCloseAndBackOffOnFailure() throws Exception {
        YdActivity activity = Harness.launchOpen();
        // At 5000 ms the first slot shows banner0001, and banner0003's frame is anchored to the
        // top and centred horizontally.
        advance(5_000);
        assertNotNull(shown(activity, "Banner banner0001"));
        View top = (View) shown(activity, "Banner banner0003").getParent().getParent();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) top.getLayoutParams()).gravity);
        // Ten seconds later the first slot has moved on to banner0002.
        advance(10_000);
        assertNull(shown(activity, "Banner banner0001"));
        assertNotNull(shown(activity, "Banner banner0002"));
        // After 15000 ms more a native banner is up, since its close button is found; once closed,
        // the slot is still empty 5000 ms later and shows banner0001 by 11000 ms.
        advance(15_000);
        Harness.image(activity, R.drawable.native_ad_close_btn).performClick();
        assertNull(shown(activity, "Native nativebanner0001"));
        advance(5_000);
        assertNull(shown(activity, "Banner banner0001"));
        advance(6_000);
        assertNotNull(shown(activity, "Banner banner0001"));
        // While banner0002 cannot fill, no native banner appears over 20000 ms; 6000 ms after the
        // switch is cleared, one does.
        StandIn.setNoFillForTest("banner0002", true);
        try {
            advance(20_000);
            assertNull(shown(activity, "Native nativebanner0001"));
        } finally {
            StandIn.setNoFillForTest("banner0002", false);
        }
        advance(6_000);
        assertNotNull(shown(activity, "Native nativebanner0001"));
    }

    @Test
    public void nativeBannerModeShowsTheNativeBannerInBothSlots() throws Exception {
        YdActivity activity = Harness.launchOpen();
        // The mode is set before the first banners load at 5000 ms, so the native banner is what
        // appears.
        ad.isNativeBanner = true;
        try {
            advance(5_000);
            assertNotNull(shown(activity, "Native nativebanner0001"));
        } finally {
            ad.isNativeBanner = false;
        }
    }

    @Test
    public void floatIconBacksOffAfterAFailureAndReturnsAfterClose() throws Exception {
        YdActivity activity = Harness.launchOpen();
        advance(8_000);
        IFloatIconProxyListener listener = new IFloatIconProxyListener() {
            public void onFloatIconShow() { events.add("show"); }
            public void onFloatIconShowFailed(int code, String msg) { events.add("failed"); }
            public void onFloatIconClick() { events.add("click"); }
            public void onFloatIconClose() { events.add("close"); }
        };
        // Under no fill the one call reports failed and nothing more for 14000 ms; 2000 ms after
        // the switch is cleared an icon is shown.
        StandIn.setNoFillForTest("floaticon0001", true);
        try {
            ad.showFloatIcon(listener);
            advance(14_000);
        } finally {
            StandIn.setNoFillForTest("floaticon0001", false);
        }
        assertEquals(Arrays.asList("failed"), events);
        advance(2_000);
        ViewGroup icon = (ViewGroup) shown(activity, "Icon").getParent();
        // Clicking the icon's second child closes it.
        icon.getChildAt(1).performClick();
        // Each new icon replaced the one before it, so closing this one leaves none.
        assertNull(shown(activity, "Icon"));
        // Within 121000 ms a new icon follows the close, so the events end with show, close, show;
        // after the float icon proxy's onDestroy, no icon returns in a further 121000 ms.
        advance(121_000);
        assertEquals(Arrays.asList("failed", "show", "close", "show"), events);
        ad.getProxy().getFloatIconProxyAd().onDestroy();
        advance(121_000);
        assertNull(shown(activity, "Icon"));
    }

    @Test
    public void rewardButtonLeadsToAGrantedReward() throws Exception {
        Harness.serveConfig(Harness.config("", "buttonMistouchRate", "100"));
        YdActivity activity = Harness.launch().get();
        ad.addRewardBtn(activity, new IRewardProxyListener() {
            public void onAdShowFailed(int code, String msg) { events.add("failed"); }
            public void onAdShow() { events.add("show"); }
            public void onAdReward() { events.add("reward"); }
            public void onAdClose() { events.add("close"); }
        });
        // After 7000 ms the reward ad is ready; isShowRewardBtn with false removes the button
        // image and with true shows it again.
        advance(7_000);
        ad.isShowRewardBtn(activity, false);
        assertNull(Harness.image(activity, R.drawable.oo_reward_btn));
        ad.isShowRewardBtn(activity, true);
        assertTrue(ad.isReadyReward());
        // The button opens a prompt whose watch text starts the reward video, and closing that
        // video must yield show, reward and close in that order.
        Harness.image(activity, R.drawable.oo_reward_btn).performClick();
        shown(activity, activity.getString(R.string.oo_reward_watch)).performClick();
        settle();
        assertNotNull(shown(activity, "Reward video video0001"));
        dismiss();
        assertEquals(Arrays.asList("show", "reward", "close"), events);
        // showMistakeRewardAd shows the same reward video with no button or prompt.
        ad.showMistakeRewardAd();
        settle();
        assertNotNull(shown(activity, "Reward video video0001"));
        dismiss();
    }

    @Test
    public void accountLogsInPaysUnpaidUnlessTestSaysPaidAndShowsPrivacy() throws Exception {
        YdActivity activity = Harness.launchOpen();
        IPayProxyListener pay = new IPayProxyListener() {
            public void onPaySuccess() { events.add("paid"); }
            public void onPayFailed(int code, String msg) { events.add("unpaid " + code); }
        };
        // The expected list fixes the order: login with its open id, then the unpaid call with
        // code -1, then the call made while setPaidForTest is on.
        ad.login(activity, openId -> events.add("login " + openId));
        ad.pay(activity, "{\"goods\":\"gems\"}", 600, pay);
        settle();
        VivoUnionSDK.setPaidForTest(true);
        try {
            ad.pay(activity, "{\"goods\":\"gems\"}", 600, pay);
            settle();
        } finally {
            VivoUnionSDK.setPaidForTest(false);
        }
        assertEquals(Arrays.asList("login open-id-100000001", "unpaid -1", "paid"), events);
        ad.privacy(activity);
        settle();
        assertEquals(activity.getString(R.string.oo_privacy_title),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    }

    @Test
    public void lifecycleReachesTheChannel() throws Exception {
        YdActivity activity = Harness.launchOpen();
        ad.onResume(activity);
        ad.onPause(activity);
        ad.onActivityResult(activity, 1, 2, null);
        settle();
        List<String> logs = new ArrayList<>();
        // Lifecycle calls are checked through log lines tagged oosdk, which must include the vivo
        // messages, with 1,2 as the request and result codes.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("oosdk")) {
            logs.add(item.msg);
        }
        assertTrue(logs.containsAll(Arrays.asList("vivo onResume", "vivo onPause", "vivo onActivityResult: 1,2")));
    }

    @Test
    public void callsWithoutAVivoProxyDoNothing() throws Exception {
        YdActivity activity = Harness.launchOpen();
        // In this setup these three calls open no dialog and show no video.
        ad.loadNative();
        ad.showNative();
        ad.showFullVideoNoCD(null);
        settle();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertNull(shown(activity, "Video fullvideo0001"));
    }

    /** A sandbox of its own, so that BusinessAd starts with no ad proxies from other tests. */
    @Test
    @Config(instrumentedPackages = "com.yd.sdk")
    public void unknownChannelLeavesEveryCallDoingNothing() throws Exception {
        Harness.serveConfig(Harness.config(""));
        // Settling first lets the application's start finish before the proxy is swapped below.
        settle();
        // As if the placements named a channel without a proxy.
        Field proxy = BusinessAd.class.getDeclaredField("proxy");
        proxy.setAccessible(true);
        proxy.set(ad, ProxyFactory.getProxy("m4399"));
        YdActivity activity = Harness.launch().get();
        ad.showInsert(null);
        ad.showFullVideo(null);
        ad.showReward(null);
        ad.showNativeInsert(null);
        ad.showFloatIcon(null);
        ad.login(activity, null);
        ad.exit(activity, null);
        ad.privacy(activity);
        // After every call and 10000 ms of looper time, no dialog, float ball or banner may be
        // shown.
        advance(10_000);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertNull(Harness.image(activity, R.drawable.ic_floatball));
        assertNull(shown(activity, "Banner banner0001"));
    }
}
