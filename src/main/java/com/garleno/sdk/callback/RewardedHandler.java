/*
 * Handles the rewarded video ad: on top of the card events it adds video end, skip and reward.
 * Each event is wrapped in its own task object that holds this handler and is posted through
 * AdManager. When AdActivity closes a video that ran its full duration, it casts its handler to
 * this listener type and calls onVideoEnd before onRewarded.
 */
package com.garleno.sdk.callback;

import com.garleno.sdk.AdError;

class RewardedHandler extends AdHandler<RewardedVideoAd> implements RewardedVideoAd.RewardedListener {

    RewardedHandler(RewardedVideoAd ad) {
        super(ad);
    }

    @Override
    public void onLoadSuccess(String id) {
        post(new RewardedLoadSuccessTask(this));
    }

    @Override
    public void onLoadFailure(String id, AdError adError, Exception exception) {
        post(new RewardedLoadFailureTask(this, adError, exception));
    }

    @Override
    public void onShowFailure(String id, AdError adError, Exception exception) {
        post(new RewardedShowFailureTask(this, adError, exception));
    }

    @Override
    public void onAdStarted(String id) {
        post(new RewardedAdStartedTask(this));
    }

    @Override
    public void onAdEnded(String id) {
        post(new RewardedAdEndedTask(this));
    }

    @Override
    public void onCardShow(String id) {
        post(new RewardedCardShowTask(this));
    }

    @Override
    public void onAdLeftApplication(String id) {
        post(new RewardedLeftAppTask(this));
    }

    /**
     * videoTimeSec is the whole seconds the activity stayed open, rounded down: closing after 7.9
     * s of a 15 s video passes 7.
     */
    @Override
    public void onVideoSkipped(String id, int videoTimeSec) {
        post(new RewardedVideoSkippedTask(this, videoTimeSec));
    }

    @Override
    public void onVideoEnd(String id) {
        post(new RewardedVideoEndTask(this));
    }

    /**
     * AdActivity calls this only when the video ran its duration and its rewarded flag is set.
     */
    @Override
    public void onRewarded(String id) {
        post(new RewardTask(this));
    }
}
