// Stand-in for the ironSource SDK (not served), under the obfuscated names the adapter calls: the static IronSource class. init makes rewarded video available
// (onRewardedVideoAvailabilityChanged); loadInterstitial answers onInterstitialAdReady; a show plays the ad.
package b.g.c;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.g.c.e.k;
import b.g.c.f.N;

public class p {
    private static N rewardedListener;
    private static b.g.c.f.p interstitialListener;
    private static boolean rewardedAvailable = false;
    private static boolean interstitialReady = false;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** getAdvertiserId */
    public static String a(Context context) {
        return "stand-in-advertiser-id";
    }

    /** setUserId */
    public static void a(String userId) {
    }

    /** setRewardedVideoListener */
    public static void a(N listener) {
        rewardedListener = listener;
    }

    /** setInterstitialListener */
    public static void a(b.g.c.f.p listener) {
        interstitialListener = listener;
    }

    /** init */
    public static void a(Activity activity, String appKey) {
        post(() -> {
            rewardedAvailable = true;
            rewardedListener.onRewardedVideoAvailabilityChanged(true);
        });
    }

    /** onPause */
    public static void a(Activity activity) {
    }

    /** onResume */
    public static void b(Activity activity) {
    }

    /** isInterstitialReady */
    public static boolean a() {
        return interstitialReady;
    }

    /** isRewardedVideoAvailable */
    public static boolean b() {
        return rewardedAvailable;
    }

    /** loadInterstitial */
    public static void c() {
        post(() -> {
            interstitialReady = true;
            interstitialListener.onInterstitialAdReady();
        });
    }

    /** showInterstitial */
    public static void d() {
        b("DefaultInterstitial");
    }

    /** showInterstitial(placementName) */
    public static void b(String placementName) {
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

    /** showRewardedVideo */
    public static void e() {
        c("DefaultRewardedVideo");
    }

    /** showRewardedVideo(placementName) */
    public static void c(String placementName) {
        if (!rewardedAvailable) {
            return;
        }
        k placement = new k(placementName);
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
