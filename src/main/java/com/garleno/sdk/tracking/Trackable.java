/*
 * Common stop hook that TrackerManager calls on each registered tracker in stopAll.
 */
package com.garleno.sdk.tracking;

public interface Trackable {

    void stopTracking();

}
