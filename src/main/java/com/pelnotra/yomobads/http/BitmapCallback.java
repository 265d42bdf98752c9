/*
 * Receives the decoded Bitmap, or a message describing why loading failed.
 */
package com.pelnotra.yomobads.http;

import android.graphics.Bitmap;

/**
 * Result of DownloadManager.loadBitmap.
 */
public interface BitmapCallback {
    void onSuccess(Bitmap bitmap);

    void onError(String message);
}
