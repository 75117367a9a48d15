// Replacement for a class of the ad SDK that the image loader com.qq.e.comm.plugin.v.e calls (the
// SDK is not served by any registry); its short name is kept.
package com.qq.e.comm.plugin.v;

import android.graphics.Bitmap;
import android.graphics.Movie;

/** A decoded image: a Bitmap, a Movie, or neither. */
public class d {
    private final Bitmap bitmap;
    private final Movie movie;

    public d() {
        this(null, null);
    }

    public d(Bitmap bitmap) {
        this(bitmap, null);
    }

    public d(Movie movie) {
        this(null, movie);
    }

    private d(Bitmap bitmap, Movie movie) {
        this.bitmap = bitmap;
        this.movie = movie;
    }

    public Bitmap a() {
        return bitmap;
    }

    public Movie b() {
        return movie;
    }

    /** True for a Movie. */
    public boolean c() {
        return movie != null;
    }
}
