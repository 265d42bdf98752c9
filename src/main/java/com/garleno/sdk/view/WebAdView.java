/*
 * Layout that hosts one WebView and shows a VideoAdItem's URL in it. setAdItem parses the item's
 * URL into adUri, and an optional asset resolver may replace it. loadAd loads that URI with the
 * WebView hidden, and show makes it visible. Attaching to a window notifies the card listener and
 * runs a deferred expand; attached follows window attach and detach.
 */
package com.garleno.sdk.view;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.garleno.sdk.AdBase;
import com.garleno.sdk.callback.CardAd;
import com.garleno.sdk.ad.AdItem;
import com.garleno.sdk.ad.VideoAdItem;
import com.garleno.sdk.loader.InternalEventListener;
import com.garleno.sdk.loader.display.assets.AssetResolver;
import com.garleno.sdk.utils.DeviceInfo;

public class WebAdView extends RelativeLayout implements AdViewContract<VideoAdItem, CardAd.CardListener> {

    public WebAdView(Context context) {
        super(context);
        // The WebView exists from construction, so loadAd and show can use it without a null
        // check.
        webView = new WebView(context);
        addView(webView);
    }

    private InternalEventListener internalEventListener;

    private CardAd.CardListener listener;
    /**
     * Typed as AdItem, but only setAdItem assigns it, with a VideoAdItem, which is why expand can
     * cast it.
     */
    private AdItem adItem;
    private AdBase.StateListener stateListener;
    private WebView webView;
    private Uri adUri;
    private boolean pendingExpand;
    private boolean attached;
    private AssetResolver resolver;

    private void expand() {
        pendingExpand = false;
        attached = false;
        // When the item has a resolver, its resolved value is overwritten with this context's
        // DeviceInfo string.
        if (((VideoAdItem) adItem).getResolver() != null) {
            ((VideoAdItem) adItem).getResolver().setResolved(DeviceInfo.fromContext(getContext()).toString());
            throw null;
        }
    }

    private void onLayoutReady() {

    }

    @Override
    public void onDestroy() {
        onLayoutReady();
    }

    @Override
    public WebAdView getView() {
        return this;
    }

    @Override
    public void loadAd() {

        if (resolver != null){
            // adUri must already be set through setAdItem with a non-null item, or toString throws
            // NullPointerException. A null result from the asset resolver keeps the original URI.
            Uri resolved = resolver.resolve(adUri.toString());
            if (resolved != null){
                adUri = resolved;
            }
        }

        // The page loads hidden and becomes visible only when show() is called.
        webView.setVisibility(INVISIBLE);
        webView.loadUrl(adUri.toString());
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        if (listener != null) {
            // The card listener hears of the show on window attach, not in show(), and gets null
            // as its argument.
            listener.onCardShow(null);
        }

        if (webView != null) {
            // A deferred expand runs only once the view is attached, and expand clears the flag so
            // it does not repeat.
            if (pendingExpand) {
                expand();
            }
            onLayoutReady();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }


    @Override
    public void setAdItem(VideoAdItem adItem) {
        this.adItem = adItem;
        if (adItem != null) {
            // The URL is parsed once here, and a null item leaves the previous adUri in place.
            adUri = Uri.parse(adItem.getUrl());
        }
    }

    @Override
    public void setAssetResolver(AssetResolver assetResolver) {
        this.resolver = assetResolver;
    }

    @Override
    public void setDeviceId(String uniqueId) {

    }

    @Override
    public void setInternalEventListener(InternalEventListener listener) {
        this.internalEventListener = listener;
    }

    @Override
    public void setListener(CardAd.CardListener listener) {
        this.listener = listener;
    }

    @Override
    public void setStateListener(AdBase.StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void show() {
        // Only changes visibility, so loadAd must have run for anything to appear.
        webView.setVisibility(VISIBLE);
    }
}
