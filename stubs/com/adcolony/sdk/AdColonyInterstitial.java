// Stand-in for the AdColony SDK (an ad service, not run here): AdColonyInterstitial. show plays the ad: opened, the user's click,
// the reward (for a rewarded zone), closed; a shown ad is expired afterwards.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean expired = false;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean show() {
        if (expired) {
            return false;
        }
        expired = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onOpened(this);
            listener.onClicked(this);
            if (AdColony.isRewarded(zoneId) && AdColony.rewardListener != null) {
                AdColony.rewardListener.onReward(new AdColonyReward());
            }
            listener.onClosed(this);
        });
        return true;
    }
}
