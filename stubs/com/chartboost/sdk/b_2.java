// Stand-in for Chartboost's static Chartboost class (SDK not served), under the obfuscated names the
// adapter calls. A cache answers didCache...; a show plays the ad: display, the user's click,
// (for rewarded video) completion, close, dismiss.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class b_2 {
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static c_2 delegate;

    /** startWithAppId */
    public static void a(Activity activity, String appId, String appSignature) {
    }

    /** restrictDataCollection */
    public static void a(Context context, boolean restrict) {
    }

    /** setDelegate */
    public static void a(c_2 chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /** setAutoCacheAds */
    public static void a(boolean autoCache) {
    }

    /** onBackPressed */
    public static boolean a() {
        return false;
    }

    /** onCreate */
    public static void a(Activity activity) {
    }

    /** onStart */
    public static void d(Activity activity) {
    }

    /** onResume */
    public static void c(Activity activity) {
    }

    /** onPause */
    public static void b(Activity activity) {
    }

    /** onStop */
    public static void e(Activity activity) {
    }

    /** hasInterstitial */
    public static boolean c(String location) {
        return interstitials.contains(location);
    }

    /** hasRewardedVideo */
    public static boolean d(String location) {
        return rewardedVideos.contains(location);
    }

    /** cacheInterstitial */
    public static void a(String location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            interstitials.add(location);
            delegate.didCacheInterstitial(location);
        });
    }

    /** cacheRewardedVideo */
    public static void b(String location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            rewardedVideos.add(location);
            delegate.didCacheRewardedVideo(location);
        });
    }

    /** showInterstitial */
    public static void e(String location) {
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

    /** showRewardedVideo */
    public static void f(String location) {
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
