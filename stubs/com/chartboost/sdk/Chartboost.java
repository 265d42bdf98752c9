// Stand-in for Chartboost's static Chartboost class (an ad service, not run here). A cache answers
// didCache...; a show plays the ad: display, the user's click, (for rewarded video) completion,
// close, dismiss.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void restrictDataCollection(Context context, boolean restrict) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void setAutoCacheAds(boolean autoCache) {
    }

    public static boolean onBackPressed() {
        return false;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    /**
     * Every cache succeeds after one main-thread post and never calls didFailToLoad, while the
     * real SDK can report failures such as NO_AD_FOUND.
     */
    public static void cacheInterstitial(String location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            interstitials.add(location);
            delegate.didCacheInterstitial(location);
        });
    }

    public static void cacheRewardedVideo(String location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            rewardedVideos.add(location);
            delegate.didCacheRewardedVideo(location);
        });
    }

    /**
     * The show reports a click with no tap, while the real SDK sends didClick only when the user
     * taps.
     */
    public static void showInterstitial(String location) {
        if (!interstitials.remove(location)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            delegate.didDisplayInterstitial(location);
            delegate.didClickInterstitial(location);
            delegate.didCloseInterstitial(location);
            delegate.didDismissInterstitial(location);
        });
    }

    public static void showRewardedVideo(String location) {
        if (!rewardedVideos.remove(location)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            delegate.didDisplayRewardedVideo(location);
            delegate.didClickRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location, 1);
            delegate.didCloseRewardedVideo(location);
            delegate.didDismissRewardedVideo(location);
        });
    }
}
