/*
 * Runnable that calls onCardShow on the handler's ad listener with the ad id, both read at run
 * time.
 */
package com.garleno.sdk.callback;

class VideoCardShowTask implements Runnable {

    final VideoHandler handler;

    VideoCardShowTask(VideoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.ad.listener.onCardShow(handler.ad.adId);
    }
}
