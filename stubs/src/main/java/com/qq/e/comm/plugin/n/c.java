// Replacement for a class of the ad SDK that the image loader com.qq.e.comm.plugin.v.e calls (the
// SDK is not served by any registry); its short name is kept.
package com.qq.e.comm.plugin.n;

/** A download request's settings: whether to use HTTP caches, and its two timeouts. */
public class c {
    private final boolean useCaches;
    private final int connectTimeout;
    private final int readTimeout;

    private c(b builder) {
        useCaches = builder.useCaches;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
    }

    public boolean useCaches() {
        return useCaches;
    }

    public int connectTimeout() {
        return connectTimeout;
    }

    public int readTimeout() {
        return readTimeout;
    }

    public static class b {
        private boolean useCaches;
        private int connectTimeout;
        private int readTimeout;

        public b a(boolean useCaches) {
            this.useCaches = useCaches;
            return this;
        }

        public b a(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public b b(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public c a() {
            return new c(this);
        }
    }
}
