/*
 * Adapts the AdColony SDK to the TGSDK ad-network interface. preload checks Google Play services
 * through reflection, configures AdColony once with zone ids read from promo settings, and asks
 * for one interstitial per configured zone. Filled ads land in one of three slots chosen by zone
 * id, and couldShow and show read those slots by config.type. One shared interstitial listener
 * turns playback events into ad-listener and monitor-listener calls, with showScene and
 * couldReward carrying per-show state from show through onClosed. preload must run first, because
 * the zone ids, adOptions and the reward listener are set only there.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADFlow;

import java.lang.reflect.Method;

/**
 * Wraps AdColony behind the TGSDK ad interface. It keeps one cached ad for each of three zone ids
 * (reward, video and interstitial). Callbacks are routed to a slot by comparing ad.getZoneID()
 * with those ids.
 */
public class TGSDKADAdcolony extends TGSDKADAdcolonyVersion {
    /**
     * Dialog options built in preload and passed to every requestInterstitial call in this class;
     * it stays null until preload reaches the configure step.
     */
    private AdColonyAdOptions adOptions;
    /**
     * Receives show, click and close events; it is set by setADListener and may stay null, so each
     * use is guarded.
     */
    private ITGADListener listener = null;
    /**
     * Holds the last non-null listener given to preload; a later call with null does not clear it.
     */
    private ITGPreloadListener preloadListener = null;
    /**
     * Receives award, completion and fetch-failure reports; each use is guarded because it may
     * never be set.
     */
    private ITGADMonitorListener monitorListener = null;

    /**
     * Filled by onRequestFilled according to zone id. Each slot stays null until a fill arrives
     * and is replaced, never cleared, by later fills.
     */
    private AdColonyInterstitial rewardAD;
    private AdColonyInterstitial videoAD;
    private AdColonyInterstitial interstitialAD;

    private String incentivizedZoneId = null;
    private String interstitialZoneId = null;
    private String videoZoneId = null;

    /**
     * Set before the Play services check runs, so a failed check or a thrown exception still stops
     * every later preload from configuring AdColony.
     */
    private boolean hasInited = false;
    /**
     * Reset to false in show, then set by onReward, onClicked or onLeftApplication; onClosed reads
     * it to decide the reward flag it reports.
     */
    private boolean couldReward = false;
    private boolean first = false;
    private boolean second = false;
    /**
     * Scene of the current show, handed to listener callbacks; onClosed resets it to empty only
     * when an ad listener is set.
     */
    private String showScene = "";

