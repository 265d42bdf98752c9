package com.garleno.sdk.callback;

/**
 * Runnable that forwards the reward event with the ad's id.
 */
class RewardedCallback implements Runnable {
    final RewardedHandler handler;


    RewardedCallback(RewardedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.ad.listener.onRewarded(this.handler.ad.adId);
    }
}
