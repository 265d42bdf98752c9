// Stand-in for the InMobi SDK (not served), under the obfuscated names the adapter calls: InMobiInterstitial. load answers onAdReceived and onAdLoadSucceeded
// (onAdLoadFailed for a placement id that is not a positive number); show
// plays the ad: will display, displayed, the user's click (left application), reward action, dismissed.
package b.e.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class o {
    /** InterstitialAdListener2 */
    public interface a_2 {
        void onAdLoadSucceeded(o ad);

        void onAdLoadFailed(o ad, f_2 status);

        void onAdReceived(o ad);

        void onAdDisplayed(o ad);

        void onAdDisplayFailed(o ad);

        void onAdWillDisplay(o ad);

        void onUserLeftApplication(o ad);

        void onAdDismissed(o ad);

        void onAdInteraction(o ad, Map<Object, Object> params);

        void onAdRewardActionCompleted(o ad, Map<Object, Object> rewards);
    }

    private final a_2 listener;
    private final long placementId;
    private boolean ready = false;

    public o(Context context, long placementId, a_2 listener) {
        this.listener = listener;
        this.placementId = placementId;
    }

    /** load */
    public void c() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId <= 0) {
                listener.onAdLoadFailed(this, new f_2("Invalid placement id " + placementId));
                return;
            }
            ready = true;
            listener.onAdReceived(this);
            listener.onAdLoadSucceeded(this);
        });
    }

    /** isReady */
    public boolean b() {
        return ready;
    }

    /** show */
    public void d() {
        if (!ready) {
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdWillDisplay(this);
            listener.onAdDisplayed(this);
            listener.onAdInteraction(this, new HashMap<>());
            listener.onUserLeftApplication(this);
            Map<Object, Object> rewards = new HashMap<>();
            rewards.put("coins", 1);
            listener.onAdRewardActionCompleted(this, rewards);
            listener.onAdDismissed(this);
        });
    }
}
