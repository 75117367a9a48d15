/*
 * Connects the game to the vivo account and ad SDKs and to Umeng analytics, and adds a floating
 * ball with help and privacy menu items. applicationInit must run with the Application context,
 * because initAD casts it. initSDK runs with an Activity and builds the ball that the handler
 * shows after a delay. Every app ID and key is read from the "vivo" and "umeng" placement tables
 * through PlacementIdUtil.
 */
package com.yd.sdk.vivo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huxq17.floatball.libarary.FloatBallManager;
import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.FloatMenuCfg;
import com.huxq17.floatball.libarary.menu.MenuItem;
import com.huxq17.floatball.libarary.utils.BackGroudSeletor;
import com.huxq17.floatball.libarary.utils.DensityUtil;
import com.oo.sdk.commonlibrary.DialogAgreement;
import com.oo.sdk.proxy.IFormProxy;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.utils.DialogService;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.ref.WeakReference;

public class FormProxy implements IFormProxy {


    private WeakReference<Activity> weakReference;
    private static final int CHECK_NETWORK = 0x11;
    private static final boolean PRIVACY_EXIT = true;

    private FloatBallManager mFloatballManager;
    /**
     * Runs on the main looper so the delayed show happens on the UI thread. The callback returns
     * true, so any message sent to this handler is marked handled and nothing else is done with
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    });

    /**
     * The listener is told of success as soon as the ad init call returns; the later result of
     * that init is only logged.
     */
    @Override
    public void applicationInit(Context context, IInitSDKListener listener) {
        initAccount(context);
        initAD(context);

        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    @Override
    public void initSDK(Activity activity, IInitSDKListener listener) {
        addGameBtn(activity);
        weakReference = new WeakReference<>(activity);
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    /**
     * Boolean.valueOf gives false for a missing "is_debug" entry or for any text other than "true"
     * in any letter case.
     */
    public static void initAccount(Context context) {
        Boolean isDebug = Boolean.valueOf(PlacementIdUtil.getPlacements(context, "vivo").get("is_debug"));
        String appId = PlacementIdUtil.getPlacements(context, "vivo").get("app_id");
        VivoConfigInfo vivoConfigInfo = new VivoConfigInfo();
        vivoConfigInfo.setPassPrivacy(PRIVACY_EXIT);
        VivoUnionSDK.initSdk(context, appId, isDebug, vivoConfigInfo);

    }
    /**
     * The context must be an Application instance, or the cast passed to VivoAdManager throws
     * ClassCastException.
     */
    public static void initAD(Context context) {
        UMConfigure.init(context, PlacementIdUtil.getPlacements(context, "umeng").get("app_key"), "vivo", UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
        String MEDIA_ID = PlacementIdUtil.getPlacements(context, "vivo").get("media_id");
        VAdConfig mConfig = new VAdConfig.Builder()
                .setMediaId(MEDIA_ID)
                .setDebug(false)      //调试模式
                .setCustomController(new VCustomController() {

                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }


                    @Override
                    public VLocation getLocation() {
                        // 传入固定的经纬度
                        VLocation vLocation = null;
                        try {
                            String lat = "568.35";
                            String lon = "198.35";

                            // If either string fails to parse, the catch leaves vLocation null and
                            // null is returned.
                            vLocation = new VLocation(Double.parseDouble(lat), Double.parseDouble(lon));
                        } catch (Exception e) {

                        }
                        return vLocation;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public String getImei() {
                        return "129948456089";
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }
                })
                .build();
        // The callback only logs; applicationInit has already reported success.
        VivoAdManager.getInstance().init(
                (Application) context,
                mConfig,
                new VInitCallback() {
                    @Override
                    public void suceess() {
                        //初始化成功
                        LogUtil.d("vivo广告sdk初始化成功");
                    }

                    @Override
                    public void failed(VivoAdError videoAdError) {
                        //初始化失败，错误码和错误码描述
                        LogUtil.e(String.format("vivo广告sdk初始化失败，渠道错误码: %1d,渠道错误信息: %2s", videoAdError.getCode(), videoAdError.getMsg()));

                    }
                }
        );

    }


    /**
     * 在这里添加游戏按钮。
     */
    private void addGameBtn(Activity activity) {
        initSinglePageFloatball(activity);
    }

    /**
     * 初始化悬浮球和菜单
     */
    private void initSinglePageFloatball(Activity activity) {
        //这里使用的都是px值
        int ballSize = DensityUtil.dip2px(activity, 45);

        //悬浮球所显示的图标
        Drawable ballIcon = BackGroudSeletor.getdrawble("ic_floatball",activity);

        //创建悬浮球的配置
        FloatBallCfg ballCfg = new FloatBallCfg(ballSize, ballIcon, FloatBallCfg.Gravity.RIGHT_CENTER);

        //悬浮球菜单的配置
        int menuSize = DensityUtil.dip2px(activity, 180);//菜单尺寸
        int itemSize = DensityUtil.dip2px(activity, 40);//菜单子视图尺寸
        // Both sizes are in pixels, converted from dp so that they scale with screen density.
        FloatMenuCfg menuCfg = new FloatMenuCfg(menuSize, itemSize);

        //初始化悬浮球管理器
        mFloatballManager = new FloatBallManager(activity, ballCfg, menuCfg);

        //添加悬浮球的item
        addFloatMenuItem(activity);

        //延时3秒显示悬浮球
        handler.postDelayed(() -> mFloatballManager.show(), 3000);
    }

    /**
     * 添加菜单items
     */
    private void addFloatMenuItem(Activity activity){
        //客服的item
        MenuItem service = new MenuItem(BackGroudSeletor.getdrawble("ic_help",activity)) {
            @Override
            public void action() {
                DialogService.show(activity);
                // The menu is closed after each item's action, so it does not stay open behind the
                // dialog.
                mFloatballManager.closeMenu();
            }
        };
        //隐私协议的item
        MenuItem privacy =new MenuItem(BackGroudSeletor.getdrawble("ic_privacy",activity)) {
            @Override
            public void action() {
                DialogAgreement.showPrivacy(activity);
                mFloatballManager.closeMenu();
            }
        };
        //将两个item添加到管理器中
        mFloatballManager.addMenuItem(service).addMenuItem(privacy).buildMenu();
    }

}
