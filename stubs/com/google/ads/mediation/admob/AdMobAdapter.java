// Stand-in for Google Mobile Ads (play-services-ads, not served here): AdMobAdapter, the key for network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
