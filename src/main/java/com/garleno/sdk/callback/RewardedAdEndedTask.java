/*
 * Runnable that tells the handler's ad listener that the ad ended, passing the ad id read at run
 * time.
 */
package com.garleno.sdk.callback;

class RewardedAdEndedTask implements Runnable {

    final RewardedHandler handler;

    RewardedAdEndedTask(RewardedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.ad.listener.onAdEnded(handler.ad.adId);
    }
}
