/*
 * Turns the ad server's HTTP reply for one placement into a call on the load listener. A transport
 * failure maps to an AdError, an empty ad list to NO_FILL, and a filled reply to an AdItem built
 * from its first ad. On success it also records the response's audit tag with the event reporter
 * and stores the card impression count before building the item.
 */
package com.garleno.sdk.loader.display;

import android.text.TextUtils;

import com.garleno.sdk.AdError;
import com.garleno.sdk.api.model.Ad;
import com.garleno.sdk.api.model.AdResponse;
import com.garleno.sdk.api.model.AdResponseInfo;
import com.garleno.sdk.api.model.RewardedVideoAd;
import com.garleno.sdk.ad.AdItem;
import com.garleno.sdk.util.SdkUtils;

import java.net.HttpURLConnection;
import java.util.List;

import http.HttpCallback;
import http.HttpError;
import http.HttpResponse;

class FetchCallback implements HttpCallback<AdResponse<? extends Ad>> {
    final AdManager manager;
    final AdManager.LoadListener<AdItem> listener;
    final String placementId;

    FetchCallback(AdManager manager, AdManager.LoadListener<AdItem> listener, String placementId) {
        this.manager = manager;
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public boolean onError(HttpError error) {
        if (this.listener != null) {
            // A cause that is an Exception is passed on as SERVER_ERROR. Otherwise a status of 401
            // gives INVALID_TOKEN and any other status gives OTHER, each with a message built from
            // the cause and code; for example, no cause with status 401 yields INVALID_TOKEN.
            if ((error.getCause() != null) && (Exception.class.isAssignableFrom(error.getCause().getClass()))) {
                this.listener.onError(AdError.SERVER_ERROR, (Exception) error.getCause());
            } else {
                AdError adError = AdError.OTHER;
                if (error.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    adError = AdError.INVALID_TOKEN;
                }
                this.listener.onError(adError, new Exception("Error loading ad due to: " + error.getCause() + ". HTTP response code: " + error.getStatusCode()));
            }
        }
        return false;
    }

    @Override
    public boolean onResponse(HttpResponse<AdResponse<? extends Ad>> response) {
        // Requires a non-null body, and a non-null info whenever the list has ads; NO_FILL is
        // reported with a null exception.
        List<? extends Ad> ads = response.getBody().getAds();
        if ((ads == null) || (ads.isEmpty())) {
            if (this.listener != null) {
                this.listener.onError(AdError.NO_FILL, null);
            }
        } else {
            AdResponseInfo info = response.getBody().getInfo();
            String auditTag = info.getAuditTag();
            if (!TextUtils.isEmpty(auditTag)) {
                this.manager.eventReporter.addAuditTag(auditTag);
            }
            int cardImpressions = info.getCardImpressions();
            SdkUtils.saveCardImpressions(this.manager.context, cardImpressions);

            // Only the first ad is used and gets the requesting placement id; any further ads in
            // the list are ignored.
            Ad ad = ads.get(0);
            ad.setPlacementId(this.placementId);

            if ((ad instanceof RewardedVideoAd)) {
                ((RewardedVideoAd) ad).getVideo().prepare();
            }

            // createAdItem returns null on failure, so the listener can receive null content.
            AdItem content = AdManager.createAdItem(ad, info);
            if (this.listener != null) {
                this.listener.onAdLoaded(content);
            }
        }
        return false;
    }
}
