/*
 * Adapts the Garleno ad SDK to the TGSDK ad interface for three formats: card interstitials
 * (serving both the pop and CP types), interstitial videos and rewarded videos. The first preload
 * sets up the SDK from the promo config and the user's GDPR and age-restriction settings. Each
 * preload then creates the ad object for its type on first use and loads it. couldShow and show
 * play only objects that report loaded. Each format has its own SDK callback object, which passes
 * SDK events on to the ad, preload and monitor listeners, tagged with the scene stored by the
 * latest show. After an ad ends, its callback starts the next load itself, but a type can never be
 * shown until preload has run for it once.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADFlow;
import com.garleno.sdk.AdError;
import com.garleno.sdk.callback.CardAd;
import com.garleno.sdk.callback.RewardedVideoAd;
import com.garleno.sdk.callback.VideoAd;
import com.garleno.sdk.Garleno;

/**
 * Holds one SDK ad object per format plus the three listeners, all shared with the callback
 * objects below, which read these fields each time an event arrives.
 */
public class TGSDKADGarleno extends TGSDKADGarlenoVersion {
    /**
     * Receives click, show success, show failure and close events; it stays null until
     * setADListener is given a non-null value, and every use checks for null first.
     */
    private ITGADListener listener = null;
    /**
     * Told of each successful load for its format, including the reloads started from onAdEnded,
     * so it can fire more than once per preload call.
     */
    private ITGPreloadListener preloadListener = null;
    /**
     * Receives fetch failures, video completion, skips and the award result; null-checked like the
     * other listeners.
     */
    private ITGADMonitorListener monitorListener = null;

    private boolean hasCalledRewardEvent = false;
    /**
     * Reset to false by each show and set true only by the rewarded callback's onRewarded; read
     * when the rewarded ad ends.
     */
    private boolean couldReward = false;
    /**
     * Guards the one-time SDK setup in preload; it is set before Garleno.init runs, so a failing
     * setup is not retried on later preloads.
     */
    private boolean hasInited = false;

    /**
     * Scene of the most recent show call, empty until the first one; events from every format
     * report this value rather than the scene their own ad was shown with.
     */
    private String showScene = "";

