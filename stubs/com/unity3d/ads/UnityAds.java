// Stand-in for the Unity Ads SDK (an ad service, not run here): the static UnityAds class. Its placements are Unity's default ones,
// "video" and "rewardedVideo": initialize makes both ready (onUnityAdsReady); a show plays the ad
// (start, finish COMPLETED) and the placement is ready again afterwards.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {
    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum PlacementState {
        READY,
        NOT_AVAILABLE,
        DISABLED,
        WAITING,
        NO_FILL
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        INITIALIZE_FAILED,
        INVALID_ARGUMENT,
        VIDEO_PLAYER_ERROR,
        INIT_SANITY_CHECK_FAIL,
        AD_BLOCKER_DETECTED,
        FILE_IO_ERROR,
        DEVICE_ID_ERROR,
        SHOW_ERROR,
        INTERNAL_ERROR
    }

    private static final List<String> placements = Arrays.asList("video", "rewardedVideo");
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The game id and test mode are ignored, and both placements become ready with no network
     * call, unlike Unity Ads.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        post(() -> {
            for (String placement : placements) {
                ready.add(placement);
                listener.onUnityAdsReady(placement);
            }
        });
    }

    /**
     * This has no effect here, unlike Unity Ads, where it turns on debug logging.
     */
    public static void setDebugMode(boolean debugMode) {
    }

    public static PlacementState getPlacementState(String placementId) {
        if (ready.contains(placementId)) {
            return PlacementState.READY;
        }
        return placements.contains(placementId) ? PlacementState.WAITING : PlacementState.NOT_AVAILABLE;
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            post(() -> listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready"));
            return;
        }
        // No video plays; the start and a COMPLETED finish are posted at once.
        post(() -> {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            ready.add(placementId);
            listener.onUnityAdsReady(placementId);
        });
    }
}
