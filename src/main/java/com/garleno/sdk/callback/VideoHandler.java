/*
 * Handles the video ad: the card events plus video end and skip, each posted as its own task
 * object through AdManager. AdActivity's onDestroy casts its handler to VideoListener whenever the
 * ad has a video, so video ads rely on this listener type.
 */
package com.garleno.sdk.callback;

import com.garleno.sdk.AdError;

class VideoHandler extends AdHandler<VideoAd> implements VideoAd.VideoListener {

    VideoHandler(VideoAd ad) {
        super(ad);
    }

    @Override
    public void onLoadSuccess(String id) {
        post(new VideoLoadSuccessTask(this));
    }

    @Override
    public void onLoadFailure(String id, AdError adError, Exception exception) {
        post(new VideoLoadFailureTask(this, adError, exception));
    }

    @Override
    public void onShowFailure(String id, AdError adError, Exception exception) {
        post(new VideoShowFailureTask(this, adError, exception));
    }

    @Override
    public void onAdStarted(String id) {
        post(new VideoAdStartedTask(this));
    }

    @Override
    public void onAdEnded(String id) {
        post(new VideoAdEndedTask(this));
    }

    @Override
    public void onCardShow(String id) {
        post(new VideoCardShowTask(this));
    }

    @Override
    public void onAdLeftApplication(String id) {
        post(new VideoLeftAppTask(this));
    }

    /**
     * Skip is chosen when the seconds open are below the video's duration: a 15 s video closed
     * after 14 s skips with 14.
     */
    @Override
    public void onVideoSkipped(String id, int videoTimeSec) {
        post(new VideoSkippedTask(this, videoTimeSec));
    }

    /**
     * Reached once the seconds open equal or exceed the duration, e.g. 15 or more for a 15 s
     * video.
     */
    @Override
    public void onVideoEnd(String id) {
        post(new VideoEndTask(this));
    }
}
