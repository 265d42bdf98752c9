/*
 * Adapts the Chartboost ad SDK to the TGSDK ad interface by preloading, showing and reporting
 * rewarded and interstitial ads at the single "Default" location. The first preload starts
 * Chartboost and registers this object as its delegate, so the did* callbacks below only arrive
 * after that call. show records the scene and clears the reward flag. The callbacks then use that
 * shared state to report load, display, click, completion and close events. Events go to the
 * preload, ad and monitor listeners, each of which may be null and is skipped if so.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADFlow;

public class TGSDKADChartboost extends TGSDKADChartboostVersion {

    /**
     * Set through setADListener; a null argument there leaves the earlier listener in place, so
     * this can only change from null to non-null or to another listener.
     */
    private ITGADListener listener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGADMonitorListener monitorListener = null;
    /**
     * Becomes true on a rewarded click or completion and is reported on dismiss. It is cleared at
     * the start of each show and after each rewarded dismiss, so one show's reward never carries
     * into the next.
     */
    private boolean couldReward = false;

    /**
     * Guards the one-time Chartboost start inside preload, because init does nothing.
     */
    private boolean hasInited = false;
    /**
     * Chartboost callbacks only carry a location, always "Default" here, so the scene from the
     * latest show is kept to label every event that follows.
     */
    private String showScene = "";

    @Override
    public String name() {
        return "chartboost";
    }

    @Override
    public String platformId() {
        return "3";
    }

    @Override
    public void init(TGSDKAD tgsdkAD) {

    }

    @Override
    public boolean checkParams(TGSDKAD tgsdkAD) {
        // Both the app id and the signature must be configured, and the impression activity must
        // be declared. The && chain stops at the first check that fails.
        return TGSDKADSDKFactory.checkADSDKParams(this.name(), "ChartboostAppId")
                && TGSDKADSDKFactory.checkADSDKParams(this.name(), "ChartboostAppSignature")
                && checkADSDK(tgsdkAD);
    }

    @Override
    public boolean checkADSDK(TGSDKAD tgsdkAD) {
        return TGSDKADSDKFactory.checkADSDKActivity(name(), "com.chartboost.sdk.CBImpressionActivity");
    }

    @Override
    public TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig config) {
        return null;
    }

    /**
     * Award ads use one Chartboost query. Video, Pop and CP share the other query, so these three
     * types behave alike here.
     */
    @Override
    public boolean couldShow(TGSDKADConfig config) {
        switch (config.type) {
            case TGAdType3rdAward:
                return Chartboost.hasRewardedVideo("Default");
            case TGAdType3rdVideo:
            case TGAdType3rdPop:
            case TGAdType3rdCP:
                return Chartboost.hasInterstitial("Default");
            default:
                TGSDKUtil.warning(name() + " not support [" + config.scene + "] AD type");
                return false;
        }
    }

    @Override
    public void closeBanner() {
    }

    @Override
    public void cleanCache() {
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

    @Override
    public void back(Activity activity) {
        // Lets Chartboost handle the back key, for example to close an open ad.
        Chartboost.onBackPressed();
    }

    @Override
    public void preload(Activity activity, TGSDKAD tgsdkAD, TGSDKADConfig config, ITGPreloadListener adListener) {
        if (adListener != null) {
            this.preloadListener = adListener;
        }

        // Only the first preload runs this block, whatever its ad type. Later calls just cache the
        // requested type.
        if (!hasInited) {
            hasInited = true;
            // Pass the user's GDPR consent status on to Chartboost
            String consent = TGSDK.getUserGDPRConsentStatus();
            if(!TextUtils.isEmpty(consent)) {
                // Restriction is on only for "no", in any letter case. For example, "NO" gives
                // true and "yes" gives false. An empty or null status skips the call and leaves
                // the Chartboost default.
                Chartboost.restrictDataCollection(activity,"no".equalsIgnoreCase(consent));
            }
            Chartboost.startWithAppId(activity, tgsdkAD.getFromSGPROMO("ChartboostAppId"), tgsdkAD.getFromSGPROMO("ChartboostAppSignature"));
            // Routes Chartboost events to the did* overrides in this class. Nothing else registers
            // the delegate.
            Chartboost.setDelegate(this);
            Chartboost.setAutoCacheAds(true);
            Chartboost.onCreate(activity);
            Chartboost.onStart(activity);
        }

        // A cache is requested only when none is ready, so repeated preloads do not start
        // duplicate loads. Types other than the four handled are ignored.
        switch (config.type) {
            case TGAdType3rdAward:
                if (!Chartboost.hasRewardedVideo("Default")) {
                    Chartboost.cacheRewardedVideo("Default");
                }
                break;
            case TGAdType3rdVideo:
            case TGAdType3rdPop:
            case TGAdType3rdCP:
                if (!Chartboost.hasInterstitial("Default")) {
                    Chartboost.cacheInterstitial("Default");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void reloadAd(Activity activity, TGSDKAD tgsdkAD) {
        // Refills both caches regardless of which ad type was last used.
        if (!Chartboost.hasInterstitial("Default")) {
            Chartboost.cacheInterstitial("Default");
        }

        if (!Chartboost.hasRewardedVideo("Default")) {
            Chartboost.cacheRewardedVideo("Default");
        }
    }

    @Override
    public void show(Activity activity, TGSDKAD tgsdkAD, TGSDKADConfig config) {
        // Both fields are set before the couldShow check, so even a failed show resets the reward
        // and updates the scene used by later callbacks.
        couldReward = false;
        showScene = config.scene;

        // When nothing is cached, this returns without showing, and the failure is only reported
        // if an ad listener is set.
        if (!couldShow(config)) {
            if (listener != null) {
                listener.onShowFailed(config.scene, name(), "couldShow return false");
            }
            return;
        }

        switch (config.type) {
            case TGAdType3rdAward:
                Chartboost.showRewardedVideo("Default");
                break;
            case TGAdType3rdCP:
            case TGAdType3rdPop:
            case TGAdType3rdVideo:
                Chartboost.showInterstitial("Default");
                break;
            default:
                TGSDKUtil.warning(name() + " not support [" + config.scene + "] AD type");
                if (listener != null) {
                    listener.onShowFailed(config.scene, name(), "Chartboost unknow ad type");
                }
                break;
        }
    }

    @Override
    public void setADListener(ITGADListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener monitorListener) {
        if (monitorListener != null) {
            this.monitorListener = monitorListener;
        }
    }

    @Override
    public void onPause(Activity activity) {
        Chartboost.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Chartboost.onStop(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Chartboost.onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Chartboost.onStart(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void didCacheInterstitial(String location) {
        TGSDKUtil.debug("Chartboost didCacheInterstitial: " + location);
        // One interstitial cache serves the Video, Pop and CP types, so a single load is reported
        // as both an interstitial and an interstitial-video load.
        if (preloadListener != null) {
            preloadListener.onInterstitialLoaded(name());
            preloadListener.onInterstitialVideoLoaded(name());
        }
        super.didCacheInterstitial(location);
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        TGSDKUtil.debug("Chartboost didCacheRewardedVideo: " + location);
        if (preloadListener != null) {
            preloadListener.onAwardVideoLoaded(name());
        }
        super.didCacheRewardedVideo(location);
    }

    @Override
    public void didClickInterstitial(String location) {
        TGSDKUtil.debug("Chartboost didClickInterstitial: " + location);
        if (listener != null) {
            listener.onADClick(showScene, name());
        }
        super.didClickInterstitial(location);
    }

    @Override
    public void didClickRewardedVideo(String location) {
        TGSDKUtil.debug("Chartboost didClickRewardedVideo: " + location);
        // A click alone is enough to make the later dismiss report a reward, even if the video
        // never completes.
        couldReward = true;
        if (listener != null) {
            listener.onADClick(showScene, name());
        }
        super.didClickRewardedVideo(location);
    }

    @Override
    public void didCloseInterstitial(String location) {
        // Close only logs; the listeners are told on dismiss.
        TGSDKUtil.debug("Chartboost didCloseInterstitial: " + location);
        super.didCloseInterstitial(location);
    }

    @Override
    public void didCloseRewardedVideo(String location) {
        TGSDKUtil.debug("Chartboost didCloseRewardedVideo: " + location);
        super.didCloseRewardedVideo(location);
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        TGSDKUtil.debug("Chartboost didCompleteRewardedVideo: " + location);
        couldReward = true;
        if (monitorListener != null) {
            monitorListener.onADComplete(showScene, name());
        }
        super.didCompleteRewardedVideo(location, reward);
    }

    @Override
    public void didDismissInterstitial(String location) {
        // Interstitials never grant a reward, so close is always reported with false after the
        // completion event.
        TGSDKUtil.debug("Chartboost didDismissInterstitial: " + location);
        if (monitorListener != null) {
            monitorListener.onADComplete(showScene, name());
        }
        if (listener != null) {
            listener.onADClose(showScene, name(), false);
        }
        super.didDismissInterstitial(location);
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        TGSDKUtil.debug("Chartboost didDismissRewardedVideo: " + location);
        // The reward result is sent to the monitor and to the ad listener before the flag is
        // cleared. For example, show, then complete, then dismiss reports true to both. Show, then
        // dismiss without a click or completion reports false.
        if (monitorListener != null) {
            monitorListener.onADAward(couldReward, name());
        }
        if (listener != null) {
            listener.onADClose(showScene, name(), couldReward);
        }
        couldReward = false;
        super.didDismissRewardedVideo(location);
    }

    @Override
    public void didDisplayInterstitial(String location) {
        TGSDKUtil.debug("Chartboost didDisplayInterstitial: " + location);
        if (listener != null) {
            listener.onShowSuccess(showScene, name());
        }
        super.didDisplayInterstitial(location);
        // Starts loading the next interstitial as soon as one is displayed, so a following show
        // can find it ready. This runs even though auto caching is also enabled.
        Chartboost.cacheInterstitial("Default");
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        TGSDKUtil.debug("Chartboost didDisplayRewardedVideo: " + location);
        if (listener != null) {
            listener.onShowSuccess(showScene, name());
        }
        super.didDisplayRewardedVideo(location);
        // The rewarded cache is refilled on display, the same way as interstitials.
        Chartboost.cacheRewardedVideo("Default");
    }

    /*
     * Pre-Cache Callback
     * */
    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError loadError) {
        // Load failures reach only the monitor listener; the preload listener hears nothing, so a
        // caller waiting on it gets no signal.
        String error = "Chartboost didFailToLoadInterstitial : " + location + " - " + loadError.toString();
        TGSDKUtil.debug(error);
        if (monitorListener != null) {
            monitorListener.onADFetchFailed(name(), error);
        }
        super.didFailToLoadInterstitial(location, loadError);
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError loadError) {
        // The message uses the same shape as the interstitial failure, with the location followed
        // by the Chartboost error text.
        String error =  "Chartboost didFailToLoadRewardedVideo : " + location + " - " + loadError.toString();
        TGSDKUtil.debug(error);
        if (monitorListener != null) {
            monitorListener.onADFetchFailed(name(), error);
        }
        super.didFailToLoadRewardedVideo(location, loadError);
    }
}
