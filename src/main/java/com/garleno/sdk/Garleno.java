/*
 * A process-wide singleton wires the SDK's parts together. One main-looper Handler and one
 * EventReporter are shared by the AdManager and the AdLifecycleTracker. The AdServerClient carries
 * the app token and the consent flags that each ad request puts in its query. getInstance returns
 * null until init has run, and each init call replaces the whole graph. Ad handlers look up the
 * AdManager through getInstance at every load and show, so they use the instance that is current
 * at that moment.
 */
package com.garleno.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.garleno.sdk.api.AdServerClient;
import com.garleno.sdk.callback.CardAd;
import com.garleno.sdk.callback.RewardedVideoAd;
import com.garleno.sdk.callback.VideoAd;
import com.garleno.sdk.loader.EventReporter;
import com.garleno.sdk.loader.display.AdLifecycleTracker;
import com.garleno.sdk.loader.display.AdManager;
import com.garleno.sdk.loader.display.assets.AssetResolver;
import com.garleno.sdk.loader.tracking.TrackingClient;
import com.garleno.sdk.payload.AppInfoPayload;

/**
 * The SDK's entry: init(context, appToken, gdprConsent) sets it up, getInstance() returns it, and
 * createCardAd/createVideoAd/createRewardedVideoAd(placementId) create card, video and rewarded video ads.
 */
public class Garleno {

    /**
     * Set only by init; every later init replaces it along with all its parts.
     */
    private static Garleno instance;

    public final AdManager adManager;
    public final AssetResolver assetResolver;
    final AdServerClient client;

    private Garleno(Context context, String appToken) {
        // Only the application context is passed on, so the long-lived parts built here do not
        // keep the caller's context.
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        EventReporter reporter = new EventReporter(new TrackingClient());
        client = new AdServerClient(appToken);
        assetResolver = new AssetResolver(app);
        adManager = new AdManager(app, client, assetResolver, reporter, main);
        // Built for what its constructor does; no reference to it is kept here.
        new AdLifecycleTracker(app, main, reporter);
        // Sent once per init with the platform name, the device's ANDROID_ID and the app token; it
        // has no callback, so the server's answer is not read.
        client.sendAppInfo(new AppInfoPayload(app, "android",
                Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID), appToken));
    }

    /**
     * Sets the SDK up for the app token: ad server client, asset cache and foreground tracking,
     * and sends the installed-apps payload.
     */
    public static void init(Context context, String appToken, boolean gdprConsent) {
        instance = new Garleno(context, appToken);
        // ageRestricted keeps the default false until setAgeRestricted is called.
        instance.setGdprConsent(gdprConsent);
    }

    public static Garleno getInstance() {
        return instance;
    }

    public void setGdprConsent(boolean gdprConsent) {
        // requestAd reads this flag each time it builds a URL, so a change applies only to later
        // ad requests.
        client.gdprConsent = gdprConsent;
    }

    public void setAgeRestricted(boolean ageRestricted) {
        client.ageRestricted = ageRestricted;
    }

    /**
     * The placement id becomes adId, which the handler passes to loadAd and to every listener
     * call.
     */
    public CardAd createCardAd(String placementId) {
        CardAd ad = new CardAd();
        ad.adId = placementId;
        return ad;
    }

    public VideoAd createVideoAd(String placementId) {
        VideoAd ad = new VideoAd();
        ad.adId = placementId;
        return ad;
    }

    public RewardedVideoAd createRewardedVideoAd(String placementId) {
        RewardedVideoAd ad = new RewardedVideoAd();
        ad.adId = placementId;
        return ad;
    }
}
