/*
 * Stores the server's card impression count in private preferences, and stamps events with the
 * app's package name.
 */
package com.garleno.sdk.util;

import android.content.Context;

import com.garleno.sdk.api.model.EventInfo;

public class SdkUtils {

    /**
     * Keeps the number of card impressions the server last sent.
     */
    public static void saveCardImpressions(Context context, int cardImpressions) {
        context.getSharedPreferences("garleno", Context.MODE_PRIVATE).edit().putInt("cardImpressions", cardImpressions).apply();
    }

    public static EventInfo getEventInfo(Context context) {
        // The time is wall-clock milliseconds since the epoch, taken at this call.
        return new EventInfo(context.getPackageName(), System.currentTimeMillis());
    }
}
