package com.garleno.sdk.api;

import android.net.Uri;

import com.garleno.sdk.AdType;
import com.garleno.sdk.api.model.Ad;
import com.garleno.sdk.api.model.AdResponse;
import com.garleno.sdk.callback.TargetingInfo;
import com.garleno.sdk.payload.AppInfoPayload;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import http.HttpCallback;
import http.HttpRequest;

/**
 * Asks the ad server for ads and sends it the installed-apps payload, through the HTTP library.
 */
public class AdServerClient {

    /**
     * The ad server's base URL (a setting: system property garleno.server).
     */
    public static String baseUrl = System.getProperty("garleno.server", "http://127.0.0.1:8090/");

    private final String appToken;
    private final Gson gson = new Gson();
    public boolean gdprConsent;
    public boolean ageRestricted;

    public AdServerClient(String appToken) {
        this.appToken = appToken;
    }

    /**
     * Posts the targeting info for the type and placement; the answer is read into an AdResponse of
     * the type's ad class and goes to the callback.
     */
    public HttpRequest requestAd(HttpCallback<AdResponse<? extends Ad>> callback, AdType type, String placementId, TargetingInfo targetingInfo) {
        String url = Uri.parse(baseUrl + "ads").buildUpon()
                .appendQueryParameter("token", appToken)
                .appendQueryParameter("type", type.name())
                .appendQueryParameter("placement", placementId)
                .appendQueryParameter("gdpr", String.valueOf(gdprConsent))
                .appendQueryParameter("ageRestricted", String.valueOf(ageRestricted))
                .build().toString();
        return new HttpRequest<>(url, gson.toJson(targetingInfo), TypeToken.getParameterized(AdResponse.class, type.getAdClass()).getType(), callback).send();
    }

    public void sendAppInfo(AppInfoPayload payload) {
        new HttpRequest<Object>(baseUrl + "apps", gson.toJson(payload), Object.class, null).send();
    }
}
