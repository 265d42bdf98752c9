// Stand-in for the Unity Ads SDK (not served), under the obfuscated names the adapter calls: the static UnityAds class. Its placements are Unity's default ones,
// "video" and "rewardedVideo": initialize makes both ready (onUnityAdsReady); a show plays the ad
// (start, finish COMPLETED) and the placement is ready again afterwards.
package b.l.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class d_2 {
    /** FinishState */
    public enum a_2 {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    /** PlacementState */
    public enum b_2 {
        READY,
        NOT_AVAILABLE,
        DISABLED,
        WAITING,
        NO_FILL
    }

    /** UnityAdsError */
    public enum c_2 {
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
    private static b.l.a.a_2 listener;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** initialize */
    public static void a(Activity activity, String gameId, b.l.a.a_2 unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        post(() -> {
            for (String placement : placements) {
                ready.add(placement);
                listener.onUnityAdsReady(placement);
            }
        });
    }

    /** setDebugMode */
    public static void a(boolean debugMode) {
    }

    /** getPlacementState */
    public static b_2 a(String placementId) {
        if (ready.contains(placementId)) {
            return b_2.READY;
        }
        return placements.contains(placementId) ? b_2.WAITING : b_2.NOT_AVAILABLE;
    }

    /** isReady */
    public static boolean b(String placementId) {
        return ready.contains(placementId);
    }

    /** show */
    public static void a(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            post(() -> listener.onUnityAdsError(c_2.SHOW_ERROR, placementId + " is not ready"));
            return;
        }
        post(() -> {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, a_2.COMPLETED);
            ready.add(placementId);
            listener.onUnityAdsReady(placementId);
        });
    }
}
