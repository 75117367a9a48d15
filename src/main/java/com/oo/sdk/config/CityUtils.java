/*
 * Starts one background GET to the city service; on success the trimmed body becomes the mcityName
 * field of ConfigParser's shared instance, written on the worker thread.
 */
package com.oo.sdk.config;

import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.net.HttpConnectionHelper;
import com.oo.sdk.utils.net.WebAccessThread;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Asks the city lookup service for the city of this device's address.
 */
public class CityUtils {
    private static final String CITY_URL = "http://ipcity.example/city";

    public static void loadMyCity() {
        new WebAccessThread(CITY_URL, false, new WebAccessThread.WebAccessResponse() {
            @Override
            public void onResponse(HttpConnectionHelper.ConnectResult result) {
                // Any status but 200, including -1 for a failed connection, leaves the earlier
                // name untouched and only logs.
                if (result.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    ConfigParser.getInstance().mcityName = result.getResult().trim();
                    LogUtil.d("当前城市: " + ConfigParser.getInstance().mcityName);
                } else {
                    LogUtil.d("城市获取失败");
                }
            }
        }).executeSafe(new HashMap<>());
    }
}
