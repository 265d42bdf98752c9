/*
 * Process-wide singleton holding the registered trackers. init builds a fresh list and adds a
 * MoatViewabilityTracker when it is supported. stopAll then calls stopTracking on each registered
 * tracker.
 */
package com.garleno.sdk.tracking;

import android.content.Context;
import android.util.Log;

import com.garleno.sdk.moat.MoatViewabilityTracker;

import java.util.ArrayList;
import java.util.List;

public class TrackerManager {

    private static final TrackerManager INSTANCE = new TrackerManager();
    private static String TAG = TrackerManager.class.getSimpleName();
    private List<Trackable> trackers;


    private TrackerManager() {
          }

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {

        // Each init replaces the list, so trackers from an earlier init are dropped without being
        // stopped.
        trackers = new ArrayList<>();

        if (MoatViewabilityTracker.isSupported()) {
            MoatViewabilityTracker moatViewabilityTracker = new MoatViewabilityTracker(context);
            trackers.add(moatViewabilityTracker);
            Log.i(TAG, "MoatViewabilityTracker Added");
        }




    }

    /**
     * init must run first, because trackers is null until then and this loop would throw
     * NullPointerException.
     */
    public void stopAll() {
        for (Trackable trackable : trackers){
            trackable.stopTracking();
        }
    }
}
