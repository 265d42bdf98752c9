// Stand-in for the AdColony SDK (not served), under the obfuscated names the adapter calls: the static AdColony class. requestInterstitial answers onRequestFilled
// for a configured zone and onRequestNotFilled for any other.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class k {
    private static final Set<String> zones = new HashSet<>();
    private static String rewardedZone;
    static w rewardListener;

    /** configure; as in the SDK's dashboard, the first zone is the rewarded one here */
    public static boolean a(Activity activity, m options, String appId, String... zoneIds) {
        zones.clear();
        zones.addAll(Arrays.asList(zoneIds));
        rewardedZone = zoneIds.length > 0 ? zoneIds[0] : null;
        return true;
    }

    /** setRewardListener */
    public static boolean a(w listener) {
        rewardListener = listener;
        return true;
    }

    /** requestInterstitial */
    public static boolean a(String zoneId, r listener, l adOptions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (zones.contains(zoneId)) {
                listener.onRequestFilled(new q(zoneId, listener));
            } else {
                listener.onRequestNotFilled(new x(zoneId));
            }
        });
        return true;
    }

    static boolean isRewarded(String zoneId) {
        return zoneId.equals(rewardedZone);
    }
}
