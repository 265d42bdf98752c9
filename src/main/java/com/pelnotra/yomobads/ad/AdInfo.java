package com.pelnotra.yomobads.ad;

/**
 * An ad's file to download: where from, where to, its size and how much of it is on disk.
 */
public class AdInfo {
    private final String url;
    private final String filePath;
    private final long totalBytes;
    private long downloadedBytes;
    private boolean cancelled;

    public AdInfo(String url, String filePath, long totalBytes) {
        this.url = url;
        this.filePath = filePath;
        this.totalBytes = totalBytes;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
