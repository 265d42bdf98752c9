/*
 * Runnable that calls onAdLeftApplication on the handler's ad listener with the ad id, both read
 * when it runs.
 */
package com.garleno.sdk.callback;

class RewardedLeftAppTask implements Runnable {

    final RewardedHandler handler;

    RewardedLeftAppTask(RewardedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.ad.listener.onAdLeftApplication(handler.ad.adId);
    }
}
