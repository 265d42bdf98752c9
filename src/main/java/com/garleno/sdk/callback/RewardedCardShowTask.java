package com.garleno.sdk.callback;

/**
 * Runnable that forwards the card-show event with the ad's id.
 */
class RewardedCardShowTask implements Runnable {
    final RewardedHandler handler;


    RewardedCardShowTask(RewardedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.ad.listener.onCardShow(this.handler.ad.adId);
    }
}