    /**
     * Probes for the advertising-id client class through this class's loader; a missing class logs
     * a warning and yields false instead of throwing.
     */
    private boolean checkGMS() {
        ClassLoader cl = TGSDKADAdcolony.class.getClassLoader();
        try {
            cl.loadClass("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            return true;
        } catch ( ClassNotFoundException ex ){
            TGSDKUtil.warning("AdColony require Google Play Service Library to run");
            return false;
        }
    }

    /**
     * Passes only if the Play services class loads and both AdColony activities pass the factory
     * check; && stops at the first failure.
     */
    @Override
    public boolean checkADSDK(final TGSDKAD ad) {
        return checkGMS()
                && TGSDKADSDKFactory.checkADSDKActivity(name(), "com.adcolony.sdk.AdColonyInterstitialActivity")
                && TGSDKADSDKFactory.checkADSDKActivity(name(), "com.adcolony.sdk.AdColonyAdViewActivity");
    }

    @Override
    public boolean checkParams(final TGSDKAD ad) {
        // Only the app id and the incentivized zone id are required here; the interstitial and
        // video zones are optional because preload picks a configure overload that leaves out any
        // empty one.
        return TGSDKADSDKFactory.checkADSDKParams(name(), "AdcolonyAppId")
            && TGSDKADSDKFactory.checkADSDKParams(name(), "AdcolonyIncentivizedZoneId")
            && checkADSDK(ad);
    }

    @Override
    public String name() {
        return "adcolony";
    }

    @Override
    public String platformId() {
        return "4";
    }

    @Override
    public void init(final TGSDKAD ad) {
    }

    @Override
    public void preload(final Activity current, final TGSDKAD ad, final TGSDKADConfig config, final ITGPreloadListener listener) {
        if (null != listener) {
            preloadListener = listener;
        }

        if (false == hasInited) {
            hasInited = true;

            // Any failure in the reflective lookup or call, including a missing class, ends
            // preload with AdColony unconfigured, and since hasInited is already true it is not
            // retried.
            try {
                Class playService = Class.forName("com.google.android.gms.common.GoogleApiAvailability");
                Class playServiceLight = Class.forName("com.google.android.gms.common.GoogleApiAvailabilityLight");
                Method availabilityCheck = null;
                Object availability = null;

                if ( null != playService ) {
                    availabilityCheck = playService.getMethod("isGooglePlayServicesAvailable", new Class[] {Context.class});
                    Method instanceMethod = playService.getMethod("getInstance");
                    availability = instanceMethod.invoke(null);
                } else if ( null != playServiceLight ) {
                    availabilityCheck = playServiceLight.getMethod("isGooglePlayServicesAvailable", new Class[] {Context.class});
                    Method instanceMethod = playServiceLight.getMethod("getInstance");
                    availability = instanceMethod.invoke(null);
                } else {
                    return;
                }

                // Only a status of 0 lets setup continue; any other value returns before
                // configure.
                int status = (int)availabilityCheck.invoke(availability, current);
                if ( 0 != status ) {
                    return;
                }
            } catch ( Throwable t ) {
                return;
            }

            final String appId = ad.getFromSGPROMO("AdcolonyAppId");

            // These are kept in fields because every callback tells the ad kinds apart by matching
            // ad.getZoneID() against them. Null or empty ids are simply never requested.
            interstitialZoneId = ad.getFromSGPROMO("AdcolonyInterstitialZoneId");
            incentivizedZoneId = ad.getFromSGPROMO("AdcolonyIncentivizedZoneId");
            videoZoneId = ad.getFromSGPROMO("AdcolonyVideoZoneId");

            AdColonyAppOptions options = new AdColonyAppOptions();
            options.setAppVersion(version());
            options.setUserID(TGSDK.getInstance().tgid);

            // Consent is passed on only when the stored status is non-empty: "yes" maps to "1",
            // and any other value, such as "no", maps to "0".
            String consent = TGSDK.getUserGDPRConsentStatus();
            if (TextUtils.isEmpty(consent) == false) {
                options.setGDPRRequired(true);
                options.setGDPRConsentString("yes".equals(consent) ? "1" : "0");
            }

            // The overload is picked by which optional zones are present, so an empty id is never
            // passed. For example, with the interstitial id set and the video id empty, only the
            // incentivized and interstitial ids go to configure.
            if (false == TextUtils.isEmpty(interstitialZoneId) && false == TextUtils.isEmpty(videoZoneId)) {
                AdColony.configure(current, options, appId, incentivizedZoneId, interstitialZoneId, videoZoneId);
            } else if (false == TextUtils.isEmpty(interstitialZoneId)) {
                AdColony.configure(current, options, appId, incentivizedZoneId, interstitialZoneId);
            } else if (false == TextUtils.isEmpty(videoZoneId)) {
                AdColony.configure(current, options, appId, incentivizedZoneId, videoZoneId);
            } else {
                AdColony.configure(current, options, appId, incentivizedZoneId);
            }

            final String confirmationDialog = ad.getFromSGPROMO("AdcolonyEnableConfirmationDialog");
            final String resultsDialog = ad.getFromSGPROMO("AdcolonyEnableResultsDialog");

            // Each dialog is enabled only when its setting equals "yes", ignoring case; null or
            // any other value leaves it off.
            AdColonyAdOptions dialogOptions = new AdColonyAdOptions();
            dialogOptions.enableConfirmationDialog((null != confirmationDialog) && "yes".equalsIgnoreCase(confirmationDialog));
            dialogOptions.enableResultsDialog((null != resultsDialog) && "yes".equalsIgnoreCase(resultsDialog));

            adOptions = dialogOptions;
            // Registered here so that onReward can set couldReward during playback.
            AdColony.setRewardListener(rewardListener);

            // The first round of requests goes out right after configure; later rounds come from
            // onResume and from the close and expire callbacks.
            reloadAd(current, ad);
        }
    }

    @Override
    public void show(final Activity current, final TGSDKAD ad, final TGSDKADConfig config) {
        // couldShow returns true only when the slot for this type is non-null, so valid.show() below
        // never gets a null. Unsupported types return from the default branch first.
        if(true == couldShow(config)) {
            AdColonyInterstitial valid = null;

            // Both are set before valid.show() so that onOpened and the later callbacks report
            // this scene and start from a fresh reward state.
            showScene = config.scene;
            couldReward = false;

            switch (config.type) {
                case TGAdType3rdAward:
                    valid = rewardAD;
                    break;
                case TGAdType3rdVideo:
                    valid = videoAD;
                    break;
                case TGAdType3rdPop:
                case TGAdType3rdCP:
                    valid = interstitialAD;
                    break;
                default:
                    return ;
            }

            valid.show();
        } else {
            // Nothing is requested here, so a missing slot fills again only through reloadAd or
            // the listener callbacks.
            if(null != listener){
                listener.onShowFailed(config.scene, name(), "not ready");
            }
        }
    }

    @Override
    public TGSDKADFlow.AdFlow checkPrice(final TGSDKADConfig config) {
        // Returns null for every config, so this network offers no price flow.
        return null;
    }

    @Override
    public boolean couldShow(final TGSDKADConfig config) {
        // Pop and CP share the interstitial slot. An ad counts as ready only while isExpired() is
        // false, so an expired ad held in its slot still makes this return false.
        boolean valid = false;
        switch (config.type) {
            case TGAdType3rdVideo:
                valid = null != videoAD && false == videoAD.isExpired();
                break;
            case TGAdType3rdAward:
                valid = null != rewardAD && false == rewardAD.isExpired();
                break;
            case TGAdType3rdPop:
            case TGAdType3rdCP:
                valid = null != interstitialAD && false == interstitialAD.isExpired();
                break;
            default:
                TGSDKUtil.warning(name() + " not support ["+config.scene+"] AD type");
                return false;
        }

        return valid;
    }

    /**
     * Preloading의 callback
     */
    private AdColonyInterstitialListener interstitialListener = new AdColonyInterstitialListener() {
        @Override
        public void onAudioStarted(AdColonyInterstitial ad) {
            TGSDKUtil.debug("Adcolony onAudioStarted " + ad.getZoneID());
        }

        @Override
        public void onAudioStopped(AdColonyInterstitial ad) {
            TGSDKUtil.debug("Adcolony onAudioStopped " + ad.getZoneID());
        }

        @Override
        public void onClicked(AdColonyInterstitial ad) {
            // couldReward is shared by every zone, so a click on any ad sets it until the next
            // show resets it.
            couldReward = true;
            TGSDKUtil.debug("Adcolony onClicked " + ad.getZoneID());
            if ( null != listener ) {
                listener.onADClick(showScene, name());
            }
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            TGSDKUtil.debug("Adcolony onClosed " + ad.getZoneID());
            // A new ad is requested for the same zone only when isExpired() returns true.
            if (ad.isExpired()) {
                AdColony.requestInterstitial(ad.getZoneID(), interstitialListener, adOptions);
            }

            // The monitor hears about every incentivized close, with couldReward as the outcome,
            // whether or not a reward was earned.
            if ( null != monitorListener && ad.getZoneID().equals(incentivizedZoneId)) {
                monitorListener.onADAward(couldReward, name());
            }

            if ( null != listener ) {
                // Completion is reported only when the ad listener is also set, and only for the
                // video and incentivized zones; interstitial closes skip it.
                if (null != monitorListener && (ad.getZoneID().equals(videoZoneId) ||
                        ad.getZoneID().equals(incentivizedZoneId))) {
                    monitorListener.onADComplete(showScene, name());
                }
                // Only the incentivized zone can close with a reward; a click on another ad does not.
                listener.onADClose(showScene, name(), couldReward && ad.getZoneID().equals(incentivizedZoneId));
                // Cleared only inside this branch, so without an ad listener the last scene stays
                // in place.
                showScene = "";
            }
        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            TGSDKUtil.warning("Adcolony onExpiring " + ad.getZoneID());
            // Asks for a replacement while the old ad is still held; the slot changes only when
            // the new fill reaches onRequestFilled.
            AdColony.requestInterstitial(ad.getZoneID(), interstitialListener, adOptions);
        }

        @Override
        public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
            TGSDKUtil.debug("Adcolony onIAPEvent " + ad.getZoneID() + ", "
                    + product_id + ", " + String.valueOf(engagement_type));
        }

        @Override
        public void onLeftApplication(AdColonyInterstitial ad) {
            // Leaving the app during an ad sets the reward flag just as a click does.
            couldReward = true;
            TGSDKUtil.debug("Adcolony onLeftApplication " + ad.getZoneID());
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            TGSDKUtil.debug("Adcolony onOpened " + ad.getZoneID());
            // onShowSuccess fires on open rather than from show, so a show call whose ad never
            // opens reports no success.
            if (null != listener) {
                listener.onShowSuccess(showScene, name());
            }
        }

        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            TGSDKUtil.debug("Adcolony onRequestFilled " + ad.getZoneID());

            // Zone ids are matched in the order incentivized, video, interstitial, so when two
            // settings share an id the first match wins; for example, equal video and interstitial
            // ids fill only videoAD. A fill whose zone matches none of the ids is stored nowhere
            // and reported to no one.
            if (ad.getZoneID().equals(incentivizedZoneId)) {
                rewardAD = ad;
            } else if (ad.getZoneID().equals(videoZoneId)) {
                videoAD = ad;
            } else if (ad.getZoneID().equals(interstitialZoneId)) {
                interstitialAD = ad;
            }
            
            if (null != preloadListener) {
                if (ad.getZoneID().equals(incentivizedZoneId)) {
                    preloadListener.onAwardVideoLoaded(name());
                } else if (ad.getZoneID().equals(videoZoneId)) {
                    preloadListener.onInterstitialVideoLoaded(name());
                } else if (ad.getZoneID().equals(interstitialZoneId)) {
                    preloadListener.onInterstitialLoaded(name());
                }
            }
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            TGSDKUtil.warning("Adcolony onRequestNotFilled " + zone.getZoneID());
            // The failure goes only to the monitor listener; the slot keeps any older ad, and no
            // retry is made here.
            if (null != monitorListener) {
                monitorListener.onADFetchFailed(name(), zone.getZoneID());
            }
        }
    };

    /**
     * The reward amount is only logged; this callback just raises couldReward, and onClosed
     * decides whether the reward counts.
     */
    private AdColonyRewardListener rewardListener = new AdColonyRewardListener() {
        @Override
        public void onReward(AdColonyReward reward) {
            TGSDKUtil.debug("Adcolony onReward " + reward.getRewardAmount());
            couldReward = true;
        }
    };

    /**
     * A zone is requested only when its id is non-empty and its slot is null or its isExpired()
     * returns true, so a held ad is not re-requested. Before preload all ids are null, so nothing
     * happens.
     */
    @Override
    public void reloadAd(final Activity current, final TGSDKAD ad) {
        if ( false == TextUtils.isEmpty(interstitialZoneId)
                && (null == interstitialAD || interstitialAD.isExpired()) ) {
            AdColony.requestInterstitial(interstitialZoneId, interstitialListener, adOptions);
        }

        if ( false == TextUtils.isEmpty(videoZoneId)
                && (null == videoAD || videoAD.isExpired()) ) {
            AdColony.requestInterstitial(videoZoneId, interstitialListener, adOptions);
        }

        if ( false == TextUtils.isEmpty(incentivizedZoneId)
                && (null == rewardAD || rewardAD.isExpired()) ) {
            AdColony.requestInterstitial(incentivizedZoneId, interstitialListener, adOptions);
        }
    }

    @Override
    public void cleanCache() {
        // No cache is kept beyond the three slots, and they are left untouched.
        TGSDKUtil.debug(name() + " not support cleanCache");
        return ;
    }

    @Override
    public void setADListener(final ITGADListener listener) {
        this.listener = listener;
    }

    @Override
    public void setADMonitorListener(final ITGADMonitorListener listener) {
        this.monitorListener = listener;
    }

    @Override
    public void onActivityResult(final Activity current, int requestCode, int resultCode, Intent data) {
        return ;
    }

    @Override
    public void onRequestPermissionsResult(final Activity current, int requestCode, String permissions[], int[] grantResults) {
        return ;
    }

    @Override
    public void onStart(final Activity current) {
        return ;
    }

    @Override
    public void onStop(final Activity current) {
        return ;
    }

    @Override
    public void back(final Activity current) {
        return ;
    }

    @Override
    public void onDestroy(final Activity current) {
        return ;
    }

    @Override
    public void onResume(final Activity current) {
        // Each resume retries missing or expired zones. ad is passed as null because reloadAd
        // never reads it.
        reloadAd(current, null);
        return ;
    }

    @Override
    public void onPause(final Activity current) {
    }

    @Override
    public void closeBanner() {
        return ;
    }
}
