/*
 * Runnable that sends all of the reporter's queued tracking events in one call and then empties
 * the queue and resets the last-flush time. The reporter's lock is held for the whole run, so the
 * queue and that timestamp are read and reset together.
 */
package com.garleno.sdk.loader;

import android.text.format.DateUtils;

import com.garleno.sdk.loader.tracking.TrackingClient;

class QueueFlusher implements Runnable {
    final EventReporter reporter;


    QueueFlusher(EventReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        synchronized (this.reporter.lock) {
            // Send the queued events at most once a minute
            if ((this.reporter.pendingEvents != null) && (!this.reporter.pendingEvents.isEmpty()) && (System.currentTimeMillis() - this.reporter.lastFlushTime >= DateUtils.MINUTE_IN_MILLIS)) {
                this.reporter.sender.send(
                        this.reporter.pendingEvents.toArray(new TrackingClient.Event[this.reporter.pendingEvents.size()]));
                // A run within a minute of the stored time leaves the queue untouched; for
                // example, after a flush at 10s, runs at 40s and 69s skip, and a run at 70s sends.
                this.reporter.pendingEvents.clear();
                this.reporter.lastFlushTime = System.currentTimeMillis();
            }
        }
    }
}
