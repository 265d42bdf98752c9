package com.garleno.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import com.garleno.sdk.ad.CompositeAdItem;
import com.garleno.sdk.ad.VideoAdItem;
import com.garleno.sdk.callback.AdHandler;
import com.garleno.sdk.callback.RewardedVideoAd;
import com.garleno.sdk.callback.VideoAd;
import com.garleno.sdk.core.model.CompositeAdModel;
import com.garleno.sdk.tracking.TrackerManager;
import com.garleno.sdk.view.AdViewContract;

/**
 * Shows the ad of the handler in showing (its video, else its card) in the ad view, with the
 * trackers started. When it closes, a video counts as ended if it ran its duration (a rewarded one
 * then rewards) and as skipped otherwise; then the ad ends, its assets are cleared and the trackers
 * stopped.
 */
public class AdActivity extends Activity {

    public static final String EXTRA_AD = "garleno_ad";
    /**
     * The handler whose ad is shown next, set by AdHandler.show.
     */
    public static AdHandler<?> showing;

    private AdHandler<?> handler;
    private CompositeAdModel ad;
    private AdViewContract view;
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = showing;
        showing = null;
        ad = (CompositeAdModel) getIntent().getSerializableExtra(EXTRA_AD);
        TrackerManager.getInstance().init(this);
        VideoAdItem item = ((CompositeAdItem) handler.content).getVideoItem();
        if (item == null) {
            item = new VideoAdItem(ad, ad.getFallbackAd().getUrl());
        }
        view = Garleno.getInstance().adManager.createAdView(ad);
        view.setListener(handler);
        view.setStateListener(handler);
        view.setAdItem(item);
        setContentView(view.getView());
        view.loadAd();
        view.show();
        startTime = SystemClock.uptimeMillis();
        handler.onAdStarted(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        view.onDestroy();
        if (ad.getVideo() != null) {
            int seconds = (int) ((SystemClock.uptimeMillis() - startTime) / 1000);
            if (seconds >= ad.getVideo().getDuration()) {
                ((VideoAd.VideoListener) handler).onVideoEnd(null);
                if (ad.getVideo().isRewarded()) {
                    ((RewardedVideoAd.RewardedListener) handler).onRewarded(null);
                }
            } else {
                ((VideoAd.VideoListener) handler).onVideoSkipped(null, seconds);
            }
        }
        handler.onAdEnded(null);
        Garleno.getInstance().assetResolver.clearAssets(handler.content.getData());
        TrackerManager.getInstance().stopAll();
    }
}
