/*
 * Rewarded ad events: shown, failed show with a code, reward earned, and closed.
 */
package com.oo.sdk.proxy.listener;

public interface IRewardProxyListener {
    void onAdShowFailed(int code, String msg);

    void onAdShow();

    void onAdReward();

    void onAdClose();
}
