/*
 * Adapts the IronSource mediation SDK to the TGSDKAD platform interface. Award ads run through
 * IronSource rewarded video, while Video, Pop and CP ads share one IronSource interstitial.
 * preload must run first: its first call looks up the advertiser id off the main thread, then
 * registers the two listener objects, initializes IronSource with the configured app key and
 * requests an interstitial. show checks readiness through couldShow, records the scene and type
 * flags, and picks a placement. The listener callbacks then read those fields to report show,
 * click, close, completion and reward events to the preload, ad and monitor listeners.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADFlow;

class TGSDKADIronsource extends TGSDKADIronsourceVersion {

    /**
     * Receives show, click, close and failure events; each setADListener call replaces it, even
     * with null.
     */
    private ITGADListener itgadListener;

    /**
     * Scene of the latest show call, attached to every callback report until the next show
     * replaces it.
     */
    private String showScene;

    /**
     * Set before the advertiser id lookup starts, so a second preload made while that lookup is
     * still running also returns early.
     */
    private boolean hasInited = false;

    /**
     * True while a Video-type show is using the interstitial; only then does closing the
     * interstitial count as a completed ad.
     */
    private boolean playVideo = false;

    /**
     * Cleared by each Award show and set by the reward callback; the rewarded close passes it on
     * as the reward outcome.
     */
    private boolean couldReward = false;

    @Override
    public String platformId(){
        return "35";
    }

    @Override
    public String name() {
        return "ironsource";
    }

    @Override
    public boolean checkADSDK(TGSDKAD tgsdkad) {
        return TGSDKADSDKFactory.checkADSDKActivity(name(),"com.ironsource.sdk.controller.ControllerActivity")
                && TGSDKADSDKFactory.checkADSDKActivity(name(),"com.ironsource.sdk.controller.InterstitialActivity")
                && TGSDKADSDKFactory.checkADSDKActivity(name(),"com.ironsource.sdk.controller.OpenUrlActivity");
    }

    @Override
    public boolean checkParams(TGSDKAD tgsdkad) {
        return TGSDKADSDKFactory.checkADSDKParams(name(),"IronSourceAppKey") &&
                checkADSDK(tgsdkad);
    }

    @Override
    public void init(TGSDKAD tgsdkad) {

    }

    /**
     * Replaced on every preload call, so load events go to the most recent caller's listener.
     */
    private ITGPreloadListener preloadListener;

    @Override
    public void preload(final Activity activity, TGSDKAD tgsdkad, final TGSDKADConfig adconfig, ITGPreloadListener preloadListener) {
        this.preloadListener = preloadListener;
        // Only the first preload initializes. Later calls only swap the listener.
        if (hasInited)
            return;
        hasInited = true;
        final String appkey = tgsdkad.getFromSGPROMO("IronSourceAppKey");

        // The advertiser id lookup runs in doInBackground on a worker thread, and onPostExecute
        // then continues on the main thread.
        new AsyncTask<Void, Void, String>(){

            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(activity);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                // Falls back to the literal user id when the advertiser id is null or empty.
                String userId = "userId";
                if (!TextUtils.isEmpty(advertiserId)){
                    userId = advertiserId;
                }

                // Both listeners are registered and init is called with the app key before any
                // load is requested.
                IronSource.setUserId(userId);
                IronSource.setRewardedVideoListener(rewardedListener);
                IronSource.setInterstitialListener(interstitialListener);
                IronSource.init(activity,appkey);

                // The interstitial is requested whatever the first config's type, because later
                // preloads (say Video after Award) return before reaching this point.
                IronSource.loadInterstitial();
            }
        }.execute();
    }

    @Override
    public void show(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig adconfig) {
        // Reports a show failure when the ad cannot be shown.
        if (!couldShow(adconfig)) {
            if (itgadListener != null)
                itgadListener.onShowFailed(adconfig.scene,name(),"couldShow return false");
            return;
        }
        showScene = adconfig.scene;
        String placementName ;
        // A Video config sets playVideo and then falls through into the Pop and CP branch, so all
        // three show the same interstitial. Other types never get here, because couldShow rejects
        // them above.
        switch (adconfig.type){
            case TGAdType3rdVideo:
                playVideo = true;
            case TGAdType3rdPop:
            case TGAdType3rdCP:
                // Placement lookup goes from most to least specific. For scene "level1" it tries
                // IronSourceInterstitialPlacementName_level1, then the key without a scene suffix,
                // and with neither set it shows the default interstitial placement.
                placementName = tgsdkad.getFromSGPROMO("IronSourceInterstitialPlacementName_"+adconfig.scene);
                if (TextUtils.isEmpty(placementName))
                    placementName = tgsdkad.getFromSGPROMO("IronSourceInterstitialPlacementName");
                if (TextUtils.isEmpty(placementName)){
                    IronSource.showInterstitial();
                }else{
                    IronSource.showInterstitial(placementName);
                }
                break;
            case TGAdType3rdAward:
                // Reset so that a reward earned in an earlier show is not reported for this one.
                couldReward = false;
                // Uses the same order as the interstitial branch: the scene-specific key first,
                // then the generic key, then the default placement.
                placementName = tgsdkad.getFromSGPROMO("IronSourceVideoPlacementName_"+adconfig.scene);
                if (TextUtils.isEmpty(placementName))
                    placementName = tgsdkad.getFromSGPROMO("IronSourceVideoPlacementName");
                if (TextUtils.isEmpty(placementName)){
                    IronSource.showRewardedVideo();
                }else{
                    IronSource.showRewardedVideo(placementName);
                }
                break;
        }
    }

    @Override
    public void onPause(Activity activity) {
        IronSource.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        IronSource.onResume(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                 Intent data) {

    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
    }

    @Override
    public void back(Activity activity) {
    }

    @Override
    public void setADListener(ITGADListener listener) {
        this.itgadListener = listener;
    }

    @Override
    public void cleanCache() {
    }

    @Override
    public void closeBanner() {
    }

    private ITGADMonitorListener monitorListener;

    @Override
    public void setADMonitorListener(ITGADMonitorListener listener) {
        this.monitorListener = listener;
    }

    @Override
    public boolean couldShow(TGSDKADConfig adconfig) {
        // Readiness follows the shared resources: Award needs a rewarded video to be available,
        // while Video, Pop and CP all need the one interstitial to be ready.
        switch (adconfig.type){
            case TGAdType3rdAward:
                return IronSource.isRewardedVideoAvailable();
            case TGAdType3rdVideo:
            case TGAdType3rdPop:
            case TGAdType3rdCP:
                return IronSource.isInterstitialReady();
            default:
                TGSDKUtil.warning(name() + " not support ["+adconfig.scene+"] AD type");
                return false;
        }
    }

    @Override
    public TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig adconfig) {
        // No flow placement is offered, so callers always get null.
        return null;
    }

    @Override
    public void reloadAd(Activity activity, TGSDKAD tgsdkad) {
    }

    private InterstitialListener interstitialListener = new InterstitialListener() {
        @Override
        public void onInterstitialAdReady() {
            TGSDKUtil.debug("Ironsource onInterstitialAdReady");
            // The single interstitial serves both Video and Pop/CP configs, so one ready event
            // reports both load kinds.
            if (preloadListener != null){
                preloadListener.onInterstitialVideoLoaded(name());
                preloadListener.onInterstitialLoaded(name());
            }
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError error) {
            TGSDKUtil.debug("Ironsource onInterstitialAdLoadFailed : "+error.getErrorMessage());
            // Load failures go only to the monitor listener; the ad listener hears nothing until a
            // show is attempted.
            if (monitorListener != null) {
                monitorListener.onADFetchFailed(name(),error.getErrorMessage());
            }
        }

        @Override
        public void onInterstitialAdOpened() {
            TGSDKUtil.debug("Ironsource onInterstitialAdOpened");
        }

        @Override
        public void onInterstitialAdClosed() {
            TGSDKUtil.debug("Ironsource onInterstitialAdClosed");
            // Completion is reported only for Video shows, and every interstitial close reports no
            // reward.
            if (monitorListener != null && playVideo) {
                monitorListener.onADComplete(showScene,name());
            }
            // Cleared so a later Pop or CP close is not reported as a completed video.
            playVideo = false;
            if (itgadListener != null)
                itgadListener.onADClose(showScene,name(),false);
            // Repeats the call that preload makes, after the close has been reported.
            IronSource.loadInterstitial();
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
            TGSDKUtil.debug("Ironsource onInterstitialAdShowSucceeded");
            if (itgadListener != null)
                itgadListener.onShowSuccess(showScene,name());
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError error) {
            TGSDKUtil.debug("Ironsource onInterstitialAdShowFailed : "+ error.getErrorMessage());
            if (itgadListener != null)
                itgadListener.onShowFailed(showScene,name(),error.getErrorMessage());
        }

        @Override
        public void onInterstitialAdClicked() {
            TGSDKUtil.debug("Ironsource onInterstitialAdClicked");
            if (itgadListener != null)
                itgadListener.onADClick(showScene,name());
        }
    };

    private RewardedVideoListener rewardedListener = new RewardedVideoListener() {
        @Override
        public void onRewardedVideoAdOpened() {
            TGSDKUtil.debug("Ironsource onRewardedVideoAdStarted");
            if (itgadListener != null)
                itgadListener.onShowSuccess(showScene,name());
        }

        @Override
        public void onRewardedVideoAdClosed() {
            TGSDKUtil.debug("Ironsource onRewardedVideoAdClosed");
            // An award reaches the monitor only when the reward callback has fired since this show
            // started. The close always carries the same flag, for example false when the user
            // leaves before the reward.
            if (couldReward && monitorListener != null)
                monitorListener.onADAward(couldReward,name());
            if (itgadListener != null)
                itgadListener.onADClose(showScene,name(),couldReward);
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            TGSDKUtil.debug("Ironsource onRewardedVideoAvailabilityChanged : " + String.valueOf(available));
            // Only a change to available is reported; a loss of availability is just logged.
            if (preloadListener != null && available){
                preloadListener.onAwardVideoLoaded(name());
            }
        }

        @Override
        public void onRewardedVideoAdStarted() {
            TGSDKUtil.debug("Ironsource onRewardedVideoAdStarted");
        }

        @Override
        public void onRewardedVideoAdEnded() {
            TGSDKUtil.debug("Ironsource onRewardedVideoAdEnded");
        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            TGSDKUtil.debug("Ironsource onRewardedVideoAdRewarded");
            // Marks the reward for the following close callback and reports the ad as completed to
            // the monitor.
            couldReward = true;
            if (monitorListener != null)
                monitorListener.onADComplete(showScene, name());
        }

        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError error) {
            TGSDKUtil.debug("Ironsource onRewardedVideoAdShowFailed : " + error.getErrorMessage());
            if (itgadListener != null)
                itgadListener.onShowFailed(showScene,name(),error.getErrorMessage());
        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            TGSDKUtil.debug("Ironsource onRewardedVideoAdClicked");
            if (itgadListener != null)
                itgadListener.onADClick(showScene,name());
        }
    };
}
