package com.oo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.utils.LogUtil;
import com.unity3d.player.UnityPlayerActivity;
import com.yd.sdk.vivo.ProxyOpenSplash;

import java.util.Date;

public class YdActivity extends UnityPlayerActivity {
    public native String registerUnityHook();

    public native void registerCallBack(Object obj);

    public static String TAG = "ydwei";
    static final int HANDLER_MSG_CALLJAVA = 1000;
    private boolean isFast = false;
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_CALLJAVA:
                    String message = (String) msg.obj;
                    callJava(message);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private long lastSplashTime = 0L;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        super.onCreate(savedInstanceState);
        lastSplashTime = 0;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                registerUnityHook();
            }
        },1000);

        registerCallBack(this);
        BusinessAd.getInstance().init(this);
        handler.postDelayed(() -> {
            BusinessAd.getInstance().showFloatIcon(null);
        },8*1000);
    }


    public void onJniCall(String message) {
        // 由原生层调用，转到主线程处理
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    private void callJava(String message) {
        if(!message.equals("OnTick"))
        {
            Log.i("ydgame", "callJava: "+message);
        }

        if (message.equals("ShowBanner")){

        }else if (message.equals("ShowRewarVideoAd")){

        }else if (message.equals("ShowInsert")){
            BusinessAd.getInstance().showInsert(null);
        }else if (message.equals("ShowFullScreen")){
            BusinessAd.getInstance().showFullVideo(null);
        }else if (message.equals("ShowMistakeRewardAd")){

        }else if(message.equals("ShowNativeInsert")){
            BusinessAd.getInstance().showNativeInsert(null);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d("=========onPause=========");
        lastSplashTime = new Date().getTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("=========onResume=========");
        long currentTime = new Date().getTime();
        if (lastSplashTime != 0 && (currentTime - lastSplashTime) > 90 * 1000) {
            startActivity(new Intent(this, ProxyOpenSplash.class));
        }
    }


    long downTime = 0L;
    long upTime = 0L;
    int longTouchTime = 0;
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            Log.d(TAG, "手指抬起");
            upTime = new Date().getTime();
            if(upTime - downTime >= longTouchTime)  {

            } else {
                Log.d(TAG, "按下没有足够长");
                // 有超时的情况要删除
                handler.removeCallbacks(longTouch);

            }
            downTime = 0;
            upTime = 0;
        }else if(event.getAction() == MotionEvent.ACTION_DOWN){
            Log.d(TAG, "手指按下");
            downTime = new Date().getTime();
            longTouchTime = ConfigParser.getInstance().getLongTouchTime();
            if(longTouchTime != 0)
                handler.postDelayed(longTouch,longTouchTime);
        }
        return super.dispatchTouchEvent(event);
    }
    Runnable longTouch = new Runnable() {
        @Override
        public void run() {
            //判断是误触的概率 ，0就不要
            if(ConfigParser.getInstance().isOpenButtonMistouch4()){
                Log.d(TAG, "长按屏幕"+longTouchTime+"ms误触概率满足,展示插屏广告");
                BusinessAd.getInstance().showInsertNoCD(null);
            }else {
                Log.d(TAG, "长按屏幕"+longTouchTime+"ms误触概率不满足,不展示插屏广告");
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null) {
            int action = event.getAction();
            int keyCode = event.getKeyCode();
            if (action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    BusinessAd.getInstance().exit(YdActivity.this, new IExitProxyListener() {
                        @Override
                        public void onExitSuccess() {
                            //游戏自己的逻辑代码
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                        @Override
                        public void onExitCancel() {
                            // Do Nothing
                        }
                    });
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
