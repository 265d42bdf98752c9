/*
 * Runnable that keeps the error and exception given at creation and, when run, passes them with
 * the ad id to the listener's onShowFailure.
 */
package com.garleno.sdk.callback;

import com.garleno.sdk.AdError;

class VideoShowFailureTask implements Runnable {

    final VideoHandler handler;
    final AdError error;
    final Exception exception;

    VideoShowFailureTask(VideoHandler handler, AdError error, Exception exception) {
        this.handler = handler;
        this.error = error;
        this.exception = exception;
    }

    @Override
    public void run() {
        handler.ad.listener.onShowFailure(handler.ad.adId, error, exception);
    }
}
