// Stand-in for the InMobi SDK (not served), under the obfuscated names the adapter calls: InMobiBanner. load answers onAdLoadSucceeded; a click on the view
// answers onAdInteraction and onUserLeftApplication.
package b.e.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class l extends RelativeLayout {
    /** BannerAdListener */
    public interface b_2 {
        void onAdLoadSucceeded(l ad);

        void onAdLoadFailed(l ad, f_2 status);

        void onAdDisplayed(l ad);

        void onAdInteraction(l ad, Map<Object, Object> params);

        void onAdDismissed(l ad);

        void onUserLeftApplication(l ad);

        void onAdRewardActionCompleted(l ad, Map<Object, Object> rewards);
    }

    private b_2 listener;
    public int widthDp;
    public int heightDp;

    public l(Context context, long placementId) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdInteraction(this, new HashMap<>());
                listener.onUserLeftApplication(this);
            }
        });
    }

    /** setBannerSize */
    public void a(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public void setEnableAutoRefresh(boolean enable) {
    }

    public void setRefreshInterval(int seconds) {
    }

    public void setListener(b_2 listener) {
        this.listener = listener;
    }

    /** load */
    public void a(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadSucceeded(this);
            }
        });
    }
}
