/*
 * Runnable that tells the handler's ad listener that the ad started, passing the ad id read at run
 * time.
 */
package com.garleno.sdk.callback;

class VideoAdStartedTask implements Runnable {

    final VideoHandler handler;

    VideoAdStartedTask(VideoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.ad.listener.onAdStarted(handler.ad.adId);
    }
}
