package com.garleno.sdk;

import com.garleno.sdk.ad.CompositeAdItem;
import com.garleno.sdk.api.model.RewardedVideoAd;
import com.garleno.sdk.core.model.CompositeAdModel;
import com.garleno.sdk.view.WebAdView;

/**
 * Ad type with the classes it is read into from the server, modelled as and shown by.
 */
public enum AdType {
    CARD(CompositeAdModel.class),
    VIDEO(CompositeAdModel.class),
    REWARDED_VIDEO(RewardedVideoAd.class);

    private final Class<? extends CompositeAdModel> adClass;

    AdType(Class<? extends CompositeAdModel> adClass) {
        this.adClass = adClass;
    }

    public Class<? extends CompositeAdModel> getAdClass() {
        return adClass;
    }

    public Class<?> getModelClass() {
        return CompositeAdItem.class;
    }

    public Class<?> getViewClass() {
        return WebAdView.class;
    }
}
