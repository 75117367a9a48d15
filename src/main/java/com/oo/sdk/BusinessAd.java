/*
 * Wraps a channel-specific ad and account proxy behind one singleton that a game calls from any
 * thread. Every public call is posted to a main-looper Handler, so all of them run on the UI
 * thread in the order they were posted. The calls must come in this order: applicationInit stores
 * the context, reads the native-template flags and picks the proxy for the channel; init(Activity)
 * then starts the channel SDK. When that succeeds, init fetches and preloads each ad kind, and 5 s
 * later it starts the timed video and interstitial loops and the two banner chains. The Handler's
 * message codes drive the bottom banner rotation, the top banner refresh and the timed
 * interstitial, and listener callbacks reschedule them.
 */
package com.oo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.factory.ProxyFactory;
import com.oo.sdk.proxy.IAccount;
import com.oo.sdk.proxy.IActivity;
import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.IBaseProxyAd;
import com.oo.sdk.proxy.IFloatIconAd;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.INativeAd;
import com.oo.sdk.proxy.INativeBannerAd;
import com.oo.sdk.proxy.INativeInsertAd;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.listener.IBannerProxyListener;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.IFloatIconProxyListener;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.proxy.listener.IInsertProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.proxy.listener.INativeAdProxyListener;
import com.oo.sdk.proxy.listener.INativeBannerProxyListener;
import com.oo.sdk.proxy.listener.INativeInsertProxyListener;
import com.oo.sdk.proxy.listener.IPayProxyListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.oo.sdk.ui.AdDialog;
import com.oo.sdk.utils.IdentifierGetter;
import com.oo.sdk.utils.LoadingUtils;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;
import com.oo.sdk.utils.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.Map;

public class BusinessAd {

    /**
     * Built eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private final static BusinessAd BUSINESS_AD = new BusinessAd();

    public static BusinessAd getInstance() {
        return BUSINESS_AD;
    }

    // 插屏广告上次展示时间
    private long lastShowInsertTime = 0;

    // banner轮播广告
    private FrameLayout bannerContainer;
    /**
     * Bottom-centre params shared by the bottom container and by the three rotating bottom slots.
     */
    private FrameLayout.LayoutParams relLayoutParams;
    // banner3广告
    private FrameLayout bannerContainer2;
    private FrameLayout.LayoutParams relLayoutParams2;

    /**
     * Gap, in milliseconds, between requests in the timed interstitial loop driven by
     * SHOW_INSERT_MSG.
     */
    private static final long refreshInsertTime = 60 * 1000;// 插屏刷新时间

    public static boolean isPlayReward = false;// 是否播放激励视频 true:播放 false:没有播放/播放完毕

    /**
     * Taps counted by showTouchClickAd; reset to 0 each time the configured count is reached.
     */
    public int touchScreenCnt = 0;// 当前触屏次数

    // banner轮播间隔
    private static final int BANNER_CLOSE_DELAYED_SHOW_TIME = 10 * 1000;
    /**
     * Delay between bottom rotation steps, also used after a bottom banner is closed.
     */
    private static final int BANNER_REFRESH_POLL_DELAYED_SHOW_TIME = 10 * 1000;
    /**
     * Re-show period of the top banner3 while no listener callback reschedules it.
     */
    private static final int BANNER_REFRESH_BANNER3_DELAYED_SHOW_TIME = 30 * 1000;
    /**
     * Codes for the three bottom rotation steps; they are off by one from the field names, because
     * SHOW_BANNER1_MSG shows bannerProxyAd2 and SHOW_BANNER2_MSG shows the native banner.
     */
    private static final int SHOW_BANNER_MSG = 0x030000;
    private static final int SHOW_BANNER1_MSG = 0x030001;
    private static final int SHOW_BANNER2_MSG = 0x030002;
    private static final int SHOW_BANNER3_MSG = 0x030003;
    /**
     * The Handler only posts this code from showTimerInsert through delayMsg.
     */
    private static final int SHOW_INSERT_MSG = 0x108;

    // banner展示失败后的重试间隔
    public static int[] tryArry = {15 * 1000, 30 * 1000, 60 * 1000, 180 * 1000};

    /**
     * Set by applicationInit; the request-count checks read it, so they need applicationInit to
     * have run first.
     */
    private Context mContext;
    private String channelName;

    // 激励视频按钮及弹窗
    private AdDialog mAdDlg = null;
    private ImageButton img_btn1;

    /**
     * Both flags come from the placements map in applicationInit. They switch the banner and
     * interstitial paths to the native ad objects.
     */
    boolean isNativeBanner = false;// 是否使用原生模板banner
    boolean isNativeInter = false;// 是否使用原生模板插屏

    /**
     * Null until applicationInit runs, and null again if the factory finds no proxy for the
     * channel; every user checks it, so those calls do nothing.
     */
    private IBaseProxyAd proxy;

    // banner展示失败重新请求次数
    private int banner3FailCount = 0;
    /**
     * Backoff index shared by the three bottom rotation slots; any successful show resets it.
     */
    private int bannerFailCount = 0;

