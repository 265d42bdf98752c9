package com.garleno.sdk.ad;

import com.garleno.sdk.core.model.AdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Video ad holding a single URL, an optional resolver and a lazily built URL list.
 */
public class VideoAdItem extends AdItem {

    private UrlResolver urlResolver;
    private String url;
    private ArrayList<String> urls;

    public VideoAdItem(AdModel data, String url) {
        this.data = data;
        this.url = url;
        this.urlResolver = new UrlResolver(url);
    }

    @Override
    public List<String> getUrls() {
        // An empty list is rebuilt on the next call.
        if (urls == null || urls.isEmpty()) {
            urls = new ArrayList<>();
            urls.add(getResolver().resolve());
        }
        return urls;
    }

    public String getUrl() {
        return url;
    }

    /**
     * May return null, and WebAdView.expand checks for that.
     */
    public UrlResolver getResolver() {
        return urlResolver;
    }
}
