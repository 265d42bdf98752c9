// Stand-in for Moat's video tracker (not served).
package com.moat.analytics.mobile.you;

public class NativeVideoTracker {

    public void stopTracking() {
    }
}
