package com.garleno.sdk.callback;

/**
 * Runnable that forwards the card-show event with the owner's ad unit id.
 */
class CardShowCallback implements Runnable {
    final RewardedHandler handler;


    CardShowCallback(RewardedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.owner.listener.onCardShow(this.handler.owner.adUnitId);
    }
}
