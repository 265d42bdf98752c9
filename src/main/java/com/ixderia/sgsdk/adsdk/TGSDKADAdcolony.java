package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.adcolony.sdk.k;
import com.adcolony.sdk.l;
import com.adcolony.sdk.m;
import com.adcolony.sdk.q;
import com.adcolony.sdk.r;
import com.adcolony.sdk.v;
import com.adcolony.sdk.w;
import com.adcolony.sdk.x;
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
 * (reward, video and interstitial). Callbacks are routed to a slot by comparing ad.i() with those
 * ids.
 */
public class TGSDKADAdcolony extends TGSDKADAdcolonyVersion {
    private l adOptions;
    private ITGADListener listener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGADMonitorListener monitorListener = null;

    private q rewardAD;
    private q videoAD;
    private q interstitialAD;

    private String incentivizedZoneId = null;
    private String interstitialZoneId = null;
    private String videoZoneId = null;

    private boolean hasInited = false;
    private boolean couldReward = false;
    private boolean first = false;
    private boolean second = false;
    private String showScene = "";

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

    @Override
    public boolean checkADSDK(final TGSDKAD ad) {
        // The Play Services check runs first and logs a warning when the class cannot be loaded.
        // Both AdColony activities must also be declared.
        return checkGMS()
                && TGSDKADSDKFactory.checkADSDKActivity(name(), "com.adcolony.sdk.AdColonyInterstitialActivity")
                && TGSDKADSDKFactory.checkADSDKActivity(name(), "com.adcolony.sdk.AdColonyAdViewActivity");
    }

    @Override
    public boolean checkParams(final TGSDKAD ad) {
        // Only the app id and the incentivized zone are mandatory. The interstitial and video
        // zones are optional.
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

        // The flag is set before the Play Services check, so a missing library, a nonzero status
        // or a thrown error ends setup for good. Later preload calls only replace preloadListener.
        if (false == hasInited) {
            hasInited = true;

            try {
                Class PlayService = Class.forName("com.google.android.gms.common.GoogleApiAvailability");
                Class PlayServiceLight = Class.forName("com.google.android.gms.common.GoogleApiAvailabilityLight");
                Method result = null;
                Object status = null;

                if ( null != PlayService ) {
                    Method respMethod = PlayService.getMethod("isGooglePlayServicesAvailable", new Class[] {Context.class});
                    Method instanceMethod = PlayService.getMethod("getInstance");
                    status = instanceMethod.invoke(null);
                    result = respMethod;
                } else if ( null != PlayServiceLight ) {
                    Method respMethod = PlayServiceLight.getMethod("isGooglePlayServicesAvailable", new Class[] {Context.class});
                    Method instanceMethod = PlayServiceLight.getMethod("getInstance");
                    status = instanceMethod.invoke(null);
                    result = respMethod;
                } else {
                    return;
                }

                // Any status other than 0 (success) leaves the SDK unconfigured, and no ads are
                // ever requested.
                int ret = (int)result.invoke(status, current);
                if ( 0 != ret ) {
                    return;
                }
            } catch ( Throwable t ) {
                return;
            }

            final String AdcolonyAppId = ad.getFromSGPROMO("AdcolonyAppId");

            // These are kept in fields because every callback tells the ad kinds apart by matching
            // ad.i() against them. Null or empty ids are simply never requested.
            interstitialZoneId = ad.getFromSGPROMO("AdcolonyInterstitialZoneId");
            incentivizedZoneId = ad.getFromSGPROMO("AdcolonyIncentivizedZoneId");
            videoZoneId = ad.getFromSGPROMO("AdcolonyVideoZoneId");

            m options = new m();
            options.b(version());
            options.e(TGSDK.getInstance().tgid);

            String value = TGSDK.getUserGDPRConsentStatus();
            // With no stored consent value, no consent options are set. "yes" maps to "1", and any
            // other non-empty value, such as "no", maps to "0".
            if (TextUtils.isEmpty(value) == false) {
                options.a(true);
                options.c("yes".equals(value) ? "1" : "0");
            }

            // Only non-empty optional zones are registered. The incentivized zone is always passed
            // because checkParams requires it.
            if (false == TextUtils.isEmpty(interstitialZoneId) && false == TextUtils.isEmpty(videoZoneId)) {
                k.a(current, options, AdcolonyAppId, incentivizedZoneId, interstitialZoneId, videoZoneId);
            } else if (false == TextUtils.isEmpty(interstitialZoneId)) {
                k.a(current, options, AdcolonyAppId, incentivizedZoneId, interstitialZoneId);
            } else if (false == TextUtils.isEmpty(videoZoneId)) {
                k.a(current, options, AdcolonyAppId, incentivizedZoneId, videoZoneId);
            } else {
                k.a(current, options, AdcolonyAppId, incentivizedZoneId);
            }

            final String AdcolonyEnableConfirmationDialog = ad.getFromSGPROMO("AdcolonyEnableConfirmationDialog");
            final String AdcolonyEnableResultsDialog = ad.getFromSGPROMO("AdcolonyEnableResultsDialog");

            l options2 = new l();
            // A dialog is enabled only for a case-insensitive "yes". Null or any other value turns
            // it off.
            options2.a((null != AdcolonyEnableConfirmationDialog) && "yes".equalsIgnoreCase(AdcolonyEnableConfirmationDialog));
            options2.b((null != AdcolonyEnableResultsDialog) && "yes".equalsIgnoreCase(AdcolonyEnableResultsDialog));

            // This must be assigned before reloadAd, because every request passes adOptions.
            adOptions = options2;
            k.a(rewardListener);

            reloadAd(current, ad);
        }
    }

