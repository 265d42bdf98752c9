package com.garleno.sdk.loader.display.assets;

import android.content.Context;
import android.net.Uri;

import com.garleno.sdk.api.model.Ad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads an ad's assets into the cache before the ad is shown, maps their URLs to the local
 * files, and deletes them again.
 */
public class AssetResolver {

    private final File dir;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Local file per asset URL, and the URLs loaded per ad. Guarded by this.
     */
    private final Map<String, File> files = new HashMap<>();
    private final Map<Ad, List<String>> adUrls = new HashMap<>();

    public AssetResolver(Context context) {
        dir = new File(context.getCacheDir(), "garleno");
    }

    /**
     * Loads the URLs one after another on a background thread; the first that fails stops the
     * rest and is reported, else the ad is reported loaded.
     */
    public void preload(Ad ad, List<String> urls, AssetLoadListener listener) {
        executor.execute(() -> {
            for (String url : urls) {
                int code = 0;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        listener.onAssetLoadFailed(ad, url, code, null);
                        return;
                    }
                    dir.mkdirs();
                    File file = new File(dir, Integer.toHexString(url.hashCode()));
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    synchronized (this) {
                        files.put(url, file);
                        adUrls.computeIfAbsent(ad, a -> new ArrayList<>()).add(url);
                    }
                } catch (Exception ex) {
                    listener.onAssetLoadFailed(ad, url, code, ex);
                    return;
                }
            }
            listener.onAssetsLoaded(ad);
        });
    }

    /**
     * The local file of a loaded asset, or null.
     */
    public synchronized Uri resolve(String url) {
        File file = files.get(url);
        return file != null ? Uri.fromFile(file) : null;
    }

    public synchronized void clearAssets(Ad ad) {
        List<String> urls = adUrls.remove(ad);
        if (urls != null) {
            for (String url : urls) {
                File file = files.remove(url);
                if (file != null) {
                    file.delete();
                }
            }
        }
    }
}
