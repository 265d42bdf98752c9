package com.garleno.sdk.callback;

import com.garleno.sdk.AdBase;
import com.garleno.sdk.AdType;

public class RewardedVideoAd extends AdBase {
    static final String TAG = "RewardedVideoAd";

    public interface RewardedListener extends VideoAd.VideoListener {

        void onRewarded(String id);
    }

    RewardedListener listener;
    
    /**
     * Fixes the type as rewarded video and ties a RewardedHandler to this ad. RewardedListener
     * inherits every video, card and base callback.
     */
    public RewardedVideoAd() {
        super();
        adType = AdType.REWARDED_VIDEO;
        handler = new RewardedHandler(this);
    }

    /**
     * Sets a listener to get callbacks from the Rewarded Video Ad.
     *
     * @param listener - RewardedListener for the ad.
     */
    public void setListener(RewardedListener listener) {
        this.listener = listener;
    }
}
