/*
 * Contract for ad views, typed by ad item and listener. Callers set the item, listeners, device id
 * and asset resolver, then call loadAd and show. Host lifecycle events are forwarded through
 * onStart, onResume, onPause and onDestroy.
 */
package com.garleno.sdk.view;

import android.view.View;

import com.garleno.sdk.AdBase;
import com.garleno.sdk.callback.AdListener;
import com.garleno.sdk.ad.AdItem;
import com.garleno.sdk.loader.InternalEventListener;
import com.garleno.sdk.loader.display.assets.AssetResolver;

public interface AdViewContract<T extends AdItem,P extends AdListener> {

    void setAdItem(T adItem);

    void setListener(P listener);

    void setInternalEventListener(InternalEventListener listener);

    void setStateListener(AdBase.StateListener stateListener);

    /**
     * Expected before show(); WebAdView loads hidden and becomes visible only in show().
     */
    void loadAd();

    void setDeviceId(String deviceId);

    /**
     * Returns the Android view the caller attaches to its layout.
     */
    View getView();

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();

    void show();

    void setAssetResolver(AssetResolver assetResolver);
}
