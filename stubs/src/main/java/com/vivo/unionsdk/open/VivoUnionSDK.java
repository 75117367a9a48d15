// Stand-in for the vivo account and payment SDK (not served by any registry; sign-in and billing
// are not rebuilt). Login answers a signed-in placeholder account, payment answers unpaid unless a
// test's own call to setPaidForTest says otherwise, and exit asks in a Dialog with two buttons.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.vivo.mobilead.unified.base.StandIn;

public class VivoUnionSDK {
    private static String appId;
    private static boolean paid = false;

    public static void initSdk(Context context, String id, boolean isDebug, VivoConfigInfo configInfo) {
        appId = id;
    }

    public static void login(Activity activity, VivoAccountCallback callback) {
        StandIn.post(() -> callback.onVivoAccountLogin("vivo player", "open-id-" + appId, "placeholder-token"));
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    public static void pay(Activity activity, String payParams, int price, VivoPayCallback callback) {
        StandIn.post(() -> callback.onVivoPayResult(paid ? VivoPayCallback.PAY_SUCCESS : VivoPayCallback.PAY_UNPAID));
    }

    /** For tests only: the answer of later payments. */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }
}