    /**
     * One card ad object serves both TGAdType3rdPop and TGAdType3rdCP; like the two video fields
     * it stays null until a preload with a non-empty id creates it.
     */
    private CardAd interstitialAd;
    private VideoAd interstitialVideoAd;
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Card callbacks map SDK events onto listener calls; card show, card close and leaving the
     * application are only logged.
     */
    private CardAd.CardListener interstitialAdListener = new CardAd.CardListener() {
        public void onAdClick(String placementId) {
            TGSDKUtil.debug("Yoappi InterstitialAdListener onAdClick: "+placementId);
            if(listener != null)
                listener.onADClick(showScene, name());
        }

        @Override
        public void onAdEnded(String placementId) {
            TGSDKUtil.debug("Garleno InterstitialAdListener onAdEnded: "+placementId);

            // reload the ad once it has finished
            if(interstitialAd != null)interstitialAd.load();
            // Cards never reward, so close is always reported with the reward flag false.
            if(listener!=null)listener.onADClose(showScene, name(), false);

        }

        @Override
        public void onAdLeftApplication(String placementId) {
            TGSDKUtil.debug("Yoappi InterstitialAdListener onAdLeftApplication: "+placementId);

        }

        @Override
        public void onAdStarted(String placementId) {
            TGSDKUtil.debug("Garleno InterstitialAdListener onAdStarted: "+placementId);
            if(listener != null)
                listener.onShowSuccess(showScene, name());

        }

        public void onCardClose(String placementId) {
            TGSDKUtil.debug("Yoappi InterstitialAdListener onCardClose: "+placementId);

        }

        @Override
        public void onCardShow(String placementId) {
            TGSDKUtil.debug("Yoappi InterstitialAdListener onCardShow: "+placementId);

        }

        @Override
        public void onLoadFailure(String placementId, AdError errorCode, Exception exception) {
            // Message is the error name, " : ", then the exception's localized message, or nothing
            // when there is no exception; NO_FILL with a null exception gives "NO_FILL : ".
            String message = getYaErrorByCode(errorCode) + " : "+(exception != null ? exception.getLocalizedMessage(): "");
            TGSDKUtil.debug("Garleno InterstitialAdListener onLoadFailure: "+message);
            // Load failures go only to the monitor listener; no onShowFailed is sent, since no
            // show is waiting on this load.
            if(monitorListener!=null)monitorListener.onADFetchFailed(name(), message);


        }

        @Override
        public void onLoadSuccess(String placementId) {
            TGSDKUtil.debug("Yoappi InterstitialAdListener onLoadSuccess: "+placementId);
            if(preloadListener != null)
                preloadListener.onInterstitialLoaded(name());

        }

        @Override
        public void onShowFailure(String placementId, AdError errorCode, Exception exception) {
            String message = getYaErrorByCode(errorCode) + " : "+(exception != null ? exception.getLocalizedMessage(): "");
            TGSDKUtil.debug("Garleno InterstitialAdListener onShowFailure: "+message);
            // Show failures use the stored scene from the show call that started this ad.
            if(listener != null)
                listener.onShowFailed(showScene, name(), message);
        }
    };
    /**
     * Interstitial video callbacks mirror the card ones and also forward video end and skip events
     * to the monitor listener.
     */
    private VideoAd.VideoListener interstitialVideoAdListener = new VideoAd.VideoListener() {
        public void onAdClick(String placementId) {
            TGSDKUtil.debug("Yoappi InterstitialVideoAdListener onCardClick: "+placementId);
            if(listener != null)
                listener.onADClick(showScene, name());

        }

        @Override
        public void onAdEnded(String placementId) {
            TGSDKUtil.debug("Yoappi InterstitialVideoAdListener onAdEnded: "+placementId);
            // Starting the next load before the close report lets a later couldShow succeed once
            // the SDK finishes loading, without another preload.
            if(interstitialVideoAd != null)interstitialVideoAd.load();
            // This format never rewards, so close always passes false even when the video played
            // to the end.
            if(listener!=null)listener.onADClose(showScene, name(), false);
        }

        @Override
        public void onAdLeftApplication(String placementId) {
            TGSDKUtil.debug("Yoappi InterstitialVideoAdListener onAdLeftApplication: "+placementId);

        }

        @Override
        public void onAdStarted(String placementId) {
            TGSDKUtil.debug("Yoappi InterstitialVideoAdListener onAdStarted: "+placementId);
            if(listener != null)
                listener.onShowSuccess(showScene, name());

        }

        public void onCardClose(String placementId) {
            TGSDKUtil.debug("Yoappi InterstitialVideoAdListener onCardClose: "+placementId);

        }

        @Override
        public void onCardShow(String placementId) {
            TGSDKUtil.debug("Yoappi InterstitialVideoAdListener onCardShow: "+placementId);

        }

        @Override
        public void onLoadFailure(String placementId, AdError errorCode, Exception exception) {
            String message = getYaErrorByCode(errorCode) + " : "+(exception != null ? exception.getLocalizedMessage(): "");
            TGSDKUtil.debug("Yoappi InterstitialVideoAdListener onLoadFailure: "+message);
            if(monitorListener!=null)monitorListener.onADFetchFailed(name(), message);

        }

        @Override
        public void onLoadSuccess(String placementId) {
            TGSDKUtil.debug("Yoappi InterstitialVideoAdListener onLoadSuccess: "+placementId);
            if(preloadListener != null)
                preloadListener.onInterstitialVideoLoaded(name());

        }

        @Override
        public void onShowFailure(String placementId, AdError errorCode, Exception exception) {
            String message = getYaErrorByCode(errorCode) + " : "+(exception != null ? exception.getLocalizedMessage(): "");
            TGSDKUtil.debug("Yoappi InterstitialVideoAdListener onShowFailure: "+message);
            if(listener != null)
                listener.onShowFailed(showScene, name(), message);

        }

        @Override
        public void onVideoEnd(String placementId) {
            TGSDKUtil.debug("Yoappi InterstitialVideoAdListener onVideoEnd: "+placementId);
            // Completion goes to the monitor listener only; the ad listener hears nothing until
            // onAdEnded.
            if(monitorListener!=null)monitorListener.onADComplete(showScene, name());

        }

        @Override
        public void onVideoSkipped(String placementId, int time) {
            TGSDKUtil.debug("Yoappi InterstitialVideoAdListener onVideoSkipped: "+placementId);
            // The skip time the SDK passes is logged neither here nor forwarded; only the skip
            // itself is reported.
            if(monitorListener!=null)monitorListener.onADSkip(name());
        }

        public void onVideoStart(String placementId) {
            TGSDKUtil.debug("Yoappi InterstitialVideoAdListener onVideoStart: "+placementId);

        }
    };
    /**
     * Rewarded callbacks: onRewarded flips couldReward, and onAdEnded reports that flag both as
     * the award result and as the close's reward flag.
     */
    private RewardedVideoAd.RewardedListener rewardedVideoAdListener = new RewardedVideoAd.RewardedListener() {
        public void onAdClick(String placementId) {
            TGSDKUtil.debug("Garleno RewardedVideoAdListener onCardClick: "+placementId);
            if(listener != null)
                listener.onADClick(showScene, name());

        }

        @Override
        public void onAdEnded(String placementId) {
            TGSDKUtil.debug("Garleno RewardedVideoAdListener onAdEnded: "+placementId);

            // The next load starts before the reports below; couldReward is not cleared here, only
            // by the next show.
            if(rewardedVideoAd != null)rewardedVideoAd.load();
            // A video skipped or closed before onRewarded fires reports false here.
            if(monitorListener!=null)monitorListener.onADAward(couldReward, name());
            // couldReward is false from show() onward and becomes true only through onRewarded, so
            // this reports whether the ad rewarded during this showing.
            if(listener!=null)listener.onADClose(showScene, name(), couldReward);

        }

        @Override
        public void onAdLeftApplication(String placementId) {
            TGSDKUtil.debug("Garleno RewardedVideoAdListener onAdLeftApplication: "+placementId);
        }

        @Override
        public void onAdStarted(String placementId) {
            TGSDKUtil.debug("Garleno RewardedVideoAdListener onAdStarted: "+placementId);
            if(listener != null)
                listener.onShowSuccess(showScene, name());
        }


        public void onCardClose(String placementId) {
            TGSDKUtil.debug("Garleno RewardedVideoAdListener onCardClose: "+placementId);

        }

        @Override
        public void onCardShow(String placementId) {
            TGSDKUtil.debug("Garleno RewardedVideoAdListener onCardShow: "+placementId);

        }

        @Override
        public void onLoadFailure(String placementId, AdError errorCode, Exception exception) {
            String message = getYaErrorByCode(errorCode) + " : "+(exception != null ? exception.getLocalizedMessage(): "");
            TGSDKUtil.debug("Garleno RewardedVideoAdListener onLoadFailure: "+message);
            if(monitorListener!=null)monitorListener.onADFetchFailed(name(), message);

        }

        @Override
        public void onLoadSuccess(String placementId) {
            TGSDKUtil.debug("Garleno RewardedVideoAdListener onLoadSuccess: "+placementId);
            if(preloadListener != null)
                preloadListener.onAwardVideoLoaded(name());

        }
        @Override
        public void onRewarded(String placementId) {
            TGSDKUtil.debug("Garleno RewardedVideoAdListener onRewarded: "+placementId);
            // The only place the reward flag becomes true.
            couldReward = true;

        }
        @Override
        public void onShowFailure(String placementId, AdError errorCode, Exception exception) {
            String message = getYaErrorByCode(errorCode) + " : "+(exception != null ? exception.getLocalizedMessage(): "");
            TGSDKUtil.debug("Garleno RewardedVideoAdListener onShowFailure: "+message);
            if(listener != null)
                listener.onShowFailed(showScene, name(), message);

        }

        @Override
        public void onVideoEnd(String placementId) {
            TGSDKUtil.debug("Garleno RewardedVideoAdListener onVideoEnd: "+placementId);
            if(monitorListener!=null)monitorListener.onADComplete(showScene, name());
        }

        @Override
        public void onVideoSkipped(String placementId, int time) {
            TGSDKUtil.debug("Garleno RewardedVideoAdListener onVideoSkipped: "+placementId + ", "+String.valueOf(time));
            if(monitorListener!=null)monitorListener.onADSkip(name());

        }

        public void onVideoStart(String placementId) {
            TGSDKUtil.debug("Garleno RewardedVideoAdListener onVideoStart: "+placementId);

        }
    };