    /**
     * Bound to the main looper, so posted runnables and messages run on the UI thread one after
     * another, whatever thread the caller used.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // A rotation step first hides every bottom slot so that only one shows. showBanner
                // posts the new show, so it runs one loop turn after the hide.
                case SHOW_BANNER_MSG:
                    hideAllBanner();
                    showBanner(SHOW_BANNER_MSG);
                    break;
                case SHOW_BANNER1_MSG:
                    hideAllBanner();
                    showBanner(SHOW_BANNER1_MSG);
                    break;
                case SHOW_BANNER2_MSG:
                    hideAllBanner();
                    showBanner(SHOW_BANNER2_MSG);
                    break;
                // Hides only the top banner3, so the bottom rotation keeps its own schedule.
                case SHOW_BANNER3_MSG:
                    hideBanner3();
                    showBanner(SHOW_BANNER3_MSG);
                    break;
                // Runs the timed interstitial, which queues the next SHOW_INSERT_MSG itself.
                case SHOW_INSERT_MSG:
                    showTimerInsert(); //时长定时插屏
                    break;
            }
            // Returns true for every code, unknown ones included, so the Handler never falls back
            // to its own handleMessage.
            return true;
        }
    });

    private BusinessAd() {
    }

    /**
     * Posted, so mContext, the flags, channelName and proxy are written on the main thread. Work
     * posted later on the same Handler sees them set. If no proxy is found, the caller's listener
     * is never called.
     */
    public void applicationInit(final Context mContext, final IInitSDKListener iInitSDKListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BusinessAd.this.mContext = mContext;
                //初始化读取打开原生模板的状态
                Map<String, String> othersPlacements = PlacementIdUtil.getOtherPlacements(BusinessAd.this.mContext);
                // A missing key gives null, and Boolean.parseBoolean turns null or any text other
                // than "true" (ignoring case) into false, so both features default to off.
                String native_banner = othersPlacements.get("is_native_banner");
                String native_interstitial = othersPlacements.get("is_native_inter");
                isNativeBanner = Boolean.parseBoolean(native_banner);
                isNativeInter = Boolean.parseBoolean(native_interstitial);

                // 加载配置信息
                ConfigParser.getInstance().init(mContext);
                // The channel name picks the proxy, and showTouchClickAd compares against it
                // later.
                channelName = PlacementIdUtil.getOtherPlacements(mContext).get("channel");
                // The proxy has to be chosen after ConfigParser is initialised; the init branch
                // and later calls read both.
                proxy = ProxyFactory.getProxy(channelName); // 代理

                if (proxy != null) {
                    proxy.getFormProxy().applicationInit(mContext, iInitSDKListener);
                }
            }
        });
    }

    /**
     * Same setup as the overload above, except that the SDK result goes to an empty listener and
     * is ignored.
     */
    public void applicationInit(final Context mContext) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BusinessAd.this.mContext = mContext;
                //初始化读取打开原生模板的状态
                Map<String, String> othersPlacements = PlacementIdUtil.getOtherPlacements(BusinessAd.this.mContext);
                String native_banner = othersPlacements.get("is_native_banner");
                String native_interstitial = othersPlacements.get("is_native_inter");
                isNativeBanner = Boolean.parseBoolean(native_banner);
                isNativeInter = Boolean.parseBoolean(native_interstitial);

                // 加载配置信息
                ConfigParser.getInstance().init(mContext);
                channelName = PlacementIdUtil.getOtherPlacements(mContext).get("channel");
                proxy = ProxyFactory.getProxy(channelName); // 代理

                if (proxy != null) {
                    // Success and failure are both dropped here, so a caller of this overload
                    // cannot learn the outcome.
                    proxy.getFormProxy().applicationInit(mContext, new IInitSDKListener() {
                        @Override
                        public void onInitSuccess() {

                        }

                        @Override
                        public void onInitFailed(int i, String s) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Returns null before applicationInit has run, or when the channel has no proxy.
     */
    public IBaseProxyAd getProxy() {
        return proxy;
    }

    // 初始化渠道
    public void init(final Activity activity) {
        // Needs applicationInit to have been posted first, because it reads proxy when it runs.
        // With a null proxy, only the left button is added. On success the sequence is: initAd,
        // then loadAd, then the timers 5 s later. onInitFailed is empty, so after a failure the ad
        // fields stay null and every ad call does nothing.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Added before the SDK check, so the button appears even when proxy is null.
                LoadingUtils.addGameLeftBtn(activity);
                if (proxy != null) {
                    proxy.getFormProxy().initSDK(activity, new IInitSDKListener() {
                        @Override
                        public void onInitSuccess() {
                            // initAd must come before loadAd, because loadAd only loads ad objects
                            // that initAd has fetched.
                            initAd(activity);
                            loadAd(); // 加载广告
                            // The timers and the first banners start 5000 ms after the preload,
                            // not at the same moment.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //开启定时器定时视频广告
                                    if (ConfigParser.getInstance().getTimingOpen()) {
                                        startTimerVideo(activity);
                                    }
                                    //开启定时器定时插屏广告
                                    if (ConfigParser.getInstance().getTimingInsertOpen()) {
                                        startTimerInsertAd(activity);
                                    }
                                    //轮播banner首次执行
                                    if (ConfigParser.getInstance().isOpenBanner()) {
                                        // Starts both independent chains: the bottom ring at its
                                        // first slot and the top banner3 with its own refresh.
                                        showBanner(SHOW_BANNER_MSG);
                                        showBanner(SHOW_BANNER3_MSG);
                                    }
                                }
                            }, 5000);
                        }

                        @Override
                        public void onInitFailed(int i, String s) {

                        }
                    });
                }
            }
        });
    }

    /**
     * After 7000 ms it adds a right-aligned overlay holding the inflated icon. Each call adds
     * another overlay and points img_btn1 at the newest button. The activity has to be alive when
     * the delayed runnable fires.
     */
    public void addRewardBtn(Activity activity, IRewardProxyListener rewardProxyListener) {
        /**
         * 添加激励视频按钮，点击后弹窗
         */
        mHandler.postDelayed(() -> {
            // A new wrapper each time, so the removeAllViews call below finds nothing to remove.
            FrameLayout mContentView = new FrameLayout(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Inflated with a null root, so the RelativeLayout params given to addView are the
            // ones that apply.
            RelativeLayout pauseView = (RelativeLayout) activity.getLayoutInflater()
                    .inflate(IdentifierGetter.getLayoutIndentifier(activity, "oo_reward_icon"), null);
            mContentView.removeAllViews();
            mContentView.addView(pauseView, layoutParams);
            activity.addContentView(mContentView, params);

            // The layout and id are looked up by name at run time; both must exist in the app
            // resources.
            img_btn1 = pauseView.findViewById(IdentifierGetter.getIDIndentifier(activity, "btn_icon_1"));
            // The click only opens the confirmation dialog; the reward is requested from the
            // dialog's own click.
            img_btn1.setOnClickListener(view -> showAdDlg(activity, rewardProxyListener));
        }, 7000);
    }

    /**
     * Builds the dialog on the first call only. Later calls reuse it, so its click keeps using the
     * activity and listener from that first call.
     */
    private void showAdDlg(Activity activity, IRewardProxyListener rewardProxyListener) {
        // The dialog click dismisses it and then goes through showReward, so the reward obeys the
        // ready-or-load rule.
        if (mAdDlg == null) {
            mAdDlg = new AdDialog(activity, IdentifierGetter.getStyleIdentifier(activity, "GoodsDialog"), new AdDialog.IAdClickListener() {
                @Override
                public void OnClick() {
                    mAdDlg.dismiss();
                    BusinessAd.getInstance().showReward(rewardProxyListener);
                }
            });
        }

        mAdDlg.show();
    }

    /**
     * Before the button exists (the first 7 s, or when addRewardBtn was never called) nothing
     * happens and the requested state is not kept.
     */
    public void isShowRewardBtn(Activity activity, boolean isShow) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the newest button is toggled when addRewardBtn ran more than once.
                if (null != img_btn1) {
                    if (!isShow) {
                        img_btn1.setVisibility(View.GONE);
                    } else {
                        img_btn1.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Login, exit, pay and privacy all forward only when both the proxy and its account proxy
     * exist. Otherwise the call is dropped and the listener is never called.
     */
    public void login(Activity activity, ILoginProxyListener loginProxyListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // getAccountProxy is called twice here; the check and the call both read it on the
                // main thread.
                if (proxy != null && proxy.getAccountProxy() != null) {
                    proxy.getAccountProxy().login(activity, loginProxyListener);
                }
            }
        });
    }

    /**
     * Same forwarding rule as login; a missing account proxy means the exit listener never fires.
     */
    public void exit(Activity activity, IExitProxyListener exitProxyListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (proxy != null && proxy.getAccountProxy() != null) {
                    proxy.getAccountProxy().exit(activity, exitProxyListener);
                }
            }
        });
    }

    /**
     * payParams and price go to the account proxy unchanged; this class checks neither.
     */
    public void pay(Activity activity, String payParams, int price, IPayProxyListener payProxyListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (proxy != null && proxy.getAccountProxy() != null) {
                    proxy.getAccountProxy().pay(activity, payParams, price, payProxyListener);
                }
            }
        });
    }

    /**
     * Privacy has no listener, so a dropped call cannot be seen from outside.
     */
    public void privacy(Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (proxy != null && proxy.getAccountProxy() != null) {
                    proxy.getAccountProxy().privacy(activity);
                }
            }
        });
    }

    //开启定时器定时视频广告
    private void startTimerVideo(Activity activity) {
        // The loop only re-arms from the close, show-failed and load-failed callbacks. If
        // showFullVideo returns early (count limit or full screen off) or fullVideoProxyAd is
        // null, no callback arrives and the loop stops. A value of 0 or less disables it. Example:
        // 120000 gives the first video 120 s after startup and each next one 120 s after a close.
        long timingTime = ConfigParser.getInstance().getTimingTime();
        LogUtil.i("定时视频广告时长：" + timingTime);
        // Read again on every re-arm, so a config change takes effect from the next cycle.
        if (timingTime > 0) {
            // The delayed hop posts once more, and showFullVideo posts again, so the request runs
            // two loop turns after the delay.
            mHandler.postDelayed(() -> mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showFullVideo(new IFullVideoProxyListener() {
                        @Override
                        public void onFullVideoClosed() {
                            // Re-arms from the close, so the interval counts from when the ad
                            // ends, not from when it started.
                            startTimerVideo(activity);
                        }

                        @Override
                        public void onFullVideoPlayEnd(boolean b) {

                        }

                        @Override
                        public void onFullVideoShowFailed(int i, String s) {
                            startTimerVideo(activity);
                        }

                        @Override
                        public void onFullVideoClicked() {

                        }

                        @Override
                        public void onFullVideoShow() {

                        }

                        @Override
                        public void onFullVideoLoadFailed(int i, String s) {
                            startTimerVideo(activity);
                        }

                        @Override
                        public void onFullVideoLoaded() {

                        }
                    });
                }
            }), timingTime);
        }
    }

    //开启定时器定时插屏广告
    private void startTimerInsertAd(Activity activity) {
        // Same re-arm pattern as the video timer, but through showInsert. Its cooldown, count and
        // config refusals send no callback, so any refusal ends the loop.
        long timingInsertTime = ConfigParser.getInstance().getTimingInsertTime();
        LogUtil.i("定时插屏广告时长：" + timingInsertTime);
        if (timingInsertTime > 0) {
            // A value of 0 or less skips scheduling and leaves the timer off.
            mHandler.postDelayed(() -> mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showInsert(new IInsertProxyListener() {
                        @Override
                        public void onInsertClose() {
                            // Re-arms after the close, so the interval counts from when the
                            // interstitial is dismissed.
                            startTimerInsertAd(activity);
                        }

                        @Override
                        public void onInsertClick() {

                        }

                        @Override
                        public void onInsertShow() {

                        }

                        @Override
                        public void onInsertShowFailed(int i, String s) {
                            // A failed show re-arms too, so one failure does not end the loop.
                            startTimerInsertAd(activity);
                        }
                    });
                }
            }), timingInsertTime);
        }
    }

    /**
     * Preloads every ad kind that exists; banners are left out because showBanner drives them.
     */
    private void loadAd() {
        if (insertProxyAd != null) {
            insertProxyAd.loadInsert();
        }
        if (insertProxyAd2 != null) {
            insertProxyAd2.loadInsert();
        }
        if (rewardProxyAd != null) {
            rewardProxyAd.loadReward();
        }
        if (fullVideoProxyAd != null) {
            fullVideoProxyAd.loadFullVideo();
        }
        if (fullVideoNoCDProxyAd != null) {
            fullVideoNoCDProxyAd.loadFullVideo();
        }
        if (nativeInsertProxyAd != null) {
            nativeInsertProxyAd.loadNativeInsert();
        }
        if (nativeProxyAd != null) {
            nativeProxyAd.loadNative();
        }
        if (floatIconProxyAd != null) {
            floatIconProxyAd.loadFloatIcon();
        }
    }

    /**
     * Every field stays null until initAd runs. Each user checks for null, so a channel that lacks
     * a kind just skips it.
     */
    private IBannerAd bannerProxyAd;
    private IBannerAd bannerProxyAd2;
    private IBannerAd bannerProxyAd3;
    private INativeBannerAd nativeBannerProxyAd;
    /**
     * insertProxyAd and fullVideoProxyAd are package-visible; the others are private.
     */
    IInsertAd insertProxyAd;
    private IInsertAd insertProxyAd2;
    private INativeInsertAd nativeInsertProxyAd;
    private IRewardAd rewardProxyAd;
    IFullVideoAd fullVideoProxyAd;
    private IFullVideoAd fullVideoNoCDProxyAd;
    private INativeAd nativeProxyAd;
    private IFloatIconAd floatIconProxyAd;

    private void initAd(Activity activity) {
        // Starts the cooldown at init, so the first showInsert also waits. With a cool time of
        // 30000, a call 20 s after init is refused (20000 > 30000 is false) and one 31 s after is
        // allowed.
        lastShowInsertTime = new Date().getTime();
        bannerProxyAd = proxy.getBannerProxyAd(); // 获取广告类
        bannerProxyAd2 = proxy.getBannerProxyAd2(); // 获取广告类2
        bannerProxyAd3 = proxy.getBannerProxyAd3(); // 获取广告类3
        nativeBannerProxyAd = proxy.getNativeBannerProxyAd(); // 获取原生banner广告类

        // The containers must exist before the setBannerContainer calls below. Listeners are set
        // before each banner's initBanner.
        initBannerContainer(activity);
        setBannerListener();
        insertProxyAd = proxy.getInsertProxyAd();
        insertProxyAd2 = proxy.getInsertProxyAd2();
        rewardProxyAd = proxy.getRewardProxyAd();
        fullVideoProxyAd = proxy.getFullVideoProxyAd();
        nativeInsertProxyAd = proxy.getNativeInsertProxyAd();
        nativeProxyAd = proxy.getNativeProxyAd();
        fullVideoNoCDProxyAd = proxy.getFullVideoNoCDProxyAd();
        floatIconProxyAd = proxy.getFloatIconProxyAd();

        if (bannerProxyAd != null) {
            bannerProxyAd.initBanner(activity); // 初始化banner广告
            // Slot 1, slot 2 and the native banner all share the bottom container, which is why
            // each rotation step hides all three first.
            bannerProxyAd.setBannerContainer(bannerContainer, relLayoutParams);
        }
        if (bannerProxyAd2 != null) {
            bannerProxyAd2.initBanner(activity); // 初始化banner广告2
            bannerProxyAd2.setBannerContainer(bannerContainer, relLayoutParams);
        }
        if (bannerProxyAd3 != null) {
            bannerProxyAd3.initBanner(activity); // 初始化banner广告3
            // banner3 alone uses the top container, so it can show at the same time as the bottom
            // ring.
            bannerProxyAd3.setBannerContainer(bannerContainer2, relLayoutParams2);
        }
        if (nativeBannerProxyAd != null) {
            nativeBannerProxyAd.initNativeBanner(activity); // 初始化native banner广告
            // Shares the bottom container and params with the two regular rotating banners.
            nativeBannerProxyAd.setNativeBannerContainer(bannerContainer, relLayoutParams);
        }

        if (insertProxyAd != null) {
            insertProxyAd.initInsert(activity); // 初始化插屏广告
        }
        if (insertProxyAd2 != null) {
            insertProxyAd2.initInsert(activity); // 初始化插屏广告
        }
        if (rewardProxyAd != null) {
            rewardProxyAd.initReward(activity); // 初始化奖励视频广告
        }
        if (fullVideoProxyAd != null) {
            fullVideoProxyAd.initFullVideo(activity); // 初始化全屏视频广告
        }
        if (fullVideoNoCDProxyAd != null) {
            fullVideoNoCDProxyAd.initFullVideo(activity); // 初始化全屏视频广告(无cd类型)
        }
        if (nativeInsertProxyAd != null) {
            nativeInsertProxyAd.initNativeInsert(activity); // 初始化原生插屏广告
        }
        if (nativeProxyAd != null) {
            nativeProxyAd.initNative(activity); // 初始化原生广告
        }
        if (floatIconProxyAd != null) {
            floatIconProxyAd.initFloatIcon(activity);//飘窗图标
        }
    }

    //初始化banner容器
    private void initBannerContainer(Activity activity) {
        // Holds the three rotating bottom slots; added once to the activity content below.
        bannerContainer = new FrameLayout(activity); // 底部布局，放置banner广告位
        relLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // 底部同时居中对齐

        bannerContainer2 = new FrameLayout(activity); // 顶部布局，放置banner3广告位
        relLayoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relLayoutParams2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; // 顶部+居中对齐

        // Uses the bottom-centre gravity set above, so the container sits at the foot of the
        // content frame.
        activity.addContentView(bannerContainer, relLayoutParams);

        // Only width, height and gravity are read back below, giving a WRAP_CONTENT box pinned to
        // the top centre.
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; // 顶部+居中对齐
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        windowParams.format = PixelFormat.TRANSLUCENT;

        windowParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; //不可聚焦
        // bannerContainer2 is a view in the activity content, not a separate window. The content
        // frame would drop the gravity of WindowManager.LayoutParams, so it gets FrameLayout ones.
        activity.addContentView(bannerContainer2, new FrameLayout.LayoutParams(windowParams.width, windowParams.height, windowParams.gravity));
    }

    //设置Banner广告回调
    private void setBannerListener() {
        // These listeners drive the bottom ring. A show resets the shared backoff, a close queues
        // the next slot after 10 s, and a failure queues the next slot after the backoff delay.
        if (bannerProxyAd != null) {
            bannerProxyAd.setBannerListener(new IBannerProxyListener() {
                @Override
                public void readyBanner() {

                }

                @Override
                public void showBanner() {
                    // Any bottom slot that shows resets the backoff for all three slots.
                    bannerFailCount = 0;
                }

                @Override
                public void clickBanner() {

                }

                @Override
                public void closeBanner() {
                    // SHOW_BANNER1_MSG shows bannerProxyAd2, so closing slot 1 moves the ring on
                    // rather than showing the same banner again.
                    bannerCloseShow(SHOW_BANNER1_MSG);
                }

                @Override
                public void failedBanner() {
                    // A failure also moves to slot 2, but only after the current backoff delay.
                    bannerFailShow(SHOW_BANNER1_MSG);
                }
            });
        }
        if (bannerProxyAd2 != null) {
            bannerProxyAd2.setBannerListener(new IBannerProxyListener() {
                @Override
                public void readyBanner() {

                }

                @Override
                public void showBanner() {
                    bannerFailCount = 0;
                }

                @Override
                public void clickBanner() {

                }

                @Override
                public void closeBanner() {
                    // Closing slot 2 queues the native-banner step.
                    bannerCloseShow(SHOW_BANNER2_MSG);
                }

                @Override
                public void failedBanner() {
                    // Slot 2 failing moves to the native step after the backoff.
                    bannerFailShow(SHOW_BANNER2_MSG);
                }
            });
        }
        if (nativeBannerProxyAd != null) {
            nativeBannerProxyAd.setNativeBannerListener(new INativeBannerProxyListener() {
                @Override
                public void readyNativeBanner() {

                }

                @Override
                public void showNativeBanner() {
                    bannerFailCount = 0;
                }

                @Override
                public void clickNativeBanner() {

                }

                @Override
                public void closeNativeBanner() {
                    // Native close queues SHOW_BANNER_MSG, which closes the ring back to slot 1.
                    bannerCloseShow(SHOW_BANNER_MSG);
                }

                @Override
                public void failedNativeBanner() {
                    // Native failure returns to slot 1 after the backoff.
                    bannerFailShow(SHOW_BANNER_MSG);
                }
            });
        }

        //重试请求广告
        if (bannerProxyAd3 != null) {
            bannerProxyAd3.setBannerListener(new IBannerProxyListener() {
                @Override
                public void readyBanner() {

                }

                @Override
                public void showBanner() {
                    banner3FailCount = 0;
                }

                @Override
                public void clickBanner() {

                }

                @Override
                public void closeBanner() {
                    // A closed banner3 shows itself again after 18000 ms. Removing the pending
                    // message first keeps only one queued.
                    mHandler.removeMessages(SHOW_BANNER3_MSG);
                    mHandler.sendEmptyMessageDelayed(SHOW_BANNER3_MSG, 18000);
                }

                @Override
                public void failedBanner() {
                    // banner3 has its own counter. Successive failures wait 15, 30, 60 and 180 s,
                    // then 180 s each time until a show resets the counter.
                    if (tryArry.length > banner3FailCount) {
                        LogUtil.d("banner3 " + tryArry[banner3FailCount] / 1000 + "s后再次请求展示广告");
                        mHandler.removeMessages(SHOW_BANNER3_MSG);
                        mHandler.sendEmptyMessageDelayed(SHOW_BANNER3_MSG, tryArry[banner3FailCount]);
                        banner3FailCount += 1;
                    } else {
                        LogUtil.d("banner3 180s后再次请求展示广告");
                        mHandler.removeMessages(SHOW_BANNER3_MSG);
                        // Reads index 3 directly, so tryArry, which is public and can be replaced,
                        // needs at least four entries.
                        mHandler.sendEmptyMessageDelayed(SHOW_BANNER3_MSG, tryArry[3]);
                    }
                }
            });
        }
    }

    /**
     * The delay is tryArry[bannerFailCount], then the counter goes up. Example: the first failure
     * waits 15000 ms (index 0, count becomes 1), the second waits 30000 ms, and the fourth waits
     * 180000 ms (count becomes 4).
     */
    private void bannerFailShow(int type) {
        LogUtil.d("轮播banner展示失败，重试请求");
        // Pending bottom steps are cleared before the retry is queued, so the retry replaces the
        // regular 10 s step.
        if (tryArry.length > bannerFailCount) {
            LogUtil.d("banner轮播" + tryArry[bannerFailCount] / 1000 + "s后再次请求展示广告");
            removeShowBannerMsg();
            mHandler.sendEmptyMessageDelayed(type, tryArry[bannerFailCount]);
            bannerFailCount += 1;
        } else {
            LogUtil.d("banner轮播180s后再次请求展示广告");
            removeShowBannerMsg();
            // The count stays at the array length, so every later failure waits 180000 ms until a
            // show resets it.
            mHandler.sendEmptyMessageDelayed(type, tryArry[3]);
        }
    }

    /**
     * A close waits a fixed 10 s, with no backoff, before the given step.
     */
    private void bannerCloseShow(int type) {
        removeShowBannerMsg();
        mHandler.sendEmptyMessageDelayed(type, BANNER_CLOSE_DELAYED_SHOW_TIME);
    }

    /**
     * Clears only the three bottom rotation codes; banner3 and SHOW_INSERT_MSG stay queued. Called
     * from outside, it halts the ring until a listener or showBanner queues another step.
     */
    public void removeShowBannerMsg() {
        mHandler.removeMessages(SHOW_BANNER_MSG);
        mHandler.removeMessages(SHOW_BANNER1_MSG);
        mHandler.removeMessages(SHOW_BANNER2_MSG);
    }

    /**
     * Clears pending steps first, so the bottom ring never has more than one step waiting.
     */
    public void refreshPollBanner(int showMsg) {
        removeShowBannerMsg();
        mHandler.sendEmptyMessageDelayed(showMsg, BANNER_REFRESH_POLL_DELAYED_SHOW_TIME);
    }

    /**
     * Clears and re-queues, so banner3 has at most one refresh pending.
     */
    public void refreshBanner3() {
        mHandler.removeMessages(SHOW_BANNER3_MSG);
        mHandler.sendEmptyMessageDelayed(SHOW_BANNER3_MSG, BANNER_REFRESH_BANNER3_DELAYED_SHOW_TIME);
    }

    /**
     * Hides the bottom slots only; banner3 is not touched.
     */
    private void hideAllBanner() {
        if (bannerProxyAd != null) {
            bannerProxyAd.hideBanner();
        }
        if (bannerProxyAd2 != null) {
            bannerProxyAd2.hideBanner();
        }
        if (nativeBannerProxyAd != null) {
            nativeBannerProxyAd.hideNativeBanner();
        }
    }

    private void hideBanner3() {
        if (bannerProxyAd3 != null) {
            bannerProxyAd3.hideBanner();
        }
    }

    // 展示轮播Banner广告
    public void showBanner(int showMsg) {
        // Posted, so the isOpenBanner gate is checked when it runs, not when it is called.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ConfigParser.getInstance().isOpenBanner()) {
                    LogUtil.e("Banner暂未开放");
                    return;
                }
                // In native mode every code, SHOW_BANNER3_MSG included, shows the native banner
                // and queues nothing. Repeats then come only from the native listener's close and
                // failure callbacks.
                if (isNativeBanner) {
                    showNativeBanner();
                } else {
                    // The ring runs slot 1, slot 2, native and back to slot 1, 10 s apart: 0 s
                    // slot 1, 10 s slot 2, 20 s native, 30 s slot 1. A step queues the next only
                    // when its ad object exists, so a missing object leaves nothing pending.
                    switch (showMsg) {
                        case SHOW_BANNER_MSG:
                            if (bannerProxyAd != null) {
                                LogUtil.i("展示轮播banner广告");
                                bannerProxyAd.showBanner();
                                // Queues the step that shows bannerProxyAd2.
                                refreshPollBanner(SHOW_BANNER1_MSG);
                            }
                            break;
                        case SHOW_BANNER2_MSG:
                            if (nativeBannerProxyAd != null) {
                                LogUtil.i("展示轮播原生模板banner广告");
                                nativeBannerProxyAd.showNativeBanner();
                                // Queues the step that shows slot 1, completing the ring.
                                refreshPollBanner(SHOW_BANNER_MSG);
                            }
                            break;
                        case SHOW_BANNER1_MSG:
                            if (bannerProxyAd2 != null) {
                                LogUtil.i("展示轮播banner2广告");
                                bannerProxyAd2.showBanner();
                                // Queues the step that shows the native banner.
                                refreshPollBanner(SHOW_BANNER2_MSG);
                            }
                            break;
                        case SHOW_BANNER3_MSG:
                            if (bannerProxyAd3 != null) {
                                LogUtil.i("展示普通banner3广告");
                                bannerProxyAd3.showBanner();
                                // banner3 is shown again every 30 s while it stays open.
                                refreshBanner3();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Passes a caller listener through the same setter that received the rotation listener. It is
     * not posted, so it runs on the caller's thread, and it does nothing before initAd.
     */
    public void setBannerListener(IBannerProxyListener bannerProxyListener) {
        if (bannerProxyAd != null) {
            bannerProxyAd.setBannerListener(bannerProxyListener);
        }
    }

    // 隐藏Banner广告
    public void hideBanner() {
        // Hides slot 1 or the native banner only. Queued rotation steps stay pending, so the next
        // one shows a banner again.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isNativeBanner) {
                    hideNativeBanner();
                } else {
                    if (bannerProxyAd != null) {
                        bannerProxyAd.hideBanner();
                    }
                }
            }
        });
    }

    // 展示原生banner
    public void showNativeBanner() {
        // Gated by the banner switch like showBanner; the rotation calls this in native mode.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ConfigParser.getInstance().isOpenBanner()) {
                    LogUtil.e("Banner暂未开放");
                    return;
                }
                if (nativeBannerProxyAd != null) {
                    LogUtil.d("展示原生banner广告");
                    nativeBannerProxyAd.showNativeBanner();
                }
            }
        });
    }

    /**
     * Like setBannerListener: not posted, and it does nothing before initAd.
     */
    public void setNativeBannerListener(INativeBannerProxyListener nativeBannerProxyListener) {
        if (nativeBannerProxyAd != null) {
            nativeBannerProxyAd.setNativeBannerListener(nativeBannerProxyListener);
        }
    }

    // 隐藏原生bannner
    public void hideNativeBanner() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeBannerProxyAd != null) {
                    nativeBannerProxyAd.hideNativeBanner();
                }
            }
        });
    }

    // 展示全屏插屏广告
    public void showInsert(IInsertProxyListener insertProxyListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The checks run in order: a stored count of 1000 or more, then the config switch,
                // then the cooldown. A call that passes all three stamps the time and adds to the
                // count, even when no ad object exists.
                if (SharedPreferencesUtils.getAdsRequestCount(mContext, "Insert") >= 1000L) {
                    LogUtil.e("插屏请求次数达上限，屏蔽请求");
                } else {
                    if (!ConfigParser.getInstance().isOpenInsert()) {
                        LogUtil.e("插屏暂未开放");
                        return;
                    }
                    // Uses the gap since the last stamp, set by initAd or by a passing showInsert.
                    if (!isCanPlayInsert()) {
                        LogUtil.e("插屏播放的间隔过短");
                        return;
                    }
                    // The native path passes null, so the caller's listener is never called in
                    // native mode.
                    if (isNativeInter) {
                        showNativeInsert(null);
                    } else {
                        if (insertProxyAd != null) {
                            insertProxyAd.showInsert(insertProxyListener);
                        }
                    }
                    // Stamped as soon as the show is requested, whether or not an ad appears, so
                    // the next showInsert waits out the cooldown from here.
                    setShowInsert();
                    // Shares the "Insert" count with showInsert2 and showInsertNoCD, so all three
                    // count toward the same 1000.
                    SharedPreferencesUtils.addAdsRequestCount(mContext, "Insert");
                }
            }
        });
    }

    // 展示全屏插屏广告2
    public void showInsert2(IInsertProxyListener insertProxyListener) {
        // No cooldown check and no time stamp, and never the native path, but it still adds to the
        // shared "Insert" count.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SharedPreferencesUtils.getAdsRequestCount(mContext, "Insert") >= 1000L) {
                    LogUtil.e("插屏请求次数达上限，屏蔽请求");
                } else {
                    if (!ConfigParser.getInstance().isOpenInsert()) {
                        LogUtil.e("插屏暂未开放");
                        return;
                    }
                    // Uses the second interstitial object; a null object still counts as a
                    // request.
                    if (insertProxyAd2 != null) {
                        insertProxyAd2.showInsert(insertProxyListener);
                    }
                    // Counted even when insertProxyAd2 is null.
                    SharedPreferencesUtils.addAdsRequestCount(mContext, "Insert");
                }
            }
        });
    }

    // 展示全屏插屏广告(不检查插屏播放间隔)
    public void showInsertNoCD(IInsertProxyListener insertProxyListener) {
        // Skips the cooldown and does not stamp the time, so it does not delay the next
        // showInsert.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SharedPreferencesUtils.getAdsRequestCount(mContext, "Insert") >= 1000L) {
                    LogUtil.e("插屏请求次数达上限，屏蔽请求");
                } else {
                    if (!ConfigParser.getInstance().isOpenInsert()) {
                        LogUtil.e("插屏暂未开放");
                        return;
                    }
                    // Native mode again drops the caller's listener.
                    if (isNativeInter) {
                        showNativeInsert(null);
                    } else {
                        if (insertProxyAd != null) {
                            insertProxyAd.showInsert(insertProxyListener);
                        }
                    }
                    SharedPreferencesUtils.addAdsRequestCount(mContext, "Insert");
                }
            }
        });
    }

    // 加载激励视频广告
    public void loadReward() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (rewardProxyAd != null) {
                    rewardProxyAd.loadReward();
                }
            }
        });
    }

    // 展示激励视频广告
    public void showReward(IRewardProxyListener rewardProxyListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // When the ad is not ready it only starts a load. The listener is not called, so
                // the caller must try again later.
                if (rewardProxyAd != null && rewardProxyAd.isReady()) {
                    rewardProxyAd.showReward(rewardProxyListener);
                } else {
                    // Keeps the null check because rewardProxyAd may be null when the branch is
                    // reached.
                    if (rewardProxyAd != null) {
                        rewardProxyAd.loadReward();
                    }
                }
            }
        });
    }

    // 激励视频是否准备好
    public boolean isReadyReward() {
        // Not posted; it reads the field on the caller's thread and returns false before initAd.
        if (rewardProxyAd != null) {
            return rewardProxyAd.isReady();
        }
        return false;
    }

    // 加载全屏视频广告
    public void loadFullVideo() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fullVideoProxyAd != null) {
                    fullVideoProxyAd.loadFullVideo();
                }
            }
        });
    }

    // 展示全屏视频广告
    public void showFullVideo(IFullVideoProxyListener fullVideoProxyListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // "Video" is a separate count, shared with showFullVideoNoCD.
                if (SharedPreferencesUtils.getAdsRequestCount(mContext, "Video") >= 1000L) {
                    LogUtil.e("视频请求次数达上限，屏蔽请求");
                } else {
                    if (!ConfigParser.getInstance().isOpenFullScreen()) {
                        LogUtil.e("全屏视频暂未开放");
                        return;
                    }
                    if (fullVideoProxyAd != null) {
                        fullVideoProxyAd.showFullVideo(fullVideoProxyListener);
                    }
                    SharedPreferencesUtils.addAdsRequestCount(mContext, "Video");
                }
            }
        });
    }

    // 展示全屏视频广告(无cd类型)，未准备好时重新加载
    public void showFullVideoNoCD(IFullVideoProxyListener fullVideoProxyListener) {
        // Unlike showFullVideo, it checks readiness first and only loads when not ready.
        mHandler.post(() -> {
            if (SharedPreferencesUtils.getAdsRequestCount(mContext, "Video") >= 1000L) {
                LogUtil.e("视频请求次数达上限，屏蔽请求");
            } else {
                if (!ConfigParser.getInstance().isOpenFullScreen()) {
                    LogUtil.e("全屏视频暂未开放");
                    return;
                }
                // Shows only when ready; otherwise it starts a load and the listener is not
                // called.
                if (fullVideoNoCDProxyAd != null && fullVideoNoCDProxyAd.isReady()) {
                    fullVideoNoCDProxyAd.showFullVideo(fullVideoProxyListener);
                } else {
                    if (fullVideoNoCDProxyAd != null) {
                        fullVideoNoCDProxyAd.loadFullVideo();
                    }
                }
                // Counted even when the call only loads, so load-only calls also approach the 1000
                // limit.
                SharedPreferencesUtils.addAdsRequestCount(mContext, "Video");
            }
        });
    }

    // 全屏视频广告是否准备好
    public boolean isReadyFullVideo() {
        if (fullVideoProxyAd != null) {
            return fullVideoProxyAd.isReady();
        }
        return false;
    }

    //展示原生插屏广告
    public void showNativeInsert(INativeInsertProxyListener nativeInsertProxyListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeInsertProxyAd != null) {
                    nativeInsertProxyAd.showNativeInsert(nativeInsertProxyListener);
                }
            }
        });

    }

    // 加载插屏原生广告
    public void showLoadInsert() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeInsertProxyAd != null) {
                    nativeInsertProxyAd.loadNativeInsert();
                }
            }
        });
    }

    // 防误触按钮-激励广告
    public void showMistakeRewardAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Gated by the mistouch switch. It passes a null listener, so the result is not
                // reported.
                if (ConfigParser.getInstance().isOpenButtonMistouch()) {
                    if (rewardProxyAd != null && rewardProxyAd.isReady()) {
                        rewardProxyAd.showReward(null);
                    } else {
                        if (rewardProxyAd != null) {
                            rewardProxyAd.loadReward();
                        }
                    }
                }
            }
        });
    }

    // 定时插屏
    public void showTimerInsert() {
        // Runs on SHOW_INSERT_MSG and checks neither the request count nor the cooldown. Each run
        // queues the next one 60 s later.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ConfigParser.getInstance().isOpenInsert()) {
                    LogUtil.e("插屏暂未开放");
                    return;
                }
                // With no insertProxyAd nothing is queued, and the loop stops here.
                if (insertProxyAd != null) {
                    insertProxyAd.showInsert(new IInsertProxyListener() {
                        @Override
                        public void onInsertClose() {
                            // delayMsg replaces the pending message, so a close restarts the wait.
                            // A request at 0 s queues 60 s; a close at 15 s moves the next run to
                            // 75 s.
                            delayMsg(SHOW_INSERT_MSG, refreshInsertTime);
                        }

                        @Override
                        public void onInsertClick() {

                        }

                        @Override
                        public void onInsertShow() {

                        }

                        @Override
                        public void onInsertShowFailed(int i, String s) {

                        }
                    });
                    // Queued right after the request, so the loop goes on even when no close ever
                    // arrives.
                    delayMsg(SHOW_INSERT_MSG, refreshInsertTime);
                }

            }
        });
    }

    //插屏关闭后展示
    public void showInstertOnClose() {
        // Runs 1000 ms later, with a second post. It skips the count and the cooldown and passes a
        // null listener.
        mHandler.postDelayed(() -> mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ConfigParser.getInstance().isOpenInsert()) {
                    LogUtil.e("插屏暂未开放");
                    return;
                }
                // Requires the separate close-show switch as well as the general interstitial
                // switch.
                if (!ConfigParser.getInstance().isFullScreenCloseShowInsert()) {
                    LogUtil.e("未开放插屏关闭后展示");
                    return;
                }

                // Same native-or-regular choice as showInsert, without stamping the time or
                // counting.
                if (isNativeInter) {
                    showNativeInsert(null);
                } else {
                    if (insertProxyAd != null) {
                        insertProxyAd.showInsert(null);
                    }
                }
            }
        }), 1000);
    }

    // 加载原生广告
    public void loadNative() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeProxyAd != null) {
                    nativeProxyAd.loadNative();
                }
            }
        });
    }

    // 显示飘窗图标广告
    public void showFloatIcon(IFloatIconProxyListener iFloatIconProxyListener) {
        // Does nothing before initAd or when the channel has no float icon object.
        mHandler.post(() -> {
            if (floatIconProxyAd != null) {
                floatIconProxyAd.showFloatIcon(iFloatIconProxyListener);
            }
        });
    }

    // 显示原生广告
    public void showNative() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeProxyAd != null) {
                    // The listener is empty, so the outcome of a native show is ignored.
                    nativeProxyAd.showNative(new INativeAdProxyListener() {
                        @Override
                        public void onNativeShow() {

                        }

                        @Override
                        public void onNativeShowFailed(int i, String s) {

                        }

                        @Override
                        public void onNativeClick() {

                        }

                        @Override
                        public void onNativeClose() {

                        }
                    });
                }
            }
        });
    }

    //显示触屏广告
    public void showTouchClickAd() {
        // The counter is updated on the main thread, so taps from several threads are counted in
        // order.
        mHandler.post(() -> {
            touchScreenCnt++;
            // Read on every tap, so a config change applies from the next tap.
            int screenCnt = ConfigParser.getInstance().getMistakeClickScreenCnt();
            // A count of 0 disables the feature. Otherwise an ad fires only when the tap count
            // equals the setting: with 5, taps 1 to 4 return here and tap 5 shows an ad.
            if (screenCnt == 0 || screenCnt != touchScreenCnt) {
                return;
            }
            LogUtil.i("屏幕点击了:" + touchScreenCnt + "次, 触发次数达到,展示广告");
            // Reset before the show request, so counting starts again whether or not the ad
            // appears.
            touchScreenCnt = 0;
            // This channel gets the no-cooldown full video; every other channel gets the
            // no-cooldown interstitial.
            if ("m233".equals(channelName)) {
                showFullVideoNoCD(null);
            } else {
                showInsertNoCD(null);
            }
        });
    }

    public int getConfigInt(String key, int defaultValue) {
        return ConfigParser.getInstance().getConfigInt(key, defaultValue);
    }

    public boolean getConfigBoolean(String key, boolean defaultValue) {
        return ConfigParser.getInstance().getConfigBoolean(key, defaultValue);
    }

    // 设置插屏上次展示时间
    public void setShowInsert() {
        // Uses wall-clock milliseconds, the same clock isCanPlayInsert compares against.
        lastShowInsertTime = new Date().getTime();
    }

    // 判断插屏是否可以播放
    public boolean isCanPlayInsert() {
        // Uses wall-clock time, so a change to the system clock moves the cooldown.
        long nowTime = new Date().getTime();
        long insertCooltime = ConfigParser.getInstance().getInsertCoolTime();
        // Strict comparison: a gap exactly equal to the cool time is still refused.
        return nowTime - lastShowInsertTime > insertCooltime;
    }

    // 各渠道的onResume
    public void onResume(Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The Umeng session call runs even when there is no proxy.
                MobclickAgent.onResume(activity);
                // 各渠道的onResume
                if (proxy != null) {
                    IAccount account = proxy.getAccountProxy();
                    // Forwarded only when the account proxy also implements IActivity; otherwise
                    // the lifecycle call stops at analytics.
                    if (account instanceof IActivity) {
                        ((IActivity) account).onResume(activity);
                    }
                }
            }
        });
    }

    // 各渠道的onPause
    public void onPause(Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onPause(activity);
                // 各渠道的onPause
                if (proxy != null) {
                    IAccount account = proxy.getAccountProxy();
                    if (account instanceof IActivity) {
                        ((IActivity) account).onPause(activity);
                    }
                }
            }
        });
    }

    // 各渠道的onActivityResult
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // Unlike onResume and onPause, it makes no analytics call and only forwards to an account
        // proxy that implements IActivity.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 各渠道的onActivityResult
                if (proxy != null) {
                    IAccount account = proxy.getAccountProxy();
                    if (account instanceof IActivity) {
                        ((IActivity) account).onActivityResult(activity, requestCode, resultCode, intent);
                    }
                }
            }
        });
    }

    /**
     * Removing before sending keeps one pending message per code, due at the latest requested
     * time.
     */
    private void delayMsg(int showInsert, long refreshInsertTime) {
        mHandler.removeMessages(showInsert);
        mHandler.sendEmptyMessageDelayed(showInsert, refreshInsertTime);
    }
}
