// Stand-in for the AdColony SDK (an ad service, not run here): the static AdColony class. requestInterstitial answers onRequestFilled
// for a configured zone and onRequestNotFilled for any other.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
    private static final Set<String> zones = new HashSet<>();
    private static String rewardedZone;
    static AdColonyRewardListener rewardListener;

    /** As in the SDK's dashboard, the first zone is the rewarded one here. */
    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        zones.clear();
        zones.addAll(Arrays.asList(zoneIds));
        rewardedZone = zoneIds.length > 0 ? zoneIds[0] : null;
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions adOptions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (zones.contains(zoneId)) {
                listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
        return true;
    }

    static boolean isRewarded(String zoneId) {
        return zoneId.equals(rewardedZone);
    }
}
