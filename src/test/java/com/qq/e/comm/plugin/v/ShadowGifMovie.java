/*
 * Stands in for Movie.nativeDecodeStream under Robolectric. ImageIO probes the stream for a
 * reader, and only a GIF reader leads to a Movie; other formats and unrecognised bytes give null.
 */
package com.qq.e.comm.plugin.v;

import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/** Robolectric has no GIF decoder for Movie: this one gives a Movie for a stream that is a GIF. */
@Implements(Movie.class)
public class ShadowGifMovie {

    @Implementation
    protected static Movie nativeDecodeStream(InputStream is) throws IOException {
        ImageInputStream in = ImageIO.createImageInputStream(is);
        Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
        // Only the first reader found is checked; no reader at all means the bytes were not
        // recognised.
        if (!readers.hasNext() || !"gif".equalsIgnoreCase(readers.next().getFormatName())) {
            return null;
        }
        // The Movie is built by reflection through its constructor that takes a long.
        return ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
    }
}
