// Stand-in for the mediation core's TGSDKUtil (logging), called members only.
package com.ixderia.sgsdk.tgsdklib;

import android.util.Log;

public class TGSDKUtil {
    public static void debug(String message) {
        Log.d("TGSDK", message);
    }

    public static void warning(String message) {
        Log.w("TGSDK", message);
    }
}
