// Replacement for a class of the ad SDK that the image loader com.qq.e.comm.plugin.v.e calls (the
// SDK is not served by any registry); its short name is kept.
package com.qq.e.comm.plugin.v;

import android.graphics.Bitmap;
import android.graphics.Movie;

import java.io.File;

/** The result handed to the listener: the image, whether it came from a cache, and the file. */
public class f {
    private final Movie movie;
    private final Bitmap bitmap;
    private final boolean fromFile;
    private final File file;

    private f(b builder) {
        movie = builder.movie;
        bitmap = builder.bitmap;
        fromFile = builder.fromFile;
        file = builder.file;
    }

    public static class b {
        private Movie movie;
        private Bitmap bitmap;
        private boolean fromFile;
        private File file;

        public b a(Movie movie) {
            this.movie = movie;
            return this;
        }

        public b a(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public b a(boolean fromFile) {
            this.fromFile = fromFile;
            return this;
        }

        public b a(File file) {
            this.file = file;
            return this;
        }

        public f a() {
            return new f(this);
        }
    }
}
