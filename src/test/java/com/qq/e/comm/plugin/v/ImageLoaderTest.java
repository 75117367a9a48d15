/*
 * Exercises the image loader e against an HttpServer on loopback that serves freshly encoded PNG
 * and GIF bytes and counts every request. The anonymous listener puts either the f result or the
 * integer error code into results, in the order the callbacks arrive. Each test calls load(),
 * which runs e directly and then calls Harness.settle(), and only then asserts. Cache files sit in
 * X.b() under the MD5 hex of the URL from FileUtil.getFileName, so a test can plant or delete the
 * cache file of a given URL.
 */
package com.qq.e.comm.plugin.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oo.Harness;
import com.qq.e.comm.plugin.I.j;
import com.qq.e.comm.plugin.util.X;
import com.qq.e.comm.util.FileUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/** The image loader e against a small HTTP server on loopback, with real image decoding. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    private HttpServer server;
    /**
     * Counts every request that reaches the server, 404s included, because it is incremented
     * before the status is chosen.
     */
    private final AtomicInteger downloads = new AtomicInteger();
    /**
     * Holds f objects for successes and Integer codes for failures, so List.of(404) can be
     * compared with it directly.
     */
    private final List<Object> results = new ArrayList<>();
    private final b listener = new b() {
        public void a(String url, ImageView imageView, f result) {
            results.add(result);
        }

        public void a(String url, int errorCode, Exception exception) {
            results.add(errorCode);
        }
    };

    @Before
    public void serve() throws Exception {
        byte[] png = image("png");
        byte[] gif = image("gif");
        // Port 0 lets the system pick a free port, which url() reads back through getAddress().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.endsWith(".png") ? png : path.endsWith(".gif") ? gif : null;
            downloads.incrementAndGet();
            // A length of -1 tells HttpServer there is no body, so writing the empty array below
            // sends nothing.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body == null ? new byte[0] : body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static byte[] image(String format) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 40x30 image is twice the 20x15 layout size set in view(). If it is decoded by
        // p.a(File, ImageView), the sampling loop stops at 2, because 40/2 ≥ 20 and 30/2 ≥ 15 but
        // 40/4 = 10 < 20.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), format, out);
        return out.toByteArray();
    }

    private String url(String path) {
        // A name of its own for each test, so that no cache of another test answers.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + System.nanoTime() + path;
    }

    private ImageView view(ImageView view) {
        // An unattached view reports a width and height of 0, so p.a(ImageView, int, int) can only
        // take its size from these layout params.
        view.setLayoutParams(new ViewGroup.LayoutParams(20, 15));
        return view;
    }

    private void load(String url, ImageView view) {
        new e(url, view, listener, false, null).run();
        Harness.settle();
    }

    @Test
    public void downloadsOnceThenAnswersFromMemory() throws Exception {
        String url = url("/a.png");
        ImageView view = view(new ImageView(RuntimeEnvironment.getApplication()));
        load(url, view);
        assertEquals(1, downloads.get());
        assertNotNull(((BitmapDrawable) view.getDrawable()).getBitmap());
        // The delete must succeed, which proves that the first load wrote the cache file. With the
        // file gone, the second load with no new download must have been answered from memory.
        assertTrue(new File(X.b(), FileUtil.getFileName(url)).delete());
        load(url, view);
        assertEquals(1, downloads.get());
        assertEquals(2, results.size());
        assertTrue(results.get(1) instanceof f);
    }

    @Test
    public void aCacheFileThatDoesNotDecodeIsDeletedAndDownloadedAgain() throws Exception {
        String url = url("/b.png");
        // Non-image bytes are planted under the cache name for this URL. The test then expects one
        // download and a success, not an error.
        Files.write(new File(X.b(), FileUtil.getFileName(url)).toPath(), "not an image".getBytes());
        load(url, view(new ImageView(RuntimeEnvironment.getApplication())));
        assertEquals(1, downloads.get());
        assertTrue(results.get(0) instanceof f);
    }

    @Test
    public void aRefusedUrlReportsTheDownloadsCode() throws Exception {
        // A path ending in neither .png nor .gif gets a 404, which the downloader stub reports as
        // its code. The exact list also rules out any success callback.
        load(url("/missing.jpg"), view(new ImageView(RuntimeEnvironment.getApplication())));
        assertEquals(List.of(404), results);
    }

    @Test
    @Config(shadows = ShadowGifMovie.class)
    public void aGifReachesAjViewAsAMovie() throws Exception {
        List<Movie> played = new ArrayList<>();
        j view = new j(RuntimeEnvironment.getApplication()) {
            @Override
            public void a(Movie movie) {
                played.add(movie);
                super.a(movie);
            }
        };
        load(url("/c.gif"), view(view));
        assertEquals(1, played.size());
        assertNotNull(played.get(0));
        // assertSame on the class, rather than instanceof, requires exactly f.
        assertSame(f.class, results.get(0).getClass());
    }
}
