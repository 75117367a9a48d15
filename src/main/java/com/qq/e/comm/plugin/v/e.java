/*
 * Loads an image from a URL into an ImageView, trying a small in-memory bitmap cache first, then a
 * file in the X.b() directory, and downloading into that file only when it is missing or cannot be
 * decoded. The constructor shows the placeholder right away, and run then does the lookups and any
 * download on whatever thread executes it. Results, errors and view updates are wrapped in
 * Runnables and handed to M.a. Tasks for the same URL share one lock object in pendingLocks, so a
 * second task waits for the first download to finish and can then read the file it wrote.
 */
package com.qq.e.comm.plugin.v;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.util.LruCache;
import android.widget.ImageView;

import com.game.R;
import com.qq.e.comm.plugin.D.v;
import com.qq.e.comm.plugin.I.j;
import com.qq.e.comm.plugin.util.M;
import com.qq.e.comm.plugin.util.X;
import com.qq.e.comm.plugin.util.p;
import com.qq.e.comm.util.FileUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

final class e implements Runnable {
  private static final com.qq.e.comm.plugin.n.c requestConfig;
  /**
   * Maps a URL to the lock object of the download in progress for it; an entry exists only while
   * that download runs.
   */
  private static final ConcurrentHashMap<String, Object> pendingLocks;
  /**
   * Holds at most 5 entries, since LruCache counts one per entry by default. Soft references let
   * the garbage collector reclaim the bitmaps under memory pressure.
   */
  private static final LruCache<String, SoftReference<Bitmap>> memoryCache;
  private final WeakReference<ImageView> viewRef;
  private final b listener;
  private final File cacheFile;
  private final String imageUrl;
  private final boolean noCache;

  public e(String imageUrl, 
           ImageView imageView, 
           b listener, 
           boolean noCache, 
           Bitmap loadingBitmap) {
    this.imageUrl = imageUrl;
    showBitmap(imageView, loadingBitmap);
    this.viewRef = new WeakReference<>(imageView);
    this.listener = listener;
    // The cache file name comes only from the URL, so every task for the same URL reads and writes
    // the same file.
    this.cacheFile = new File(X.b(), FileUtil.getFileName(imageUrl));
    this.noCache = noCache;
  }

  /**
   * Tries the file as a Movie first and then as a Bitmap sized for the current view. Only the
   * Bitmap result is put in the memory cache, and null means neither attempt decoded the file.
   */
  private d decodeFile() throws OutOfMemoryError {
    Movie movie = p.a(this.cacheFile);
    d imageResult;
    
    if (movie != null) {
      imageResult = new d(movie);
    } else {
      Bitmap bitmap = p.a(this.cacheFile, this.viewRef.get());
      if (bitmap != null) {
        memoryCache.put(this.buildCacheKey(), new SoftReference<>(bitmap));
        imageResult = new d(bitmap);
      } else {
        imageResult = null;
      }
    }
    return imageResult;
  }

