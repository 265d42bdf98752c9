// Stand-in for Umeng's analytics SDK (com.umeng, not served): an error report is written to the log under "MobclickAgent".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void reportError(Context context, String error) {
        Log.i("MobclickAgent", "reportError: " + error);
    }
}
