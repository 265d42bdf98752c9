/*
 * Runnable that keeps the error and exception given at creation and, when run, passes them with
 * the ad id to the handler's ad listener through onLoadFailure.
 */
package com.garleno.sdk.callback;

import com.garleno.sdk.AdError;

class RewardedLoadFailureTask implements Runnable {

    final RewardedHandler handler;
    final AdError error;
    final Exception exception;

    RewardedLoadFailureTask(RewardedHandler handler, AdError error, Exception exception) {
        this.handler = handler;
        this.error = error;
        this.exception = exception;
    }

    @Override
    public void run() {
        handler.ad.listener.onLoadFailure(handler.ad.adId, error, exception);
    }
}
