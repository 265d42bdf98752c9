// Stand-in for the ironSource SDK (an ad service, not run here): the static IronSource class. init makes rewarded video available
// (onRewardedVideoAvailabilityChanged); loadInterstitial answers onInterstitialAdReady; a show plays the ad.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static RewardedVideoListener rewardedListener;
    private static InterstitialListener interstitialListener;
    private static boolean rewardedAvailable = false;
    private static boolean interstitialReady = false;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static String getAdvertiserId(Context context) {
        // This stub returns a fixed string, unlike ironSource, which returns the device's
        // advertising id.
        return "stand-in-advertiser-id";
    }

    /**
     * The user id is not stored, unlike ironSource.
     */
    public static void setUserId(String userId) {
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void init(Activity activity, String appKey) {
        // The app key is ignored, and rewarded video becomes available with no network call,
        // unlike ironSource.
        post(() -> {
            rewardedAvailable = true;
            rewardedListener.onRewardedVideoAvailabilityChanged(true);
        });
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedAvailable;
    }

    public static void loadInterstitial() {
        // Every load succeeds at once here, whereas ironSource can report a failed load when no ad
        // fills.
        post(() -> {
            interstitialReady = true;
            interstitialListener.onInterstitialAdReady();
        });
    }

    public static void showInterstitial() {
        showInterstitial("DefaultInterstitial");
    }

    public static void showInterstitial(String placementName) {
        if (!interstitialReady) {
            return;
        }
        interstitialReady = false;
        post(() -> {
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            interstitialListener.onInterstitialAdClicked();
            interstitialListener.onInterstitialAdClosed();
        });
    }

    public static void showRewardedVideo() {
        showRewardedVideo("DefaultRewardedVideo");
    }

    public static void showRewardedVideo(String placementName) {
        if (!rewardedAvailable) {
            return;
        }
        Placement placement = new Placement(placementName);
        post(() -> {
            rewardedListener.onRewardedVideoAdOpened();
            rewardedListener.onRewardedVideoAdStarted();
            rewardedListener.onRewardedVideoAdClicked(placement);
            rewardedListener.onRewardedVideoAdEnded();
            rewardedListener.onRewardedVideoAdRewarded(placement);
            rewardedListener.onRewardedVideoAdClosed();
        });
    }
}
