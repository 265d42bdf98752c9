/*
 * Forwards the card ad's events by posting tasks through AdManager, so the card ad's listener is
 * called later, when each task runs, rather than on the caller's thread. Each task reads ad.adId
 * when it runs.
 */
package com.garleno.sdk.callback;

import com.garleno.sdk.AdError;

class CardHandler extends AdHandler<CardAd> {

    CardHandler(CardAd ad) {
        super(ad);
    }

    @Override
    public void onLoadSuccess(String id) {
        post(new CardLoadSuccessTask(this));
    }

    @Override
    public void onLoadFailure(String id, AdError adError, Exception exception) {
        post(new CardLoadFailureTask(this, adError, exception));
    }

    @Override
    public void onShowFailure(String id, AdError adError, Exception exception) {
        post(new CardShowFailureTask(this, adError, exception));
    }

    @Override
    public void onAdStarted(String id) {
        post(new CardAdStartedTask(this));
    }

    /**
     * Ended and left-application are posted as lambdas rather than task classes, but they still
     * run only when the posted task runs.
     */
    @Override
    public void onAdEnded(String id) {
        post(() -> ad.listener.onAdEnded(ad.adId));
    }

    @Override
    public void onCardShow(String id) {
        post(new CardShowTask(this));
    }

    @Override
    public void onAdLeftApplication(String id) {
        post(() -> ad.listener.onAdLeftApplication(ad.adId));
    }
}
