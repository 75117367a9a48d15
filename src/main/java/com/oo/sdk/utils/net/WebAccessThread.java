/*
 * Wraps HttpConnectionHelper.connect in a Thread. executeSafe stores the headers and starts it,
 * and run delivers the result on that worker thread, not the main thread.
 */
package com.oo.sdk.utils.net;

import java.util.Map;

/**
 * Runs one request off the main thread and hands its result to the response.
 */
public class WebAccessThread extends Thread {
    private final String url;
    private final boolean isPost;
    private final WebAccessResponse response;
    private Map<String, String> header;

    public WebAccessThread(String url, boolean isPost, WebAccessResponse response) {
        this.url = url;
        this.isPost = isPost;
        this.response = response;
    }

    public void executeSafe(Map<String, String> header) {
        this.header = header;
        // A Thread can be started only once, so each instance serves one request; a second
        // executeSafe throws IllegalThreadStateException.
        start();
    }

    @Override
    public void run() {
        try {
            response.onResponse(HttpConnectionHelper.connect(url, isPost, header));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface WebAccessResponse {
        void onResponse(HttpConnectionHelper.ConnectResult webConnectResult);
    }
}
