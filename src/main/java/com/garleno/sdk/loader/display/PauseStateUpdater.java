/*
 * Delayed check that sets the tracker state to 2 when every recorded activity is paused; with an
 * empty map the flag stays true, so state 2 is also set when no activity is recorded.
 */
package com.garleno.sdk.loader.display;

class PauseStateUpdater implements Runnable {
    final AdLifecycleTracker tracker;

    PauseStateUpdater(AdLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        boolean allActivitiesPaused = true;
        synchronized (this.tracker.lock) {
            for (Integer value : this.tracker.activeActivities.values()) {
                if (value != 2) {
                    allActivitiesPaused = false;
                }
            }
            if (allActivitiesPaused) {
                this.tracker.setState(2);
            }
        }
    }
}
