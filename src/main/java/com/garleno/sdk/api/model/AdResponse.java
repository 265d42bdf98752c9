package com.garleno.sdk.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ad server's answer to an ad request.
 */
public class AdResponse<T extends Ad> {

    @SerializedName("ads")
    private List<T> ads;

    @SerializedName("info")
    private AdResponseInfo info;

    public List<T> getAds() {
        return ads;
    }

    public AdResponseInfo getInfo() {
        return info;
    }
}
