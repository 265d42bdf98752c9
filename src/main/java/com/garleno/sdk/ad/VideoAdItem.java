package com.garleno.sdk.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * Video ad holding a single URL, an optional resolver and a lazily built URL list.
 */
public class VideoAdItem extends AdItem {

    private UrlResolver urlResolver;
    private String url;
    private ArrayList<String> urls;

    @Override
    public List<String> getUrls() {
        // An empty list is rebuilt on every call and never cached.
        if (urls == null || urls.isEmpty()) {
            urls = new ArrayList<>();
            getResolver().resolve();
            throw null;
        }
        return urls;
    }

    public String getUrl() {
        return url;
    }

    /**
     * May return null, and AdView2.expand checks for that.
     */
    public UrlResolver getResolver() {
        return urlResolver;
    }
}
