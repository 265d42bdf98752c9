/*
 * Runnable that keeps the skip position given at creation and passes it with the ad id to the
 * listener's onVideoSkipped.
 */
package com.garleno.sdk.callback;

class VideoSkippedTask implements Runnable {

    final VideoHandler handler;
    final int skipPosition;

    VideoSkippedTask(VideoHandler handler, int position) {
        this.handler = handler;
        this.skipPosition = position;
    }

    @Override
    public void run() {
        handler.ad.listener.onVideoSkipped(handler.ad.adId, skipPosition);
    }
}
