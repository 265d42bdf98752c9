package com.garleno.sdk.loader;

import android.util.Log;

import com.garleno.sdk.loader.tracking.TrackingClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's log, and the queue of events that QueueFlusher sends through the tracking client.
 */
public class EventReporter {

    private static final String TAG = "Garleno";
    final Object lock = new Object();
    final List<TrackingClient.Event> pendingEvents = new ArrayList<>();
    long lastFlushTime;
    final TrackingClient sender;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private String auditTag;

    public EventReporter(TrackingClient sender) {
        this.sender = sender;
    }

    /**
     * Queues the event with the latest audit tag and lets the flusher send the queue.
     */
    public void report(TrackingClient.Event event) {
        synchronized (lock) {
            event.auditTag = auditTag;
            pendingEvents.add(event);
        }
        executor.execute(new QueueFlusher(this));
    }

    public void addAuditTag(String auditTag) {
        this.auditTag = auditTag;
    }

    public void log(int level, String message, Throwable throwable) {
        Log.println(level, TAG, message + (throwable != null ? "\n" + Log.getStackTraceString(throwable) : ""));
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    public void log(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }
}
