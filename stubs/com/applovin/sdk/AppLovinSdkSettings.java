// Stand-in for the AppLovin SDK (an ad service, not run here): AppLovinSdkSettings.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public void setVerboseLogging(boolean verbose) {
    }
}