    @Override
    public void show(final Activity current, final TGSDKAD ad, final TGSDKADConfig config) {
        // couldShow returns true only when the slot for this type is non-null, so valid.m() below
        // never gets a null. Unsupported types return from the default branch first.
        if(true == couldShow(config)) {
            q valid = null;

            // The scene and reward flag are reset per show because the callbacks report against
            // them.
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

            valid.m();
        } else {
            if(null != listener){
                listener.onShowFailed(config.scene, name(), "not ready");
            }
        }
    }

    @Override
    public TGSDKADFlow.AdFlow checkPrice(final TGSDKADConfig config) {
        return null;
    }

    @Override
    public boolean couldShow(final TGSDKADConfig config) {
        boolean valid = false;
        switch (config.type) {
            case TGAdType3rdVideo:
                valid = null != videoAD && false == videoAD.l();
                break;
            case TGAdType3rdAward:
                valid = null != rewardAD && false == rewardAD.l();
                break;
            case TGAdType3rdPop:
            case TGAdType3rdCP:
                valid = null != interstitialAD && false == interstitialAD.l();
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
    private r interstitialListener = new r() {
        @Override
        public void onAudioStarted(q ad) {
            TGSDKUtil.debug("Adcolony onAudioStarted " + ad.i());
        }

        @Override
        public void onAudioStopped(q ad) {
            TGSDKUtil.debug("Adcolony onAudioStopped " + ad.i());
        }

        @Override
        public void onClicked(q ad) {
            // A click counts toward the reward flag, alongside onReward and leaving the app.
            couldReward = true;
            TGSDKUtil.debug("Adcolony onClicked " + ad.i());
            if ( null != listener ) {
                listener.onADClick(showScene, name());
            }
        }

        @Override
        public void onClosed(q ad) {
            TGSDKUtil.debug("Adcolony onClosed " + ad.i());
            // A new ad is requested for the same zone only when l() returns true.
            if (ad.l()) {
                k.a(ad.i(), interstitialListener, adOptions);
            }

            // An award is reported only for the incentivized zone, using whatever couldReward
            // collected during this show.
            if ( null != monitorListener && ad.i().equals(incentivizedZoneId)) {
                monitorListener.onADAward(couldReward, name());
            }

            // showScene is cleared only when an ad listener is set.
            if ( null != listener ) {
                if (null != monitorListener && (ad.i().equals(videoZoneId) ||
                        ad.i().equals(incentivizedZoneId))) {
                    monitorListener.onADComplete(showScene, name());
                }
                // Only the incentivized zone can close with a reward; a click on another ad does not.
                listener.onADClose(showScene, name(), couldReward && ad.i().equals(incentivizedZoneId));
                showScene = "";
            }
        }

        @Override
        public void onExpiring(q ad) {
            TGSDKUtil.warning("Adcolony onExpiring " + ad.i());
            k.a(ad.i(), interstitialListener, adOptions);
        }

        @Override
        public void onIAPEvent(q ad, String product_id, int engagement_type) {
            TGSDKUtil.debug("Adcolony onIAPEvent " + ad.i() + ", "
                    + product_id + ", " + String.valueOf(engagement_type));
        }

        @Override
        public void onLeftApplication(q ad) {
            couldReward = true;
            TGSDKUtil.debug("Adcolony onLeftApplication " + ad.i());
        }

        @Override
        public void onOpened(q ad) {
            TGSDKUtil.debug("Adcolony onOpened " + ad.i());
            if (null != listener) {
                listener.onShowSuccess(showScene, name());
            }
        }

        @Override
        public void onRequestFilled(q ad) {
            TGSDKUtil.debug("Adcolony onRequestFilled " + ad.i());

            // The incentivized id is tested first, so a zone id configured for several kinds
            // always fills rewardAD.
            if (ad.i().equals(incentivizedZoneId)) {
                rewardAD = ad;
            } else if (ad.i().equals(videoZoneId)) {
                videoAD = ad;
            } else if (ad.i().equals(interstitialZoneId)) {
                interstitialAD = ad;
            }
            
            if (null != preloadListener) {
                if (ad.i().equals(incentivizedZoneId)) {
                    preloadListener.onAwardVideoLoaded(name());
                } else if (ad.i().equals(videoZoneId)) {
                    preloadListener.onInterstitialVideoLoaded(name());
                } else if (ad.i().equals(interstitialZoneId)) {
                    preloadListener.onInterstitialLoaded(name());
                }
            }
        }

        @Override
        public void onRequestNotFilled(x zone) {
            // A failed fetch goes only to the monitor listener. preloadListener is not told.
            TGSDKUtil.warning("Adcolony onRequestNotFilled " + zone.c());
            if (null != monitorListener) {
                monitorListener.onADFetchFailed(name(), zone.c());
            }
        }
    };

    private w rewardListener = new w() {
        @Override
        public void onReward(v reward) {
            TGSDKUtil.debug("Adcolony onReward " + reward.a());
            couldReward = true;
        }
    };

    /**
     * A zone is requested only when its id is non-empty and its slot is null or its l() returns
     * true, so a held ad is not re-requested. Before preload all ids are null, so nothing happens.
     */
    @Override
    public void reloadAd(final Activity current, final TGSDKAD ad) {
        if ( false == TextUtils.isEmpty(interstitialZoneId)
                && (null == interstitialAD || interstitialAD.l()) ) {
            k.a(interstitialZoneId, interstitialListener, adOptions);
        }

        if ( false == TextUtils.isEmpty(videoZoneId)
                && (null == videoAD || videoAD.l()) ) {
            k.a(videoZoneId, interstitialListener, adOptions);
        }

        if ( false == TextUtils.isEmpty(incentivizedZoneId)
                && (null == rewardAD || rewardAD.l()) ) {
            k.a(incentivizedZoneId, interstitialListener, adOptions);
        }
    }

    @Override
    public void cleanCache() {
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
        // Resuming tops up any slots that need a new ad.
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
