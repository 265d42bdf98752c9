/*
 * Downloads an ad's file over HTTP into a local file, resuming from the AdInfo's stored byte count
 * with a Range header; it also fetches bitmaps and content lengths. One shared instance keeps a
 * call and a listener per URL. download enqueues an OkHttp call whose callback writes the body at
 * the right file offset and updates the AdInfo's byte count after every chunk. When a speed limit
 * is set, the callback cancels the call once the limit is passed within a second. It then posts a
 * message to the main-thread handler, which calls download again for the same AdInfo and its
 * stored listener, so the next request resumes from the bytes already written.
 */
package com.pelnotra.yomobads.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelnotra.yomobads.PelnotraAds;
import com.pelnotra.yomobads.ad.AdInfo;
import com.pelnotra.yomobads.http.BitmapCallback;
import com.pelnotra.yomobads.http.LoggingInterceptor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    /**
     * Holds the single instance; compareAndSet in getInstance makes concurrent first calls agree
     * on one object.
     */
    private static final AtomicReference<DownloadManager> instance = new AtomicReference<>();

    public static DownloadManager getInstance() {
        DownloadManager inst;
        while (true) {
            inst = instance.get();

            if (inst != null) {
                break;
            }

            inst = new DownloadManager();

            // If another thread stored its instance first, this fresh object is dropped and the
            // loop rereads the winner, so every caller gets the same instance.
            if (instance.compareAndSet(null, inst)) {
                break;
            }
        }
        return inst;
    }
    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Runs on the main looper, so both the speed-limit resume (what 1, obj the AdInfo) and the
     * success callback posted from onResponse run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Resume a download that was paused by the speed limit
            if (msg.what == 1) {
                final AdInfo adInfo = (AdInfo) msg.obj;
                // Reuses the listener that the earlier download call stored under this URL, so the
                // caller's listener still gets the final result after any number of pauses.
                download(adInfo, listeners.get(adInfo.getUrl()));
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Shared by download and loadBitmap, with 3-minute connect, read and write timeouts;
     * getContentLength builds its own default client instead.
     */
    private final OkHttpClient client = new OkHttpClient().newBuilder()
            .addInterceptor(new LoggingInterceptor("TGSDK", false))
            .connectTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .writeTimeout(3, TimeUnit.MINUTES)
            .build();

    private HashMap<String, Call> calls = new HashMap<>(1);
    private HashMap<String, DownloadListener> listeners = new HashMap<>();

    private DownloadManager() {
        super();
    }

    public void download(final AdInfo info, final DownloadListener listener) {
        if (TextUtils.isEmpty(info.getUrl()) || !info.getUrl().startsWith("http")) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        info.setCancelled(false);
        // Stored before the request is built, so a later resume message can find the listener by
        // URL.
        listeners.put(info.getUrl(), listener);

        Request.Builder builder = new Request.Builder();
        // Asks only for the missing tail; e.g. with 4096 bytes stored and a total of 10000, the
        // header is "bytes=4096-10000".
        if (info.getDownloadedBytes() != 0) {
            builder.addHeader("Range", "bytes=" + info.getDownloadedBytes() + "-" + info.getTotalBytes());
        }

        Request request = builder.url(info.getUrl()).build();
        Call call = client.newCall(request);
        // One entry per URL; a new download of the same URL replaces the earlier call.
        calls.put(info.getUrl(), call);

        // OkHttp runs these callbacks on its own worker threads, so onFailure from here reaches
        // the listener off the main thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The stored byte count is left unchanged, so a later download of the same AdInfo
                // resumes where the last write ended.
                e.printStackTrace();
                if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void onResponse(final Call call, Response response) {
                InputStream is = null;
                // 2 KB buffer: the byte count and the speed limit are updated after each read of
                // up to 2048 bytes.
                byte[] buf = new byte[2048];
                int len = 0;
                RandomAccessFile rfile = null;
                try {
                    // A non-2xx status is a failure: its body (an error page) is not written.
                    if (!response.isSuccessful()) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                        return;
                    }
                    is = response.body().byteStream();
                    // A range answer (206) counts on from the bytes already on disk, so the stored
                    // count is the absolute file offset that the next Range header starts from; a
                    // whole-file answer (200) starts the file again.
                    long total = response.code() == HttpURLConnection.HTTP_PARTIAL ? info.getDownloadedBytes() : 0;
                    // 随机访问文件，可以指定断点续传的起始位置
                    rfile = new RandomAccessFile(new File(info.getFilePath()), "rwd");
                    // The "rwd" mode opened above writes each chunk's content through to storage,
                    // and seeking past the end of a shorter file is allowed, since the file grows
                    // as it is written.
                    rfile.seek(total);
                    // For this response only: the start time of the current second and the bytes
                    // read since then, for the speed limit.
                    long startTime = System.currentTimeMillis();
                    long downloadedBytes = 0;
                    while ((len = is.read(buf)) != -1) {
                        total += len;
                        rfile.write(buf, 0, len);
                        // Stores the absolute offset after each chunk, so a pause or an error
                        // leaves the AdInfo pointing at the next byte to fetch.
                        info.setDownloadedBytes(total);
                        // Read for each chunk, so a changed limit takes effect mid-download; -1
                        // turns the limit off, and any other value counts 1024-byte units per
                        // second.
                        int speedLimit = PelnotraAds.getInstance().downloadSpeedLimit;
                        if (speedLimit != -1) {
                            downloadedBytes += len;
                            long time = System.currentTimeMillis() - startTime;
                            // Over the limit in under a second: cancel and resume later with a Range request
                            if (downloadedBytes > 1024 * speedLimit && !info.isCancelled()) {
                                Log.d("sudu", "download() called with: bytes = [" + downloadedBytes + "], time = [" + time + "]");
                                // Example: with a limit of 100, passing 102400 bytes after 300 ms
                                // pauses the download, while passing it after 1200 ms only starts
                                // a new one-second window.
                                if (time < 1000) {
                                    call.cancel();
                                    // Marks the pause, so the catch below does not report an error
                                    // from the cancelled stream as a failure, and the check above
                                    // does not cancel twice.
                                    info.setCancelled(true);
                                    Message message = new Message();
                                    message.what = 1;
                                    // The resume message carries the AdInfo itself, whose stored
                                    // byte count becomes the Range start of the next request.
                                    message.obj = info;
                                    // Waits out the rest of the current second, e.g. 1000 - 300 =
                                    // 700 ms.
                                    handler.sendMessageDelayed(message, 1000 - time);
                                } else {
                                    // Over the limit only after a second: a new second starts.
                                    startTime = System.currentTimeMillis();
                                    downloadedBytes = 0;
                                }
                            }
                        }
                    }
                    // Runs 10 ms later on the main thread. It clears this download's queued resume;
                    // other downloads' resumes and callbacks stay.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Forgets this URL's listener once the download has completed.
                            listeners.remove(info.getUrl());
                            handler.removeMessages(1, info);
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }
                    }, 10);
                } catch (Exception e) {
                    // A read error fails the download, unless the speed limit cancelled the call
                    // to resume it later.
                    if (!info.isCancelled() && listener != null) {
                        listener.onFailure();
                    }
                } finally {
                    try {
                        // Closes the body and the stream even after an early return or a read
                        // error; errors while closing are ignored.
                        response.body().close();
                        if (is != null) {
                            is.close();
                        }

                    } catch (IOException e) {
                    }
                    try {
                        if (rfile != null) {
                            rfile.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });

    }

    /**
     * Fetches and decodes an image on an OkHttp thread: onSuccess gets the bitmap, and onError
     * gets the exception text, "Bitmap  is null" when decoding yields nothing, or "Status is "
     * plus the code for a non-2xx answer.
     */
    public void loadBitmap(String url, final BitmapCallback callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onError(e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    InputStream is = null;
                    if (response.body() != null) {
                        try {
                            is = response.body().byteStream();
                            final Bitmap bm = BitmapFactory.decodeStream(is);
                            if (callback != null) {
                                if (bm != null) {
                                    callback.onSuccess(bm);
                                } else {
                                    callback.onError("Bitmap  is null");
                                }
                            }
                        } catch (Exception e) {
                            // An exception while reading or decoding is only printed; neither
                            // callback method is called for it.
                            e.printStackTrace();
                        } finally {
                            if (is != null) {
                                is.close();
                            }
                        }
                    }
                } else {
                    // Closing first leaves code() usable, since it reads the status kept on the
                    // Response rather than the body.
                    response.close();
                    if (callback != null) {
                        callback.onError("Status is " + response.code());
                    }
                }
            }
        });
    }

    /**
     * Blocking GET on the calling thread with a new default client, so Android forbids calling it
     * on the main thread; it returns the body's content length (-1 when OkHttp does not know it),
     * and 0 on a non-2xx status or any exception.
     */
    public long getContentLength(String url) {
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (response != null && response.isSuccessful()) {
                long length = response.body().contentLength();
                // Only the length is needed, so the body is closed unread.
                response.body().close();
                return length;
            }
            if (response != null) {
                response.close();
            }
        } catch (Exception e) {

        }
        return 0L;
    }

    /**
     * onFailure covers a rejected URL, request failures, a non-2xx status and read errors (not the
     * speed limit's pause). onSuccess arrives on the main thread.
     */
    public interface DownloadListener {
        void onSuccess();

        void onFailure();
    }
}
