// Stand-in for Umeng's analytics SDK (com.umeng, not served): an error report or a counted event is written to the log under "MobclickAgent".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void reportError(Context context, String error) {
        Log.i("MobclickAgent", "reportError: " + error);
    }

    public static void onEvent(Context context, String event) {
        Log.i("MobclickAgent", "onEvent: " + event);
    }

    public static void onEvent(Context context, String event, String value) {
        Log.i("MobclickAgent", "onEvent: " + event + ", " + value);
    }
}
