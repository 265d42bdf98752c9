/*
 * Each check reads shared state from TGSDK.getInstance() and returns true when the adapter's
 * requirement is met. Otherwise it logs a warning naming the adapter and what is missing, then
 * returns false, so callers can test both before enabling an adapter.
 */
package com.ixderia.sgsdk.adsdk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

/**
 * Checks an adapter needs before the host uses it: its activities declared in the manifest and
 * its keys present in the loaded config.
 */
public class TGSDKADSDKFactory {

    /**
     * Scans the app's own package info for a declared activity whose class name equals
     * activityName exactly, so the full class name is needed. A null context, an unknown package
     * or no match all fall through to the warning.
     */
    public static boolean checkADSDKActivity(String name, String activityName) {
        Context context = TGSDK.getInstance().context;
        if (context != null) {
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                if (activities != null) {
                    for (ActivityInfo info : activities) {
                        if (activityName.equals(info.name)) {
                            return true;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // reported below
            }
        }
        TGSDKUtil.warning(name + " require " + activityName + " in AndroidManifest.xml");
        return false;
    }

    public static boolean checkADSDKParams(String name, String key) {
        TGSDKAD tgsdkAD = TGSDK.getInstance().tgsdkAD;
        // A null or empty config value counts as missing, the same as having no TGSDKAD loaded.
        if (tgsdkAD != null && !TextUtils.isEmpty(tgsdkAD.getFromSGPROMO(key))) {
            return true;
        }
        TGSDKUtil.warning(name + " require param " + key);
        return false;
    }
}
