/*
 * Runs DownloadManager against a local HttpServer bound to a free port. /file.bin serves 300 KB of
 * seeded random bytes and honours a "bytes=N-" Range header with 206, /missing answers 404, and
 * /image.png returns an 8x6 PNG. Two flags steer serveFile: cutNext stops the next body after 100
 * KB while the full length is still announced, and noRanges ignores Range and sends the whole file
 * with 200. Every Range header, or "null" when there is none, is recorded in ranges, so tests can
 * check how a download resumed. Results come back through a listener into an AtomicReference,
 * which await polls while running the main looper.
 */
package com.pelnotra.yomobads.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.pelnotra.yomobads.PelnotraAds;
import com.pelnotra.yomobads.ad.AdInfo;
import com.pelnotra.yomobads.http.BitmapCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Downloads against a local server that serves Range requests, cuts a response when asked, and has a PNG. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * 307200 bytes, filled by Random(7) in startServer, so every test serves the same data.
     */
    private final byte[] content = new byte[300 * 1024];
    /**
     * Copy-on-write, because handlers add to it on the server's pool threads while the test reads
     * it.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private final AtomicBoolean cutNext = new AtomicBoolean();
    private final AtomicBoolean noRanges = new AtomicBoolean();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        new Random(7).nextBytes(content);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/file.bin", this::serveFile);
        server.createContext("/missing", ex -> send(ex, 404, "not here".getBytes()));
        server.createContext("/image.png", ex -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
            send(ex, 200, png.toByteArray());
        });
        server.start();
        // Port 0 lets the system pick a free port; base uses the port actually bound.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
        // downloadSpeedLimit lives on the shared PelnotraAds instance, so it is set back to -1
        // after each test; otherwise a limit set by one test would carry into the next.
        PelnotraAds.getInstance().downloadSpeedLimit = -1;
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String range = noRanges.get() ? null : ex.getRequestHeaders().getFirst("Range");
        ranges.add(String.valueOf(range));
        // substring(6, dash) skips "bytes=" and reads only the start offset, ignoring any end
        // value. For example, "bytes=102400-307200" gives from = 102400, so 204800 bytes are
        // announced.
        int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
        // The announced length is the full remainder even when cutNext will stop the body early.
        ex.sendResponseHeaders(range == null ? 200 : 206, content.length - from);
        OutputStream out = ex.getResponseBody();
        if (cutNext.getAndSet(false)) {
            out.write(content, from, 100 * 1024);
        } else {
            out.write(content, from, content.length - from);
        }
        out.close(); // after a cut: fewer bytes than announced, the server drops the connection
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static String download(AdInfo info) throws InterruptedException {
        return await(start(info));
    }

    private static AtomicReference<String> start(AdInfo info) {
        AtomicReference<String> result = new AtomicReference<>();
        // result stays null until a callback runs; await treats null as still pending.
        DownloadManager.getInstance().download(info, new DownloadManager.DownloadListener() {
            @Override public void onSuccess() { result.set("success"); }
            @Override public void onFailure() { result.set("failure"); }
        });
        return result;
    }

    private static String await(AtomicReference<String> result) throws InterruptedException {
        // Up to 300 rounds, each a 20 ms sleep plus 100 ms of main-looper time, so callbacks
        // posted to the main thread are delivered. Null is returned if neither callback came.
        for (int i = 0; i < 300 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return result.get();
    }

    private AdInfo newInfo(String path) throws IOException {
        // Every info in a test writes to the same ad.bin in the per-test folder and expects the
        // full content length.
        return new AdInfo(base + path, new File(tmp.getRoot(), "ad.bin").getPath(), content.length);
    }

    @Test
    public void downloadCompletes() throws Exception {
        AdInfo info = newInfo("/file.bin");
        assertEquals("success", download(info));
        assertArrayEquals(content, Files.readAllBytes(new File(info.getFilePath()).toPath()));
        // A single request with no Range header: a fresh download starts from byte zero.
        assertEquals("[null]", ranges.toString());
    }

    @Test
    public void resumesAfterACut() throws Exception {
        AdInfo info = newInfo("/file.bin");
        cutNext.set(true);
        assertEquals("failure", download(info));
        // The bytes kept from the cut response must lie strictly between zero and the full length.
        long kept = info.getDownloadedBytes();
        assertTrue(kept > 0 && kept < content.length);

        assertEquals("success", download(info));
        // The resume must ask from exactly the kept offset up to 307200, the full length.
        assertEquals("bytes=" + kept + "-" + content.length, ranges.get(1));
        assertArrayEquals(content, Files.readAllBytes(new File(info.getFilePath()).toPath()));
    }

    @Test
    public void aWholeFileAnswerToAResumeIsWrittenFromTheStart() throws Exception {
        AdInfo info = newInfo("/file.bin");
        cutNext.set(true);
        assertEquals("failure", download(info));
        noRanges.set(true); // the server sends the whole file (200) instead of the asked range
        assertEquals("success", download(info));
        // Equality with content shows that the 200 answer was written from offset zero and not
        // appended after the kept bytes.
        assertArrayEquals(content, Files.readAllBytes(new File(info.getFilePath()).toPath()));
    }

    @Test
    public void respectsTheSpeedLimit() throws Exception {
        PelnotraAds.getInstance().downloadSpeedLimit = 100; // KB/s: 300 KB take at least three requests
        AdInfo info = newInfo("/file.bin");
        assertEquals("success", download(info));
        // At least three recorded requests show that the limit split the file into several ranged
        // requests.
        assertTrue(ranges.toString(), ranges.size() >= 3);
        assertArrayEquals(content, Files.readAllBytes(new File(info.getFilePath()).toPath()));
    }

    @Test
    public void anotherDownloadEndingKeepsAPausedOneGoing() throws Exception {
        PelnotraAds.getInstance().downloadSpeedLimit = 100;
        AdInfo paused = newInfo("/file.bin");
        AtomicReference<String> result = start(paused);
        for (int i = 0; i < 500 && !paused.isCancelled(); i++) {
            Thread.sleep(10); // until the limit pauses it, its resume queued
        }
        // The image is passed an expected size of 0. Its ending must not stop the paused download.
        assertEquals("success", download(new AdInfo(base + "/image.png", new File(tmp.getRoot(), "image.png").getPath(), 0)));
        // await then drives the paused download to its end.
        assertEquals("success", await(result));
        assertArrayEquals(content, Files.readAllBytes(new File(paused.getFilePath()).toPath()));
    }

    @Test
    public void anErrorStatusFailsAndWritesNothing() throws Exception {
        AdInfo info = newInfo("/missing");
        assertEquals("failure", download(info));
        // A 404 answer must leave no file behind.
        assertFalse(new File(info.getFilePath()).exists());
    }

    @Test
    public void loadsABitmap() throws Exception {
        AtomicReference<Bitmap> bitmap = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        DownloadManager.getInstance().loadBitmap(base + "/image.png", new BitmapCallback() {
            @Override public void onSuccess(Bitmap b) { bitmap.set(b); }
            @Override public void onError(String message) { error.set(message); }
        });
        // Ends once either callback has set its value, or after 250 rounds of 20 ms.
        for (int i = 0; i < 250 && bitmap.get() == null && error.get() == null; i++) {
            Thread.sleep(20);
        }
        assertNull(error.get());
        assertEquals(8, bitmap.get().getWidth());
        assertEquals(6, bitmap.get().getHeight());
    }

    @Test
    public void readsTheContentLength() {
        // Equals 307200, the length the server announces when no Range is sent.
        assertEquals(content.length, DownloadManager.getInstance().getContentLength(base + "/file.bin"));
    }
}
