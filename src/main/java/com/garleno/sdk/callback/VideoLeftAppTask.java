/*
 * Runnable that calls onAdLeftApplication on the handler's ad listener with the ad id read at run
 * time.
 */
package com.garleno.sdk.callback;

class VideoLeftAppTask implements Runnable {

    final VideoHandler handler;

    VideoLeftAppTask(VideoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.ad.listener.onAdLeftApplication(handler.ad.adId);
    }
}
