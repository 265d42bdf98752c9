package com.garleno.sdk.callback;

/**
 * Runnable that forwards the reward event with the ad's id.
 */
class RewardTask implements Runnable {
    final RewardedHandler handler;


    RewardTask(RewardedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.ad.listener.onRewarded(this.handler.ad.adId);
    }
}