    /**
     * Turns each listed AdError into its constant's name; any other value yields "unknow". Used
     * only to build failure messages.
     */
    private String getYaErrorByCode(AdError errorCode) {
        switch (errorCode) {
            case PRELOAD_ERROR:
                return "PRELOAD_ERROR";
            case WARMING_UP:
                return "WARMING_UP";
            case AD_IS_ALREADY_SHOWING:
                return "AD_IS_ALREADY_SHOWING";
            case NO_FILL:
                return "NO_FILL";
            case NO_LOAD:
                return "NO_LOAD";
            case AD_UNIT_INACTIVE:
                return "AD_UNIT_INACTIVE";
            case INVALID_TOKEN:
                return "INVALID_TOKEN";
            case SERVER_ERROR:
                return "SERVER_ERROR";
            case PLAYBACK_ERROR:
                return "PLAYBACK_ERROR";
            case OTHER:
                return "OTHER";
            default:
                return "unknow";
        }
    }

    @Override
    public String name() {
        // This name tags every listener event and is the key for the factory's SDK and parameter
        // checks.
        return "garleno";
    }

    @Override
    public String platformId() {
        return "37";
    }

    @Override
    public void init(TGSDKAD tgsdkad) {
    }

    @Override
    public boolean checkADSDK(TGSDKAD tgsdkad) {
        // Asks the factory whether the SDK's AdActivity class, given by name, is available for
        // this adapter.
        return TGSDKADSDKFactory.checkADSDKActivity(name(), "com.garleno.sdk.AdActivity");
    }

