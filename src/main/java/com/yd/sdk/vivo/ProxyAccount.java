/*
 * Adapts the vivo union SDK's account features to IAccount. Each call forwards to VivoUnionSDK and
 * converts its callback into the caller's listener; a null listener is skipped but the log line is
 * still written. Privacy shows the shared agreement dialog, and the IActivity hooks only write log
 * lines.
 */
package com.yd.sdk.vivo;

import android.app.Activity;
import android.content.Intent;

import com.oo.sdk.commonlibrary.DialogAgreement;
import com.oo.sdk.proxy.IAccount;
import com.oo.sdk.proxy.IActivity;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.proxy.listener.IPayProxyListener;
import com.oo.sdk.utils.LogUtil;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * The vivo account: login, exit confirmation, payment and the privacy agreement.
 */
public class ProxyAccount implements IAccount, IActivity {

    @Override
    public void login(Activity activity, ILoginProxyListener loginProxyListener) {
        // Only the open id reaches the listener; the user name is logged and the auth token is not
        // passed on.
        VivoUnionSDK.login(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                LogUtil.d("vivo登录成功: " + userName);
                if (loginProxyListener != null) {
                    loginProxyListener.onLoginSuccess(openId);
                }
            }
        });
    }

    @Override
    public void exit(Activity activity, IExitProxyListener exitProxyListener) {
        // Confirm maps to onExitSuccess and cancel to onExitCancel; nothing here closes the app,
        // so that is left to the listener.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                LogUtil.d("vivo确认退出");
                if (exitProxyListener != null) {
                    exitProxyListener.onExitSuccess();
                }
            }

            @Override
            public void onExitCancel() {
                LogUtil.d("vivo取消退出");
                if (exitProxyListener != null) {
                    exitProxyListener.onExitCancel();
                }
            }
        });
    }

    @Override
    public void pay(Activity activity, String payParams, int price, IPayProxyListener payProxyListener) {
        // payParams and price go to the SDK unchanged.
        VivoUnionSDK.pay(activity, payParams, price, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code) {
                LogUtil.d("vivo支付结果: " + code);
                if (payProxyListener == null) {
                    return;
                }
                // Only VivoPayCallback.PAY_SUCCESS counts as paid. Any other code goes to
                // onPayFailed with that same code and a fixed message.
                if (code == VivoPayCallback.PAY_SUCCESS) {
                    payProxyListener.onPaySuccess();
                } else {
                    payProxyListener.onPayFailed(code, "vivo支付未完成");
                }
            }
        });
    }

    @Override
    public void privacy(Activity activity) {
        DialogAgreement.showPrivacy(activity);
    }

    @Override
    public void onResume(Activity activity) {
        // Resume, pause and activity result make no SDK call here; each only logs.
        LogUtil.d("vivo onResume");
    }

    @Override
    public void onPause(Activity activity) {
        LogUtil.d("vivo onPause");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        LogUtil.d("vivo onActivityResult: " + requestCode + "," + resultCode);
    }
}
