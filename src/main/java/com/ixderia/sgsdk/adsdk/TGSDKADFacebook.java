/*
 * Connects the Facebook Audience Network SDK to the TGSDK ad interface for rewarded video,
 * interstitial and banner ads. preload stores the listeners, reads placement IDs from the SDK's
 * SGPROMO values and starts loading. Facebook callbacks then pass load, show, click, close and
 * failure events to the preload, ad and monitor listeners, tagged with the shared showScene or
 * bannerScene. A failed rewarded or interstitial load is retried on the UI thread up to ten times
 * per type, and closing one of these ads loads the next at once. show tries a matching ad-flow
 * entry from checkPrice first, then the ad loaded by preload, while banners are reloaded from a
 * background handler every bannerInterval seconds until closeBanner or a banner load error clears
 * its messages.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADFlow;

import java.util.HashMap;
import java.util.List;

/**
 * Holds one rewarded ad, one interstitial ad and at most one banner view at a time; each fetch
 * replaces the earlier ad instance, and couldShow refuses a banner while one exists.
 */
public class TGSDKADFacebook extends TGSDKADFacebookVersion {
    Activity activity = null;
    private ITGADListener listener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGADMonitorListener monitorListener = null;
    /**
     * Set to false at the start of each show and to true by a rewarded click or completion, then
     * passed to onADAward and onADClose when the rewarded video closes.
     */
    private boolean couldReward = false;

    /**
     * Maps ad-flow placements to Facebook ads; checkPrice returns null while this map is null or
     * empty.
     */
    private HashMap<String, Ad> ads = null;
    /**
     * Ad-flow entries for this network, taken once in the first preload from the adflow map under
     * the key returned by name().
     */
    private List<TGSDKADFlow.AdFlow> flows = null;

    private String rewardedPlacementId;
    private String interstitialPlacementId;
    private String bannerPlacementId;
    private AdView mAdView;
    /**
     * Refresh period in seconds; handler delays multiply it by 1000, so a value of 30 reloads the
     * banner every 30000 ms.
     */
    private int bannerInterval;

    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Each counter caps retries for its type: once it reaches 10, a load error only reports
     * onADFetchFailed and queues no retry.
     */
    private short rewardedVideoRetryTimes = 0;
    private short interstitialVideoRetryTimes = 0;
    /**
     * Guards the one-time part of preload: activity, flows and test-device setup.
     */
    private boolean hasInited = false;

    /**
     * Banner events use this scene and full-screen events use showScene, so a banner shown
     * alongside a video does not relabel the video's callbacks.
     */
    private String bannerScene = null;
    private String showScene = "";

    /**
     * Created on the first banner preload with its own HandlerThread looper; message 0 drives the
     * refresh loop and message 1 reports a load failure for the banner scene.
     */
    private Handler mHandler;

    /**
     * Looks up the androidx RecyclerView class through this class's loader and returns false with
     * a warning when it is absent; checkADSDK requires this check to pass.
     */
    private boolean checkRecyclerview() {
        ClassLoader loader = TGSDKADFacebook.class.getClassLoader();
        try {
            loader.loadClass("androidx.recyclerview.widget.RecyclerView");
            return true;
        } catch (ClassNotFoundException e) {
            TGSDKUtil.warning("Facebook require com.android.support:recyclerview-v7:25.3.1 to run");
            return false;
        }
    }

