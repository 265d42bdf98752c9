// Stand-in for Chartboost's ChartboostDelegate (SDK not served), under the obfuscated name the adapter calls.
package com.chartboost.sdk;

public abstract class c_2 {
    public void didCacheInterstitial(String location) {
    }

    public void didCacheRewardedVideo(String location) {
    }

    public void didClickInterstitial(String location) {
    }

    public void didClickRewardedVideo(String location) {
    }

    public void didCloseInterstitial(String location) {
    }

    public void didCloseRewardedVideo(String location) {
    }

    public void didCompleteRewardedVideo(String location, int reward) {
    }

    public void didDismissInterstitial(String location) {
    }

    public void didDismissRewardedVideo(String location) {
    }

    public void didDisplayInterstitial(String location) {
    }

    public void didDisplayRewardedVideo(String location) {
    }

    public void didFailToLoadInterstitial(String location, com.chartboost.sdk.b.b_2.b_3 error) {
    }

    public void didFailToLoadRewardedVideo(String location, com.chartboost.sdk.b.b_2.b_3 error) {
    }
}
