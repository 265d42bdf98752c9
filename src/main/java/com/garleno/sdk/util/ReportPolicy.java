package com.garleno.sdk.util;

import com.garleno.sdk.api.model.Ad;

public class ReportPolicy {

    /**
     * Errors are reported for ads that carry an event tracker.
     */
    public static boolean shouldReport(String eventType, Ad ad) {
        return "error".equals(eventType) && ad.getEventTracker() != null;
    }
}
