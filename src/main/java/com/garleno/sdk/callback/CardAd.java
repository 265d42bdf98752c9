package com.garleno.sdk.callback;

import com.garleno.sdk.AdBase;
import com.garleno.sdk.AdType;

public class CardAd extends AdBase {
    static final String TAG = "CardAd";

    public interface CardListener extends AdListener {

        void onCardShow(String id);

        void onAdLeftApplication(String id);
    }

    CardListener listener;

    /**
     * Fixes the type as card and ties a CardHandler to this ad. CardListener adds card-show and
     * left-application events to AdListener.
     */
    public CardAd() {
        super();
        adType = AdType.CARD;
        handler = new CardHandler(this);
    }

    /**
     * Sets a listener to get callbacks from the Card Ad.
     *
     * @param listener - CardListener for the ad.
     */
    public void setListener(CardListener listener) {
        this.listener = listener;
    }
}
