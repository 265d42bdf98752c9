package com.garleno.sdk.ad;

/**
 * Resolver attached to a VideoAdItem. WebAdView.expand hands it the device info as a string.
 */
public class UrlResolver {

    private String resolved;

    UrlResolver(String url) {
        resolved = url;
    }

    public String resolve() {
        return resolved;
    }

    public void setResolved(String resolvedUrls) {
        resolved = resolvedUrls;
    }
}
