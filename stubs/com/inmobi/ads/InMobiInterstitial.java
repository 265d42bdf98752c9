// Stand-in for the InMobi SDK (an ad service, not run here): InMobiInterstitial. load answers onAdReceived and onAdLoadSucceeded
// (onAdLoadFailed for a placement id that is not a positive number); show
// plays the ad: will display, displayed, the user's click (left application), reward action, dismissed.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitial {
    public interface InterstitialAdListener2 {
        void onAdLoadSucceeded(InMobiInterstitial ad);

        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

        void onAdReceived(InMobiInterstitial ad);

        void onAdDisplayed(InMobiInterstitial ad);

        void onAdDisplayFailed(InMobiInterstitial ad);

        void onAdWillDisplay(InMobiInterstitial ad);

        void onUserLeftApplication(InMobiInterstitial ad);

        void onAdDismissed(InMobiInterstitial ad);

        void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

        void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);
    }

    private final InterstitialAdListener2 listener;
    private final long placementId;
    private boolean ready = false;

    /**
     * The context is ignored here, unlike InMobi.
     */
    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener2 listener) {
        this.listener = listener;
        this.placementId = placementId;
    }

    public void load() {
        // No ad is fetched: the placement id alone decides success or failure, unlike InMobi's
        // network load.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId <= 0) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus("Invalid placement id " + placementId));
                return;
            }
            ready = true;
            listener.onAdReceived(this);
            listener.onAdLoadSucceeded(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        // Nothing is shown; every event, the click and a one-coin reward included, fires at once,
        // unlike InMobi.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdWillDisplay(this);
            listener.onAdDisplayed(this);
            listener.onAdInteraction(this, new HashMap<>());
            listener.onUserLeftApplication(this);
            Map<Object, Object> rewards = new HashMap<>();
            rewards.put("coins", 1);
            listener.onAdRewardActionCompleted(this, rewards);
            listener.onAdDismissed(this);
        });
    }
}