    @Override
    public boolean checkParams(TGSDKAD tgsdkad) {
        // The token parameter must be present; because of &&, the activity check runs only when
        // this passes.
        boolean flag = TGSDKADSDKFactory.checkADSDKParams(name(), "GarlenoAppToken");

        return flag&&checkADSDK(tgsdkad);
    }

    @Override
    public TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig adConfig) {
        // No price-based flow is offered; callers get null.
        return null;
    }

    /**
     * The SDK cache is not cleared; the call only logs.
     */
    @Override
    public void cleanCache() {
        TGSDKUtil.debug(name()+" not support cleanCache");
    }

    @Override
    public boolean couldShow(TGSDKADConfig adConfig) {
        // True only when the type's object exists and reports loaded; for example a TGAdType3rdPop
        // request with interstitialAd still null returns false. Native and other types log a
        // warning and return false.
        boolean flag = false;

        switch (adConfig.type) {
            case TGAdType3rdVideo:{
                if (interstitialVideoAd!=null&&interstitialVideoAd.isLoaded())flag = true;
                }
                break;
            case TGAdType3rdAward: {
                if(rewardedVideoAd!=null&&rewardedVideoAd.isLoaded())flag = true;
                }
                break;
            case TGAdType3rdCP:
            case TGAdType3rdPop: {
                if(interstitialAd!=null&&interstitialAd.isLoaded())flag = true;
                }
                break;
            default:
                TGSDKUtil.warning(name()+" not support ["+adConfig.scene+"] AD type");
                break;
        }
        return flag;
    }

    /**
     * Nothing happens here; loading is driven by preload and by the onAdEnded reloads.
     */
    @Override
    public void reloadAd(Activity activity, TGSDKAD tgsdkad) {

    }

    @Override
    public void setADListener(ITGADListener itgadListener) {
        // A null argument is ignored and the previous listener kept, so a listener cannot be
        // cleared through this method.
        if(itgadListener != null)
            listener = itgadListener;
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener itgadMonitorListener) {
        if(itgadMonitorListener != null)
            monitorListener = itgadMonitorListener;
    }

    @Override
    public void show(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig adConfig) {
        hasCalledRewardEvent = false;
        // Clearing the flag stops a reward earned in an earlier showing from being reported for
        // this one.
        couldReward = false;

        // Stored before the switch so callbacks raised by this show already carry the new scene.
        showScene = adConfig.scene;
        String message = "";
        switch (adConfig.type) {
            case TGAdType3rdVideo:{
                // couldShow also checks the field for null, so show() is never called on a missing
                // object. If it returns false, show() reports the failure below.
                if(couldShow(adConfig)){
                    interstitialVideoAd.show();
                    return;
                }
                }
                message = "couldShow return false";
                break;
            case TGAdType3rdAward: {
                if(couldShow(adConfig)){
                    rewardedVideoAd.show();
                    return;
                }
                }
                message = "couldShow return false";
                break;
            case TGAdType3rdCP:
            case TGAdType3rdPop: {
                if(couldShow(adConfig)){
                    interstitialAd.show();
                    return;
                }
                }
                message = "couldShow return false";
                break;
            // Native, unknown and not-ready types fall through to a single onShowFailed call
            // below. A started show returns from inside the switch.
            case TGAdType3rdNative:
                message = "native not support";
                break;
            default:
                message = "unknow ad type";
                break;
        }

        // Reached only when no ad was started; it uses adConfig.scene, the same value just stored
        // in showScene.
        if(listener != null)
            listener.onShowFailed(adConfig.scene, name(), message);
    }

    @Override
    public void back(Activity activity) {

    }

    /**
     * There is no banner format here, so there is nothing to close.
     */
    @Override
    public void closeBanner() {

    }

    @Override
    public void preload(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig adConfig, ITGPreloadListener itgPreloadListener) {

        // A null listener keeps the earlier one; the field is shared by all types, so the latest
        // non-null listener gets every format's load events.
        if(itgPreloadListener != null)
            preloadListener = itgPreloadListener;

        // initialize the Garleno SDK once, with GDPR consent and age restriction
        if(!hasInited){
            hasInited = true;

            // Read from the same promo key that checkParams requires.
            String appToken = tgsdkad.getFromSGPROMO("GarlenoAppToken");
            String userGDPRConsentStatus = TGSDK.getUserGDPRConsentStatus();
            // Consent defaults to true; only the exact value "no" turns it off, and null, empty or
            // any other value keeps it on.
            boolean gdprConsent = true;
            if (!TextUtils.isEmpty(userGDPRConsentStatus) && "no".equals(userGDPRConsentStatus)){
                gdprConsent = false;
            }

            // The consent value is given both to init and to the instance setter right after.
            Garleno.init(activity, appToken, gdprConsent);
            Garleno.getInstance().setGdprConsent(gdprConsent);

            String isAgeRestrictedUser = TGSDK.getIsAgeRestrictedUser();
            // Age restriction is switched on only for the exact value "yes"; anything else sets it
            // off.
            if (!TextUtils.isEmpty(isAgeRestrictedUser) && "yes".equals(isAgeRestrictedUser)){
                Garleno.getInstance().setAgeRestricted(true);
            }else {
                Garleno.getInstance().setAgeRestricted(false);
            }
        }

        switch (adConfig.type) {
            case TGAdType3rdVideo: {
                String video_id = tgsdkad.getFromSGPROMO("GarlenoInterstitialVideoId");
                // The object is created once; a later preload loads it again while it is not
                // loaded (say after a failed load), and onAdEnded reloads it after a show. An empty
                // id leaves the field null, so couldShow stays false for this type.
                if(!TextUtils.isEmpty(video_id)) {
                    // The SDK placement id joins the app id and the configured id with an
                    // underscore; app id "abc" and configured id "v1" give "abc_v1".
                    video_id = TGSDK.getInstance().appID + "_" + video_id;
                    if(interstitialVideoAd == null) {
                        interstitialVideoAd = Garleno.getInstance().createVideoAd(video_id);
                        // The listener is attached once, at creation; later preloads reuse the
                        // same object and listener.
                        interstitialVideoAd.setListener(interstitialVideoAdListener);
                    }
                    if (!interstitialVideoAd.isLoaded()){
                        interstitialVideoAd.load();
                    }
                }
            }
            break;
            case TGAdType3rdAward: {
                // Same create-once, load-if-not-loaded pattern as the video case, keyed by the
                // rewarded id.
                String video_id = tgsdkad.getFromSGPROMO("GarlenoRewardedVideoId");
                if(!TextUtils.isEmpty(video_id)) {
                    video_id = TGSDK.getInstance().appID + "_" + video_id;
                    if(rewardedVideoAd == null) {
                        rewardedVideoAd = Garleno.getInstance().createRewardedVideoAd(video_id);
                        rewardedVideoAd.setListener(rewardedVideoAdListener);
                    }
                    if (!rewardedVideoAd.isLoaded()) {
                        rewardedVideoAd.load();
                    }
                }
            }
            break;
            case TGAdType3rdPop:
            case TGAdType3rdCP: {
                // Pop and CP share this id and object, so preloading either type loads the ad for
                // both.
                String interstitialId = tgsdkad.getFromSGPROMO("GarlenoInterstitialAdId");
                if(!TextUtils.isEmpty(interstitialId)) {
                    interstitialId = TGSDK.getInstance().appID + "_" + interstitialId;
                    if(interstitialAd == null) {
                        interstitialAd = Garleno.getInstance().createCardAd(interstitialId);
                        interstitialAd.setListener(interstitialAdListener);
                    }
                    if (!interstitialAd.isLoaded()){
                        interstitialAd.load();
                    }
                }
            }
            break;
            // Other types, native included, load nothing, so couldShow stays false for them.
            default:
                break;
        }

    }

    /**
     * This and the lifecycle methods below are empty; activity results, permissions and lifecycle
     * events are not passed to the SDK.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }
}
