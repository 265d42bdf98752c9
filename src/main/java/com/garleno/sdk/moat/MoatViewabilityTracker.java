/*
 * Starts Moat analytics on the application context, with logging on, as soon as it is constructed.
 * It implements Trackable so TrackerManager can stop it. stopTracking stops and drops the held
 * native video tracker if there is one, and otherwise only logs.
 */
package com.garleno.sdk.moat;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.moat.analytics.mobile.you.MoatAnalytics;
import com.moat.analytics.mobile.you.MoatOptions;
import com.moat.analytics.mobile.you.NativeVideoTracker;
import com.garleno.sdk.tracking.Trackable;

public class MoatViewabilityTracker implements Trackable {


    private static final String TAG = "a";
    final String clientName = "moatClient";
    private NativeVideoTracker videoTracker;


    public MoatViewabilityTracker(Context context) {
        // The application context is cast to Application because MoatAnalytics.start takes one.
        Application application = (Application) context.getApplicationContext();
        MoatOptions options = new MoatOptions();
        options.loggingEnabled = true;
        MoatAnalytics.getInstance().start(options, application);
    }

    public static boolean isSupported() {
        return true;
    }

    @Override
    public void stopTracking() {
        if (videoTracker != null) {
            videoTracker.stopTracking();
            // Clearing the field makes a repeated stopTracking only log instead of stopping the
            // same tracker twice.
            videoTracker = null;
        } else {
            Log.i(TAG, "VideoTracker was null");
        }
    }
}
