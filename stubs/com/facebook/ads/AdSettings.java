// Stand-in for the Facebook Audience Network SDK (it loads nothing offline): AdSettings.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }

    public static void clearTestDevices() {
    }
}
