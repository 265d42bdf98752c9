// Stand-in for the InMobi SDK (an ad service, not run here): InMobiBanner. load answers onAdLoadSucceeded; a click on the view
// answers onAdInteraction and onUserLeftApplication.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class InMobiBanner extends RelativeLayout {
    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner ad);

        void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status);

        void onAdDisplayed(InMobiBanner ad);

        void onAdInteraction(InMobiBanner ad, Map<Object, Object> params);

        void onAdDismissed(InMobiBanner ad);

        void onUserLeftApplication(InMobiBanner ad);

        void onAdRewardActionCompleted(InMobiBanner ad, Map<Object, Object> rewards);
    }

    private BannerAdListener listener;
    public int widthDp;
    public int heightDp;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdInteraction(this, new HashMap<>());
                listener.onUserLeftApplication(this);
            }
        });
    }

    public void setBannerSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /**
     * This setter and the next are ignored, so the banner never refreshes on its own, unlike the
     * real SDK.
     */
    public void setEnableAutoRefresh(boolean enable) {
    }

    public void setRefreshInterval(int seconds) {
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Load always succeeds and never calls onAdLoadFailed, unlike the real SDK on no fill.
     */
    public void load(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadSucceeded(this);
            }
        });
    }
}
