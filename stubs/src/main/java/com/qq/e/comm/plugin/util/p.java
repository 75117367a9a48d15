// Replacement for a class of the ad SDK that the image loader com.qq.e.comm.plugin.v.e calls (the
// SDK is not served by any registry); its short name is kept.
package com.qq.e.comm.plugin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Image decoding: a GIF file as a Movie, other images as a Bitmap that fits the view. */
public class p {

    /** The Movie of a GIF file, or null for any other file. */
    public static Movie a(File file) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(head) != 4 || !"GIF8".equals(new String(head, "US-ASCII"))) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return Movie.decodeFile(file.getPath());
    }

    /** The file decoded with the largest power-of-two reduction that still covers the view. */
    public static Bitmap a(File file, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        a size = a(imageView, 0, 0);
        int sample = 1;
        while (size.b() > 0 && size.a() > 0
                && options.outWidth / (sample * 2) >= size.b() && options.outHeight / (sample * 2) >= size.a()) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /** The view's size: its measured size, else its layout size, else the defaults. */
    public static a a(ImageView imageView, int defaultWidth, int defaultHeight) {
        int width = defaultWidth;
        int height = defaultHeight;
        if (imageView != null) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            width = imageView.getWidth() > 0 ? imageView.getWidth() : lp != null && lp.width > 0 ? lp.width : width;
            height = imageView.getHeight() > 0 ? imageView.getHeight() : lp != null && lp.height > 0 ? lp.height : height;
        }
        return new a(width, height);
    }

    public static class a {
        private final int width;
        private final int height;

        a(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /** The height. */
        public int a() {
            return height;
        }

        /** The width. */
        public int b() {
            return width;
        }
    }
}
