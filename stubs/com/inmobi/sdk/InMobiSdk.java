// Stand-in for the InMobi SDK (an ad service, not run here): InMobiSdk.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {
    public enum LogLevel {
        NONE,
        ERROR,
        DEBUG
    }

    public static void setLogLevel(LogLevel level) {
    }

    public static void init(Context context, String accountId) {
    }

    public static void init(Context context, String accountId, JSONObject consent) {
    }
}
