/*
 * Delayed check that sets the tracker state to 1 if any recorded activity is resumed, stopping at
 * the first match. If none is resumed, including when the map is empty, the state is left as it
 * was.
 */
package com.garleno.sdk.loader.display;

class ResumeStateUpdater implements Runnable {
    final AdLifecycleTracker tracker;

    ResumeStateUpdater(AdLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        boolean atLeastOneResumed = false;
        synchronized (this.tracker.lock) {
            for (Integer value : this.tracker.activeActivities.values()) {
                if (value == 1) {
                    atLeastOneResumed = true;
                    break;
                }
            }
            if (atLeastOneResumed) {
                this.tracker.setState(1);
            }
        }
    }
}
