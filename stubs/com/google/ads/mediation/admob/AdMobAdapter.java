// Stand-in for Google Mobile Ads (play-services-ads, an ad service, not run here): AdMobAdapter, the key for network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
