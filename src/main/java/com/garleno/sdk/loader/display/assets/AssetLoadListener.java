/*
 * Told the outcome of a preload: all assets cached, or the first failure.
 */
package com.garleno.sdk.loader.display.assets;

import com.garleno.sdk.api.model.Ad;

public interface AssetLoadListener {

    void onAssetsLoaded(Ad ad);

    void onAssetLoadFailed(Ad ad, String url, int code, Throwable throwable);
}
