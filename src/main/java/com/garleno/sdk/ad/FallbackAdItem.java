/*
 * Exposes the model's fallback ad URL as a one-element list, built on first use and cached.
 */
package com.garleno.sdk.ad;

import com.garleno.sdk.core.model.CompositeAdModel;

import java.util.ArrayList;
import java.util.List;

public class FallbackAdItem extends AdItem<CompositeAdModel> {

    private ArrayList<String> urls;

    FallbackAdItem(CompositeAdModel data) {
        this.data = data;
    }

    @Override
    public List<String> getUrls() {
        if (urls == null || urls.isEmpty()){
            urls = new ArrayList<>();
            // Requires getFallbackAd() to be non-null, or this throws NullPointerException.
            urls.add(getData().getFallbackAd().getUrl());
        }
        return urls;
    }
}
