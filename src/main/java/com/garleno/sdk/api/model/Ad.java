package com.garleno.sdk.api.model;

import com.garleno.sdk.AdType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An ad as the ad server sends it. AdManager passes it to AdActivity in the intent.
 */
public class Ad implements Serializable {

    @SerializedName("type")
    private AdType type;

    /**
     * Tells the server's event log which ad an error event is about.
     */
    @SerializedName("eventTracker")
    private String eventTracker;

    private String placementId;

    public AdType getType() {
        return type;
    }

    public String getEventTracker() {
        return eventTracker;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }
}
