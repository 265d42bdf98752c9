/*
 * Coordinates the ad pipeline. loadAd asks the ad server client for an ad and routes the reply
 * through FetchCallback, which builds an AdItem. preloadAssets hands that item's data and URLs to
 * the asset resolver and reports back through PreloadCallback, and showAd launches AdActivity with
 * the ad as an extra. Model and view objects are built reflectively from the classes named by the
 * ad's type. This manager is attached as error listener to each view it creates, turning their
 * errors into tracking events for the reporter.
 */
package com.garleno.sdk.loader.display;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.garleno.sdk.AdActivity;
import com.garleno.sdk.AdError;
import com.garleno.sdk.AdType;
import com.garleno.sdk.ad.AdItem;
import com.garleno.sdk.api.AdServerClient;
import com.garleno.sdk.api.model.Ad;
import com.garleno.sdk.api.model.AdResponseInfo;
import com.garleno.sdk.api.model.ErrorType;
import com.garleno.sdk.api.model.EventInfo;
import com.garleno.sdk.callback.TargetingInfo;
import com.garleno.sdk.loader.InternalEventListener;
import com.garleno.sdk.loader.EventReporter;
import com.garleno.sdk.loader.tracking.TrackingClient;
import com.garleno.sdk.loader.display.assets.AssetResolver;
import com.garleno.sdk.util.ReportPolicy;
import com.garleno.sdk.view.AdViewContract;

import http.HttpRequest;

public class AdManager implements InternalEventListener {

    static final String TAG = "c";
    Context context;
    private AdServerClient client;
    EventReporter eventReporter;
    AssetResolver assetResolver;
    private Handler handler;

    public AdManager(Context context, AdServerClient client, AssetResolver assetResolver, EventReporter eventReporter, Handler handler) {
        this.context = context;
        this.client = client;
        this.assetResolver = assetResolver;
        this.eventReporter = eventReporter;
        this.handler = handler;
    }

    public void log(int level, String message, Throwable throwable) {
        this.eventReporter.log(level, message, throwable);
    }


    /**
     * Looks up the model class from the ad type and calls its constructor whose parameters are
     * exactly the ad's runtime class and AdResponseInfo. Any reflection failure, such as no
     * matching constructor, is printed and yields null.
     */
    public static AdItem createAdItem(Ad ad, AdResponseInfo info) {
        try {
            Class<? extends AdItem> itemClass = (Class<? extends AdItem>) ad.getType().getModelClass();
            return itemClass.getDeclaredConstructor(ad.getClass(), AdResponseInfo.class).newInstance(ad, info);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Instantiates the type's view class through its Context constructor using the application
     * context, then wires in this manager as error listener and the shared asset resolver; returns
     * null if instantiation fails.
     */
    public AdViewContract createAdView(Ad ad) {
        AdViewContract view = null;
        try {
            Class<? extends AdViewContract> adViewClass = (Class<? extends AdViewContract>) ad.getType().getViewClass();
            view = adViewClass.getDeclaredConstructor(Context.class).newInstance(context.getApplicationContext());
            view.setInternalEventListener(this);
            view.setAssetResolver(assetResolver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }


    public HttpRequest loadAd(AdType type, String placementId, TargetingInfo targetingInfo, LoadListener<AdItem> callback) {
        return client.requestAd(new FetchCallback(this, callback, placementId), type, placementId, targetingInfo);
    }


    /**
     * A synchronous exception here, including one from a null item, becomes PRELOAD_ERROR; later
     * outcomes arrive through PreloadCallback.
     */
    public void preloadAssets(AdItem item, LoadListener<Ad> callback) {
        try {
            assetResolver.preload(item.getData(), item.getUrls(), new PreloadCallback(this, callback));
        } catch (Exception ex) {
            if (callback != null) {
                callback.onError(AdError.PRELOAD_ERROR, ex);
            }
        }
    }


    /**
     * Starts AdActivity from the stored context with FLAG_ACTIVITY_NEW_TASK, which is required
     * when that context is not an Activity. On failure the exception is logged and rethrown, so
     * the method only ever returns true.
     */
    public boolean showAd(Ad ad){
        try {
            eventReporter.log(TAG, "showAd : ad = " + ad.getType());
            Intent intent = new Intent(context, AdActivity.class).putExtra(AdActivity.EXTRA_AD, ad);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception ex) {

            this.eventReporter.log(ex);
            throw ex;
        }
    }
    public void post(Runnable task) {
        handler.post(task);
    }

    @Override
    public void handleError(String eventType, ErrorType errorType, String url, EventInfo eventInfo, int errorCode, Ad ad) {
        // Events that ReportPolicy rejects for this event type and ad are dropped without being
        // recorded.
        if (ReportPolicy.shouldReport(eventType, ad)) {
            eventReporter.report(new TrackingClient.Event(eventType, errorType, url, eventInfo, errorCode, ad.getEventTracker()));
        }
    }

    public void log(String tag, String message) {
        eventReporter.log(tag, message);
    }

    public boolean isAttached() {
        return context != null;
    }

    public interface LoadListener<T> {
        void onError(AdError error, Exception exception);

        void onAdLoaded(T result);
    }
}
