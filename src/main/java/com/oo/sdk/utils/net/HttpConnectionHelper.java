/*
 * Performs one blocking GET or POST with optional request headers and returns a ConnectResult. It
 * holds the status code with the body read as UTF-8, or -1 with an empty body when an IOException
 * occurs.
 */
package com.oo.sdk.utils.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One HTTP request over HttpURLConnection.
 */
public class HttpConnectionHelper {
    /**
     * Ten seconds, applied separately to connecting and to waiting on reads.
     */
    private static final int TIMEOUT = 10 * 1000;

    public static ConnectResult connect(String url, boolean isPost, Map<String, String> header) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(isPost ? "POST" : "GET");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // A null header map sends the request with default properties only.
            if (header != null) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            int code = connection.getResponseCode();
            // Statuses below 400 are read from the input stream. Statuses of 400 and above are
            // read from the error stream, which may be null; a 404 with no error body gives code
            // 404 and an empty body.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new ConnectResult(code, in == null ? "" : read(in));
        } catch (IOException e) {
            return new ConnectResult(-1, "");
        } finally {
            // The body has been fully read before this runs, so disconnecting only releases the
            // connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        // try-with-resources closes the stream even when a read fails. The IOException still
        // reaches connect, which turns it into -1.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    public static class ConnectResult {
        private final int responseCode;
        private final String result;

        public ConnectResult(int responseCode, String result) {
            this.responseCode = responseCode;
            this.result = result;
        }

        public int getResponseCode() {
            return responseCode;
        }

        /**
         * The body; empty, never null, when the request failed.
         */
        public String getResult() {
            return result;
        }
    }
}
