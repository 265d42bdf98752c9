package com.garleno.sdk.callback;

/**
 * Runnable that forwards the reward event with the owner's ad unit id.
 */
class RewardedCallback implements Runnable {
    final RewardedHandler handler;


    RewardedCallback(RewardedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.owner.listener.onRewarded(this.handler.owner.adUnitId);
    }
}
