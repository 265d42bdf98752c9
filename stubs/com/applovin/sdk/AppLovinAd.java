// Stand-in for the AppLovin SDK (an ad service, not run here): AppLovinAd.
package com.applovin.sdk;

public class AppLovinAd {
    private static long nextId = 1;
    private final long id = nextId++;

    public long getAdIdNumber() {
        return id;
    }
}
