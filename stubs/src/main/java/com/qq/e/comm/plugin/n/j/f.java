// Replacement for a class of the ad SDK that the image loader com.qq.e.comm.plugin.v.e calls (the
// SDK is not served by any registry); its short name is kept.
package com.qq.e.comm.plugin.n.j;

import com.qq.e.comm.plugin.n.c;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL to a file. The body goes to a temporary file first, which replaces the target
 * only when complete. A failure's code is the HTTP status, or -1 when no answer came.
 */
public class f {
    private final String url;
    private final File file;
    private final int attempts;
    private final c config;
    private int code;
    private String message;

    public f(String url, File file, int attempts, c config) {
        this.url = url;
        this.file = file;
        this.attempts = attempts;
        this.config = config;
    }

    /** Runs the download, up to the given number of attempts; true when the file is written. */
    public boolean d() {
        for (int i = 0; i < Math.max(1, attempts); i++) {
            if (download()) {
                return true;
            }
        }
        return false;
    }

    private boolean download() {
        HttpURLConnection connection = null;
        File part = new File(file.getPath() + ".part");
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setUseCaches(config.useCaches());
            connection.setConnectTimeout(config.connectTimeout());
            connection.setReadTimeout(config.readTimeout());
            code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                message = "HTTP " + code;
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
            return true;
        } catch (IOException e) {
            code = -1;
            message = String.valueOf(e);
            part.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public int b() {
        return code;
    }

    public String a() {
        return message;
    }
}
