/*
 * Runnable that keeps the skip position given at creation and, when run, passes it with the ad id
 * to the handler's ad listener through onVideoSkipped.
 */
package com.garleno.sdk.callback;

class RewardedVideoSkippedTask implements Runnable {

    final RewardedHandler handler;
    final int skipPosition;

    RewardedVideoSkippedTask(RewardedHandler handler, int position) {
        this.handler = handler;
        this.skipPosition = position;
    }

    @Override
    public void run() {
        handler.ad.listener.onVideoSkipped(handler.ad.adId, skipPosition);
    }
}
