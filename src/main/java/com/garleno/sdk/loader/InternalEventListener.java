/*
 * Callback contract for handing an ad error event, with its details and the ad, up for reporting.
 */
package com.garleno.sdk.loader;

import com.garleno.sdk.api.model.Ad;
import com.garleno.sdk.api.model.ErrorType;
import com.garleno.sdk.api.model.EventInfo;

public interface InternalEventListener {
    void handleError(String eventType, ErrorType errorType, String url, EventInfo eventInfo, int errorCode, Ad ad);
}
