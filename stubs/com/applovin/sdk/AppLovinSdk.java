// Stand-in for the AppLovin SDK (an ad service, not run here): AppLovinSdk.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private final AppLovinAdService adService = new AppLovinAdService();

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return new AppLovinSdk();
    }

    public void initializeSdk(String sdkKey, AppLovinSdkSettings settings, Context context) {
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