  /**
   * Hands the listener callback to M.a rather than calling it on the worker thread; a null
   * listener skips it.
   */
  private void reportError(final int errorCode, final Exception exception) {
    M.a(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.a(imageUrl, errorCode, exception);
        }
      }
    });
  }

  private void showBitmap(ImageView imageView, Bitmap bitmap) {
    if (imageView != null) {
      Object tag = imageView.getTag(R.raw.keep);
      // Marks the view with this URL so that showResult can later tell whether the view still
      // belongs to this task.
      if (tag == null || !tag.equals(this.imageUrl)) {
        imageView.setImageBitmap(bitmap);
        imageView.setTag(R.raw.keep, this.imageUrl);
      }
    }
  }

  private void showResult(ImageView imageView, d result) {
    if (imageView != null) {
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      if (result.c() && imageView instanceof j) {
        ((j)imageView).a(result.b());
      } else if (result.a() != null) {
        Object tag = imageView.getTag(R.raw.keep);
        // If the view has since been tagged with another URL, for example because it was reused,
        // this bitmap is dropped rather than overwriting the newer image.
        if (tag != null && tag.equals(this.imageUrl)) {
          imageView.setImageBitmap(result.a());
        }
      }
    }
  }

  /**
   * The listener is still notified when the view has been collected; showResult then receives null
   * and does nothing.
   */
  private void postResult(final d result, final boolean isFromFile) {
    M.a(new Runnable() {
      @Override
      public void run() {
        ImageView imageView = viewRef.get();
        showResult(imageView, result);
        if (listener != null) {
          f loadResult =
            new f.b()
            .a(result.b())
            .a(result.a())
            .a(isFromFile)
            .a(cacheFile)
            .a();
          listener.a(imageUrl, imageView, loadResult);
        }
      }
    });
  }

  /**
   * Returns false only when the file exists but does not decode and deleteOnError is set; the file
   * is deleted so that run falls through to a download. The same flag is reported to the listener
   * as the isFromFile value.
   */
  private boolean loadFromFile(boolean deleteOnError) {
    if (this.noCache) {
      // With noCache set, the file is not read at all and the listener receives an empty result.
      this.postResult(new d(), deleteOnError);
    } else {
      try {
        d imageResult = this.decodeFile();
        if (imageResult != null) {
          this.postResult(imageResult, deleteOnError);
        } else {
          if (deleteOnError) {
            this.cacheFile.delete();
            return false;
          }
          this.reportError(102, new Exception("DecodeFailed"));
        }
      } catch (OutOfMemoryError error) {
        this.reportError(101, new Exception(error));
      } catch (Exception ex) {
        this.reportError(102, new Exception("DecodeFailed"));
      }
    }
    return true;
  }

  /**
   * Throws when the download task reports failure, after reporting the URL under the "rs" key; run
   * turns that exception into an error callback.
   */
  private void download() throws com.qq.e.comm.plugin.n.d {
    com.qq.e.comm.plugin.n.j.f downloadTask = 
        new com.qq.e.comm.plugin.n.j.f(this.imageUrl, this.cacheFile, 1, requestConfig);
    v.a(1402201, null);
    if (!downloadTask.d()) {
      com.qq.e.comm.plugin.D.f reportParams = new com.qq.e.comm.plugin.D.f();
      reportParams.a("rs", this.imageUrl);
      v.b(1402202, null, 
          downloadTask.b(), reportParams);
      throw new com.qq.e.comm.plugin.n.d(downloadTask.b(), downloadTask.a());
    }
  }

  private String buildCacheKey() {
    p.a size = p.a(this.viewRef.get(), 0, 0);
    // The key includes the size from p.a, so one URL shown at two view sizes takes two cache
    // entries. For example, URL "u" with b() 200 and a() 100 gives "u_200_100".
    return this.imageUrl + "_" + size.b() + "_" + size.a();
  }

  private Bitmap getCachedBitmap() {
    String cacheKey = this.buildCacheKey();
    SoftReference<Bitmap> reference = memoryCache.get(cacheKey);
    Bitmap bitmap = reference != null ? reference.get() : null;
    // Drops an entry whose soft reference was cleared or whose bitmap was recycled, so the next
    // lookup misses straight away.
    if (bitmap == null || bitmap.isRecycled()) {
      bitmap = null;
      memoryCache.remove(cacheKey);
    }
    return bitmap;
  }

  // Waits up to 5 s while another task is downloading the same URL.
  private void waitForLock() {
    Object lock = pendingLocks.get(this.imageUrl);
    if (lock != null) {
      synchronized (lock) {
        // Reads the map again while holding the monitor: if the download already finished and
        // removed its entry, the task does not wait the full timeout.
        Object existingLock = pendingLocks.get(this.imageUrl);
        if (existingLock != null) {
          try {
            existingLock.wait(5000);
          } catch (InterruptedException ignored) {
          }
        }
      }
    }
  }

  @Override
  public void run() {
    this.waitForLock();
    
    if (!this.noCache) {
      Bitmap cachedBitmap = this.getCachedBitmap();
      if (cachedBitmap != null) {
        this.postResult(new d(cachedBitmap), true);
        return;
      }
    }
    
    // A cached file is tried with deleteOnError true, so only a missing or undecodable file leads
    // to a download.
    if (!this.cacheFile.exists() || !this.loadFromFile(true)) {
      // Download under a per-URL lock so that waiting tasks are woken when it ends.
      Object lock = pendingLocks.computeIfAbsent(this.imageUrl, key -> new Object());
      synchronized (lock) {
        try {
          this.download();
          this.loadFromFile(false);
        } catch (com.qq.e.comm.plugin.n.d error) {
          this.reportError(error.a(), error);
        } finally {
          // Removing the entry before notifyAll means woken waiters and later tasks no longer find
          // a lock and go straight to the cache file.
          pendingLocks.remove(this.imageUrl);
          lock.notifyAll();
        }
      }
    }
  }

  static {
    // One request configuration is shared by every download task.
    requestConfig = new com.qq.e.comm.plugin.n.c.b()
        .a(false)
        .a(10000)
        .b(10000)
        .a();
    pendingLocks = new ConcurrentHashMap<>();
    memoryCache = new LruCache<>(5);
  }
}
