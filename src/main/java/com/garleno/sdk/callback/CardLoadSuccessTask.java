/*
 * Runnable that reports a finished load to the handler's ad listener, passing the ad id read at
 * run time.
 */
package com.garleno.sdk.callback;

class CardLoadSuccessTask implements Runnable {

    final CardHandler handler;

    CardLoadSuccessTask(CardHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.ad.listener.onLoadSuccess(handler.ad.adId);
    }
}
