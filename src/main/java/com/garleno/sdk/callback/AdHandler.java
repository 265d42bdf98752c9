package com.garleno.sdk.callback;

import com.garleno.sdk.AdActivity;
import com.garleno.sdk.AdBase;
import com.garleno.sdk.AdError;
import com.garleno.sdk.ad.AdItem;
import com.garleno.sdk.api.model.Ad;
import com.garleno.sdk.Garleno;
import com.garleno.sdk.loader.display.AdManager;

/**
 * Loads, preloads and shows one ad. As the ad's internal listener it turns every event into a
 * task on the main thread that calls the ad's listener with the ad's id (the id given to these
 * methods is not used).
 */
public abstract class AdHandler<A extends AdBase> implements AdManager.LoadListener<AdItem>, CardAd.CardListener, AdBase.StateListener {

    public final A ad;
    public AdItem content;
    private boolean loaded;

    AdHandler(A ad) {
        this.ad = ad;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void load() {
        loaded = false;
        Garleno.getInstance().adManager.loadAd(ad.adType, ad.adId, null, this);
    }

    @Override
    public void onAdLoaded(AdItem content) {
        this.content = content;
        Garleno.getInstance().adManager.preloadAssets(content, new AdManager.LoadListener<Ad>() {
            @Override
            public void onError(AdError error, Exception exception) {
                onLoadFailure(ad.adId, error, exception);
            }

            @Override
            public void onAdLoaded(Ad loadedAd) {
                loaded = true;
                onLoadSuccess(ad.adId);
            }
        });
    }

    @Override
    public void onError(AdError error, Exception exception) {
        onLoadFailure(ad.adId, error, exception);
    }

    /**
     * Shows the ad through AdActivity, which takes this handler; an ad not loaded fails with NO_LOAD.
     */
    public void show() {
        if (!loaded) {
            onShowFailure(ad.adId, AdError.NO_LOAD, null);
            return;
        }
        loaded = false;
        AdActivity.showing = this;
        Garleno.getInstance().adManager.showAd(content.getData());
    }

    void post(Runnable task) {
        Garleno.getInstance().adManager.post(task);
    }
}
