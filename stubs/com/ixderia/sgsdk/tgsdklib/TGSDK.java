// Stand-in for the mediation core's TGSDK (the host that loads the adapters; not served), called members only.
package com.ixderia.sgsdk.tgsdklib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

public class TGSDK {
    private static final TGSDK instance = new TGSDK();

    public boolean debugEnv = false;
    public String tgid = "";
    public String appID = "";
    /** The host's context and the loaded ad config; TGSDKADSDKFactory checks against them. */
    public Context context;
    public TGSDKAD tgsdkAD;

    public static TGSDK getInstance() {
        return instance;
    }

    /** No consent status is stored in this stand-in. */
    public static String getUserGDPRConsentStatus() {
        return null;
    }

    /** No age status is stored in this stand-in. */
    public static String getIsAgeRestrictedUser() {
        return null;
    }

    public void runAtUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
