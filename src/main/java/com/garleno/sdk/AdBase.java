package com.garleno.sdk;

import com.garleno.sdk.callback.AdHandler;

/**
 * An ad of one type and placement; its handler loads and shows it and tells its listener.
 */
public abstract class AdBase {

    /**
     * The placement id the ad was created for; listeners receive it as the ad's id.
     */
    public String adId;
    public AdType adType;
    protected AdHandler<?> handler;

    /**
     * Ad views keep it; it marks who follows a view's state.
     */
    public interface StateListener {
    }

    /**
     * True once the ad and its assets are loaded, until it is shown.
     */
    public boolean isLoaded() {
        return handler.isLoaded();
    }

    /**
     * Loads the ad and preloads its assets.
     */
    public void load() {
        handler.load();
    }

    /**
     * Shows the loaded ad.
     */
    public void show() {
        handler.show();
    }
}
