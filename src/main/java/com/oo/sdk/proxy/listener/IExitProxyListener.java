/*
 * Outcome of an exit prompt: either confirmed or cancelled by the player.
 */
package com.oo.sdk.proxy.listener;

public interface IExitProxyListener {
    void onExitSuccess();

    void onExitCancel();
}
