/*
 * Full-video events; play end says whether playback completed, and both failure kinds carry a code
 * and message.
 */
package com.oo.sdk.proxy.listener;

public interface IFullVideoProxyListener {
    void onFullVideoClosed();

    void onFullVideoPlayEnd(boolean isComplete);

    void onFullVideoShowFailed(int code, String msg);

    void onFullVideoClicked();

    void onFullVideoShow();

    void onFullVideoLoadFailed(int code, String msg);

    void onFullVideoLoaded();
}
