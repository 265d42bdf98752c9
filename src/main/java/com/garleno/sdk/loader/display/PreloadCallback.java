/*
 * Receives the asset resolver's outcome for one ad. Success logs and passes the ad to the load
 * listener. Failure logs, reports a VAST_ERROR_PRELOADING_ASSETS event through the manager's error
 * path, gives the listener PRELOAD_ERROR with the URL and code, and finally has the resolver clear
 * that ad's assets.
 */
package com.garleno.sdk.loader.display;

import com.garleno.sdk.AdError;
import com.garleno.sdk.api.model.Ad;
import com.garleno.sdk.api.model.ErrorType;
import com.garleno.sdk.loader.display.assets.AssetLoadListener;
import com.garleno.sdk.util.SdkUtils;

class PreloadCallback implements AssetLoadListener {
    final AdManager manager;
    final AdManager.LoadListener<Ad> listener;

    PreloadCallback(AdManager manager, AdManager.LoadListener<Ad> listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onAssetsLoaded(Ad ad) {
        this.manager.eventReporter.log(AdManager.TAG, ad.getType() +
                " Ad is available.");
        if (this.listener != null) {
            this.listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAssetLoadFailed(Ad ad, String url, int code, Throwable throwable) {
        this.manager.eventReporter.log(AdManager.TAG, ad.getType() + " Ad failed to load. asset url: " + url);

        this.manager.handleError("error",
                ErrorType.VAST_ERROR_PRELOADING_ASSETS, "asset url: " + url,
                SdkUtils.getEventInfo(this.manager.context), 0, ad);

        if (this.listener != null) {
            String errorMessage = "Ad failed to load, asset url: " + url + ", errorCode " + code;
            // The resolver's throwable, when present, is kept as the cause so its stack trace is
            // preserved.
            Exception e = throwable != null ? new Exception(errorMessage, throwable) : new Exception(errorMessage);
            this.listener.onError(AdError.PRELOAD_ERROR, e);
        }

        this.manager.assetResolver.clearAssets(ad);
    }
}
