/*
 * Runnable that reports a finished load to the handler's ad listener, passing the ad id read at
 * run time.
 */
package com.garleno.sdk.callback;

class VideoLoadSuccessTask implements Runnable {

    final VideoHandler handler;

    VideoLoadSuccessTask(VideoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.ad.listener.onLoadSuccess(handler.ad.adId);
    }
}
