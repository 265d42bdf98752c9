/*
 * Posts a batch of events, serialised by Gson as a JSON array, to the server's events path, with
 * no callback. Each event's fields are fixed when it is built, except auditTag, which
 * EventReporter.report fills in when it queues the event.
 */
package com.garleno.sdk.loader.tracking;

import com.garleno.sdk.api.AdServerClient;
import com.garleno.sdk.api.model.ErrorType;
import com.garleno.sdk.api.model.EventInfo;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import http.HttpRequest;

/**
 * Sends events to the ad server's event log.
 */
public class TrackingClient {

    public void send(Event[] events) {
        // A new Gson is made for each call, and baseUrl is read at each send, so a changed value
        // applies to later batches.
        new HttpRequest<Object>(AdServerClient.baseUrl + "events", new Gson().toJson(events), Object.class, null).send();
    }

    public static class Event {

        @SerializedName("event")
        private final String eventType;

        @SerializedName("errorType")
        private final ErrorType errorType;

        @SerializedName("message")
        private final String message;

        @SerializedName("info")
        private final EventInfo info;

        @SerializedName("code")
        private final int code;

        @SerializedName("tracker")
        private final String tracker;

        /**
         * Public and mutable so the reporter can set it after the event is built; it stays null
         * until then.
         */
        @SerializedName("auditTag")
        public String auditTag;

        public Event(String eventType, ErrorType errorType, String message, EventInfo info, int code, String tracker) {
            this.eventType = eventType;
            this.errorType = errorType;
            this.message = message;
            this.info = info;
            this.code = code;
            this.tracker = tracker;
        }
    }
}
