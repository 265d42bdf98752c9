/*
 * Runnable that calls onVideoEnd on the handler's ad listener with the ad id read at run time.
 */
package com.garleno.sdk.callback;

class VideoEndTask implements Runnable {

    final VideoHandler handler;

    VideoEndTask(VideoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.ad.listener.onVideoEnd(handler.ad.adId);
    }
}
