// Stand-in for the AdColony SDK (not served), under the obfuscated names the adapter calls: AdColonyInterstitial. show plays the ad: opened, the user's click,
// the reward (for a rewarded zone), closed; a shown ad is expired afterwards.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class q {
    private final String zoneId;
    private final r listener;
    private boolean expired = false;

    q(String zoneId, r listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    /** getZoneID */
    public String i() {
        return zoneId;
    }

    /** isExpired */
    public boolean l() {
        return expired;
    }

    /** show */
    public boolean m() {
        if (expired) {
            return false;
        }
        expired = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onOpened(this);
            listener.onClicked(this);
            if (k.isRewarded(zoneId) && k.rewardListener != null) {
                k.rewardListener.onReward(new v());
            }
            listener.onClosed(this);
        });
        return true;
    }
}
