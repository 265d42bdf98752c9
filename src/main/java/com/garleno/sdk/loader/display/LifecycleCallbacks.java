/*
 * Forwards application-wide activity lifecycle events to its AdLifecycleTracker. Resume, pause and
 * destroy each log through the tracker's reporter and then update the tracker's activity map,
 * while stop only logs and create, start and save-state are ignored. Because pause and resume
 * drive the map rather than start and stop, an activity counts as paused as soon as onPause fires.
 */
package com.garleno.sdk.loader.display;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final AdLifecycleTracker tracker;

    LifecycleCallbacks(AdLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.tracker.reporter.log(AdLifecycleTracker.TAG, "onActivityStopped");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.tracker.reporter.log(AdLifecycleTracker.TAG, "onActivityDestroyed " + activity.getClass().getSimpleName());
        this.tracker.markDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.tracker.reporter.log(AdLifecycleTracker.TAG, "onActivityPaused");
        this.tracker.markPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.tracker.reporter.log(AdLifecycleTracker.TAG, "onActivityResumed");
        this.tracker.markResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
