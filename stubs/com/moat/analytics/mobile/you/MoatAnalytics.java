// Stand-in for Moat's analytics SDK (not served): start only logs.
package com.moat.analytics.mobile.you;

import android.app.Application;
import android.util.Log;

public class MoatAnalytics {

    private static final MoatAnalytics INSTANCE = new MoatAnalytics();

    public static MoatAnalytics getInstance() {
        return INSTANCE;
    }

    public void start(MoatOptions options, Application application) {
        Log.i("MoatAnalytics", "started for " + application.getPackageName());
    }
}
