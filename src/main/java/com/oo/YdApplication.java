/*
 * Application subclass whose onCreate, after the framework's own setup, hands the app to
 * BusinessAd's shared instance.
 */
package com.oo;

import android.app.Application;

import com.oo.sdk.BusinessAd;

public class YdApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        BusinessAd.getInstance().applicationInit(this);
    }
}
