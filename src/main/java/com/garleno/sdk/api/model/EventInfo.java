package com.garleno.sdk.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The app and time an event happened in.
 */
public class EventInfo {

    @SerializedName("package")
    private final String packageName;

    @SerializedName("time")
    private final long time;

    public EventInfo(String packageName, long time) {
        this.packageName = packageName;
        this.time = time;
    }
}
