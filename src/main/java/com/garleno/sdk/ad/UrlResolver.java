package com.garleno.sdk.ad;

/**
 * Resolver attached to a VideoAdItem. AdView2.expand hands it the device info as a string.
 */
public class UrlResolver {

    public String resolve() {
        throw null;
    }

    public void setResolved(String resolvedUrls) {
        throw null;
    }
}