    @Override
    public boolean couldShow(TGSDKADConfig cfg) {
        boolean bRet = false;
        switch (cfg.type) {
            case TGAdType3rdAward:
                if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
                    bRet = true;
                }
                break;
            case TGAdType3rdVideo:
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    bRet = true;
                }
                break;
            case TGAdType3rdBanner:
                if (TextUtils.isEmpty(bannerPlacementId) || mAdView != null) {
                    bRet = false;
                } else {
                    bRet = true;
                }
                break;
            default:
                TGSDKUtil.warning(name() + " not support [" + cfg.scene + "] AD type");
        }
        return bRet;
    }

    @Override
    public TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig cfg) {
        TGSDKADFlow.AdFlow flow = null;

        if (null != flows && flows.size() > 0 && null != ads && ads.size() > 0) {
            for (TGSDKADFlow.AdFlow f : flows) {
                if (f.type == cfg.type) {
                    Ad ad = ads.get(f.placement);
                    // the first matching Facebook ad decides the result
                    if (ad != null && ad instanceof RewardedVideoAd) {
                        if (((RewardedVideoAd) ad).isAdLoaded()) {
                            flow = f;
                        }
                        break;
                    } else if (ad != null && ad instanceof InterstitialAd) {
                        if (((InterstitialAd) ad).isAdLoaded()) {
                            flow = f;
                        }
                        break;
                    }
                }
            }
        }
        return flow;
    }

    private RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onAdClicked(Ad ad) {
            TGSDKUtil.debug("Facebook onAdClicked: " + ad.getPlacementId());
            // A click counts toward the reward just as completion does, so onADAward receives true
            // after a click even when the video was not finished.
            couldReward = true;
            if (listener != null) {
                listener.onADClick(showScene, name());
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            TGSDKUtil.debug("Facebook onAdLoaded: " + ad.getPlacementId());
            if (preloadListener != null) {
                preloadListener.onAwardVideoLoaded(name());
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            String msg = "Facebook onError: "
                    + ad.getPlacementId()
                    + ", "
                    + adError.getErrorCode()
                    + " - "
                    + adError.getErrorMessage();
            TGSDKUtil.debug(msg);
            if (monitorListener != null) {
                monitorListener.onADFetchFailed(name(), msg);
            }
            // Reports the failure before scheduling the retry, so the monitor sees every failed
            // attempt, including the last one that is not retried.
            retryFetchRewardAD();
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            TGSDKUtil.debug("Facebook onLoggingImpression: " + ad.getPlacementId());
            if (listener != null) {
                listener.onShowSuccess(showScene, name());
            }
        }

        @Override
        public void onRewardedVideoClosed() {
            TGSDKUtil.debug("Facebook Reward AD onRewardedVideoClosed");
            if(null!=monitorListener) {
                // The monitor gets the reward result before the ad listener gets the close, and
                // only then does the next rewarded ad start loading.
                monitorListener.onADAward(couldReward, name());
            }
            if (null != listener) {
                listener.onADClose(showScene, name(), couldReward);
            }
            // Loads a fresh rewarded ad so the next show can find a loaded instance; the retry
            // counter is left as it is.
            fetchRewardAD();
        }

        @Override
        public void onRewardedVideoCompleted() {
            TGSDKUtil.debug("Facebook onRewardedVideoCompleted");
            couldReward = true;
            if (monitorListener != null) {
                monitorListener.onADComplete(showScene, name());
            }
        }
    };

    private InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            TGSDKUtil.debug("Facebook onInterstitialDisplayed: " + ad.getPlacementId());
            if (listener != null) {
                listener.onShowSuccess(showScene, name());
            }
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            TGSDKUtil.debug("Facebook onInterstitialDismissed: " + ad.getPlacementId());
            if (monitorListener != null) {
                monitorListener.onADComplete(showScene, name());
            }
            if (null != listener) {
                // Interstitials never grant a reward, so the close always reports false.
                listener.onADClose(showScene, name(), false);
            }
            // Replaces the dismissed interstitial with a new load so couldShow can succeed again.
            fetchInterstitialAd();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            String msg = "Facebook onError: "
                    + ad.getPlacementId()
                    + ", "
                    + adError.getErrorCode()
                    + " - "
                    + adError.getErrorMessage();
            TGSDKUtil.debug(msg);
            if (monitorListener != null) {
                monitorListener.onADFetchFailed(name(), msg);
            }
            retryFetchInterstitialAd();
        }

        @Override
        public void onAdLoaded(Ad ad) {
            TGSDKUtil.debug("Facebook onAdLoaded: " + ad.getPlacementId());
            if (preloadListener != null) {
                preloadListener.onInterstitialVideoLoaded(name());
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            TGSDKUtil.debug("Facebook onAdClicked: " + ad.getPlacementId());
            if (listener != null) {
                listener.onADClick(showScene, name());
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // onInterstitialDisplayed has reported the show already.
            TGSDKUtil.debug("Facebook onLoggingImpression: " + ad.getPlacementId());
        }
    };

    /**
     * Does nothing while no interstitial placement is set. It uses the activity stored by preload,
     * and assigns the new instance to the field so couldShow and show see the newest ad.
     */
    private void fetchInterstitialAd() {
        if(TextUtils.isEmpty(interstitialPlacementId)) return;
        interstitialAd = new InterstitialAd(activity, interstitialPlacementId);
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    /**
     * The counter is increased inside the runnable on the UI thread before each retry fetch.
     * Starting from 0, errors one through ten each queue a retry and the eleventh error queues
     * none.
     */
    private synchronized void retryFetchInterstitialAd() {
        if (interstitialVideoRetryTimes < 10) {
            TGSDK.getInstance().runAtUIThread(new Runnable() {
                @Override
                public void run() {
                    interstitialVideoRetryTimes++;
                    fetchInterstitialAd();
                }
            });
        }
    }

    /**
     * Does nothing while no rewarded placement is set; otherwise it replaces rewardedVideoAd with
     * a new instance and starts loading it.
     */
    private void fetchRewardAD() {
        if(TextUtils.isEmpty(rewardedPlacementId)) return;
        rewardedVideoAd = new RewardedVideoAd(activity, rewardedPlacementId);
        rewardedVideoAd.setAdListener(rewardedVideoAdListener);
        rewardedVideoAd.loadAd();
    }

    private synchronized void retryFetchRewardAD() {
        if (rewardedVideoRetryTimes < 10) {
            TGSDK.getInstance().runAtUIThread(new Runnable() {
                @Override
                public void run() {
                    rewardedVideoRetryTimes++;
                    fetchRewardAD();
                }
            });
        }
    }

    @Override
    public void reloadAd(Activity act, TGSDKAD sdkAD) {
        fetchInterstitialAd();
        fetchRewardAD();
    }

    @Override
    public String name() {
        return "facebook";
    }

    @Override
    public String platformId() {
        return "15";
    }

    @Override
    public boolean checkADSDK(TGSDKAD ad) {
        return TGSDKADSDKFactory.checkADSDKActivity(name(), "com.facebook.ads.AudienceNetworkActivity") && checkRecyclerview();
    }

    @Override
    public boolean checkParams(TGSDKAD sdkAD) {
        return TGSDKADSDKFactory.checkADSDKParams(name(), "FacebookPlacementId") && checkADSDK(sdkAD);
    }

    @Override
    public void init(TGSDKAD ad) {

    }

    @Override
    public void cleanCache() {
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

    @Override
    public void preload(final Activity act, TGSDKAD sdkAD, TGSDKADConfig cfg, ITGPreloadListener preloadListener) {
        // A null argument keeps the listener from an earlier call.
        if (preloadListener != null) this.preloadListener = preloadListener;
        if(!hasInited) {
            hasInited=true;
            // Flows are taken only when none are stored yet and the SDK's adflow map has an entry
            // for this network.
            if (flows == null && null != sdkAD.adflow && null != sdkAD.adflow.adflow && sdkAD.adflow.adflow.containsKey(name())) {
                flows = sdkAD.adflow.adflow.get(name());
            }
            // Stored for fetchRewardAD and fetchInterstitialAd, which build their ads with this
            // activity.
            this.activity = act;
            // In the debug environment this device is registered as a Facebook test device, using
            // the literal default when FacebookHashedId is empty. Outside it, all test devices are
            // cleared.
            if (TGSDK.getInstance().debugEnv) {
                String test_ad_id = sdkAD.getFromSGPROMO("FacebookHashedId");
                if (test_ad_id == null || test_ad_id.length() == 0){
                    test_ad_id = "HASHED_ID";
                }
                AdSettings.addTestDevice(test_ad_id);
            }else{
                AdSettings.clearTestDevices();
            }
        }
        String normal_placement_id = sdkAD.getFromSGPROMO("FacebookPlacementId");
        // A dedicated banner placement wins; otherwise the general FacebookPlacementId is used,
        // and this is re-read on every preload of any type.
        bannerPlacementId = !TextUtils.isEmpty(sdkAD.getFromSGPROMO("FacebookBannerPlacementId"))
                ? sdkAD.getFromSGPROMO("FacebookBannerPlacementId")
                : normal_placement_id;
        switch (cfg.type) {
            case TGAdType3rdAward:
                rewardedPlacementId = sdkAD.getFromSGPROMO("FacebookRewardedPlacementId");
                // Rewarded ads fall back to the general placement ID when no rewarded-specific one
                // is configured.
                if (TextUtils.isEmpty(rewardedPlacementId)) rewardedPlacementId = normal_placement_id;
                fetchRewardAD();
                break;
            case TGAdType3rdVideo:
                interstitialPlacementId = sdkAD.getFromSGPROMO("FacebookInterstitialPlacementId");
                // Interstitials have no fallback, so an empty interstitial ID ends preload without
                // loading anything.
                if (TextUtils.isEmpty(interstitialPlacementId)) return;
                fetchInterstitialAd();
                break;
            case TGAdType3rdBanner:
                // Only one handler and thread are created; later banner preloads reuse them.
                if(mHandler == null){
                    HandlerThread handlerThread = new HandlerThread("facebookRefresh");
                    handlerThread.start();
                    mHandler = new Handler(handlerThread.getLooper()){
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);

                            // A refresh posts loadAd to the UI thread and queues the next refresh,
                            // but only while a banner view exists when the message runs, so a null
                            // view ends the loop.
                            if(msg.what == 0){
                                TGSDKUtil.warning("Facebook   handleMessage: Refresh");
                                if(mAdView != null){
                                    TGSDK.getInstance().runAtUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // closeBanner may have cleared it since the check above.
                                            if(mAdView != null){
                                                mAdView.loadAd();
                                            }
                                        }
                                    });
                                    // Queued from the handler thread whether or not the load
                                    // succeeds, which keeps the period fixed at bannerInterval
                                    // seconds.
                                    mHandler.sendEmptyMessageDelayed(0,bannerInterval*1000);
                                }
                            }
                            if(msg.what == 1){/*加载超时*/
                                if(listener != null) {
                                    listener.onShowFailed(bannerScene,name(),"Time out");
                                }
                            }
                        }
                    };
                }
                break;
            default:
                break;
        }
    }

    private AdListener bannerListener = new AdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
            TGSDKUtil.debug("Facebook    onAdLoaded: " );
            // Every successful load, including each refresh, clears any pending message 1. It
            // starts a refresh chain only when none is queued, so repeated loads do not stack
            // extra chains.
            if(mHandler != null) {
                mHandler.removeMessages(1);
                if(!mHandler.hasMessages(0)){
                    mHandler.sendEmptyMessageDelayed(0,bannerInterval*1000);
                }
            }
            if (listener != null) {
                // Fires on every refresh load as well as on the first, so the listener may see
                // several show successes for one banner.
                listener.onShowSuccess(bannerScene, name());
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            if(mHandler != null) {
                // Clearing all messages stops the refresh loop. mAdView stays assigned, so
                // couldShow keeps refusing banners until closeBanner runs.
                mHandler.removeCallbacksAndMessages(null);
            }
            TGSDKUtil.debug("Facebook   onError: " + adError.getErrorMessage());
            if (listener != null) {
                listener.onShowFailed(bannerScene, name(), adError.getErrorMessage());
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            TGSDKUtil.debug("Facebook    onAdClicked: ");
            if (listener != null) {
                listener.onADClick(bannerScene, name());
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            TGSDKUtil.debug("Facebook   onLoggingImpression: ");
        }
    };

    @Override
    public void show(final Activity act, TGSDKAD sdkAD, TGSDKADConfig cfg) {
        // Banner shows update only bannerScene, so a banner does not change the scene used for an
        // open full-screen ad's callbacks.
        if (cfg.type == TGAdType.TGAdType3rdBanner) {
            bannerScene = cfg.scene;
        } else {
            showScene = cfg.scene;
        }
        activity = act;
        // Reset for every show, banners included, so a reward flag from an earlier video never
        // carries over.
        couldReward = false;
        Ad fbAD;
        switch (cfg.type) {
            case TGAdType3rdAward:
                try {
                    // A loaded ad-flow entry takes priority over the ad fetched by preload; the
                    // fallback is used only when checkPrice returns null.
                    TGSDKADFlow.AdFlow flow = checkPrice(cfg);
                    if (flow != null) {
                        //show ad flow ad
                        fbAD = ads.get(flow.placement);
                        if (fbAD instanceof RewardedVideoAd) {
                            // Only a false result is reported here; after a true result the
                            // display and close are reported by the listener callbacks.
                            boolean bRet = ((RewardedVideoAd) fbAD).show();
                            if (!bRet && null != listener) {
                                this.listener.onShowFailed(cfg.scene,name(),"Facebook AD show return false");
                            }
                        }
                    }else {
                        if (couldShow(cfg)) {
                            boolean bRet = rewardedVideoAd.show();
                            if (!bRet && null != listener) {
                                this.listener.onShowFailed(cfg.scene,name(),"Facebook AD show return false");
                            }
                        } else {
                            if (listener != null) {
                                listener.onShowFailed(cfg.scene, name(),"Facebook AD show return false");
                            }
                        }
                    }
                } catch (IllegalStateException e) {
                    if (listener != null) {
                        listener.onShowFailed(cfg.scene, name(), e.getLocalizedMessage());
                    }
                }
                break;
            case TGAdType3rdVideo:
                try {
                    TGSDKADFlow.AdFlow flow = checkPrice(cfg);
                    if (flow != null) {
                        //show ad flow ad
                        fbAD = ads.get(flow.placement);
                        if (fbAD instanceof InterstitialAd) {
                            boolean bRet = ((InterstitialAd) fbAD).show();
                            if (!bRet && null != listener) {
                                this.listener.onShowFailed(cfg.scene, name(), "Facebook AD show return false");
                            }
                        }
                    }else {
                        if (couldShow(cfg)) {
                            boolean bRet = interstitialAd.show();
                            if (!bRet && null != listener) {
                                this.listener.onShowFailed(cfg.scene, name(), "Facebook AD show return false");
                            }
                        } else {
                            if (listener != null) {
                                listener.onShowFailed(cfg.scene, name(), "Facebook AD show return false");
                            }
                        }
                    }
                } catch (IllegalStateException e) {
                    if (listener != null) {
                        listener.onShowFailed(cfg.scene, name(), e.getLocalizedMessage());
                    }
                }
                break;
            case TGAdType3rdBanner:
                if (couldShow(cfg)) {
                    // The refresh period comes from the config of this show, so each banner show
                    // can change it for the handler loop.
                    bannerInterval = cfg.bannerInterval;
                    // Banner size comes from the banner type: normal maps to height 50, large to
                    // height 90 and medium rectangle to a 250-high rectangle.
                    switch (cfg.bannerType){
                        case TGBannerNormal:
                            mAdView = new AdView(act, bannerPlacementId, AdSize.BANNER_HEIGHT_50);
                            break;
                        case TGBannerMediumRectangle:
                            mAdView = new AdView(act, bannerPlacementId, AdSize.RECTANGLE_HEIGHT_250);
                            break;
                        case TGBannerLarge:
                            mAdView = new AdView(act, bannerPlacementId, AdSize.BANNER_HEIGHT_90);
                            break;
                    }
                    mAdView.setAdListener(bannerListener);
                    mAdView.loadAd();
                    // The view goes to the SDK for placement under bannerScene; its load result
                    // arrives through bannerListener.
                    sdkAD.setBannerView(act, mAdView, bannerScene);
                } else {
                    if (listener != null) {
                        listener.onShowFailed(cfg.scene, name(), "Facebook AD show return false");
                    }
                }
                break;
        }
    }

    @Override
    public void closeBanner() {
        TGSDK.getInstance().runAtUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdView != null) {
                        mAdView.destroy();
                        mAdView=null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (listener != null) {
                        listener.onADClose(bannerScene, name(), false);
                    }
                    if(mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                }
            }
        });
    }

    @Override
    public void back(Activity activity) {}

    @Override
    public void onResume(Activity activity) {}

    @Override
    public void onPause(Activity activity) {}

    @Override
    public void onStart(Activity activity) {}

    @Override
    public void onStop(Activity activity) {}

    @Override
    public void onDestroy(Activity activity) {}

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void setADListener(ITGADListener listener) {
        if (listener != null) this.listener = listener;
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener monitorListener) {
        if (monitorListener != null) this.monitorListener = monitorListener;
    }
}
