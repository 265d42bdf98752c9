/*
 * Tracks whether the host app's activities are in the foreground. It registers application-wide
 * lifecycle callbacks that record each activity as resumed (1) or paused (2), or drop it on
 * destroy. Each change cancels the previously scheduled check and posts a new one 500 ms later on
 * the given handler, so a burst such as one activity pausing while another resumes settles into
 * one check. That check reads the map under the shared lock and may set the state to 1, 2 or 3;
 * stop unregisters the callbacks.
 */
package com.garleno.sdk.loader.display;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.garleno.sdk.loader.EventReporter;

import java.util.HashMap;
import java.util.Map;

public class AdLifecycleTracker {

    static final String TAG = "h";
    final Object lock = new Object();
    private final Handler handler;
    private final Context context;
    final EventReporter reporter;
    /**
     * Keyed by the activity's class simple name plus its hash code; values are 1 for resumed and 2
     * for paused, and the map is only read or written under lock.
     */
    Map<String, Integer> activeActivities;
    private Runnable pendingTask;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Starts at -1, a value that none of the updater tasks ever sets.
     */
    private int state = -1;

    @SuppressLint({"NewApi"})
    public AdLifecycleTracker(Context context, Handler handler, EventReporter reporter) {
        this.context = context;
        this.reporter = reporter;
        this.handler = handler;
        activeActivities = new HashMap<>();

        // Callbacks are registered only when the application context is an Application and the API
        // level has registerActivityLifecycleCallbacks; otherwise lifecycleCallbacks stays null
        // and no state is tracked.
        if (Application.class.isAssignableFrom(context.getApplicationContext().getClass())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                lifecycleCallbacks = new LifecycleCallbacks(this);
                Application application = (Application) context.getApplicationContext();
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }
    }

    void setState(int state) {
        Log.i(AdLifecycleTracker.class.getSimpleName(), "On state verified " + state);
        // The log line above runs even when the state is unchanged; only the field assignment is
        // skipped.
        if (this.state == state) {
            return;
        }
        this.state = state;
    }

    final void markPaused(Activity activity) {
        String activityKey = activityKey(activity);

        synchronized (lock) {
            activeActivities.put(activityKey, 2);
        }

        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        // Replacing the queued task means only the last transition within 500 ms runs its check.
        pendingTask = new PauseStateUpdater(this);
        handler.postDelayed(pendingTask, 500);

    }

    public void markResumed(Activity activity) {
        String activityKey = activityKey(activity);

        synchronized (lock) {
            activeActivities.put(activityKey, 1);
        }

        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        pendingTask = new ResumeStateUpdater(this);
        handler.postDelayed(pendingTask, 500);
    }

    final void markDestroyed(Activity activity) {
        String activityKey = activityKey(activity);
        synchronized (lock) {
            activeActivities.remove(activityKey);
        }

        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        pendingTask = new StopStateUpdater(this);
        handler.postDelayed(pendingTask, 500);
    }

    private static String activityKey(Activity activity) {
        return activity.getClass().getSimpleName() + activity.hashCode();
    }

    /**
     * Does nothing when the constructor skipped registration, since lifecycleCallbacks is then
     * null; a delayed check already posted is not cancelled here.
     */
    public void stop() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (Application.class.isAssignableFrom(context.getApplicationContext().getClass())) {

                Application application = (Application) this.context.getApplicationContext();
                if (lifecycleCallbacks != null) {
                    application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                }
            }
        }
    }
}
