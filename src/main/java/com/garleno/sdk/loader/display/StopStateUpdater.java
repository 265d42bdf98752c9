/*
 * Delayed check that sets the tracker state to 3 only when no activity remains recorded after
 * destroys.
 */
package com.garleno.sdk.loader.display;

class StopStateUpdater implements Runnable {
    final AdLifecycleTracker tracker;

    StopStateUpdater(AdLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        synchronized (this.tracker.lock) {
            if (this.tracker.activeActivities.isEmpty()) {
                this.tracker.setState(3);
            }
        }
    }
}
