/*
 * Adapts the Google Mobile Ads SDK to the host ad framework. preload creates and loads rewarded,
 * interstitial and interstitial-video ads, and sets up a timeout handler for banners. couldShow
 * checks on the main thread whether a given ad type is ready, and show then displays that ad or
 * builds and loads a banner view. SDK callbacks arrive on this class for rewarded video, on two
 * AdMobInterstitialAdListener instances for interstitials, and on bannerAdListener for banners;
 * they are turned into calls on the saved ITGADListener, ITGPreloadListener and
 * ITGADMonitorListener. preload has to run before show for a type, because it creates the ad
 * objects that couldShow and show read, and closing a full-screen ad starts the next load.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGBannerType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADFlow;

/**
 * Implements RewardedVideoAdListener so that preload can register this instance itself as the
 * rewarded-video listener.
 */
public final class TGSDKADAdmob extends TGSDKADAdmobVersion implements RewardedVideoAdListener {
    private TGSDKAD tgSDKAD = null;
    private Activity activity = null;
    //video
    private RewardedVideoAd rewardedVideoAd = null;
    //interstitial
    private InterstitialAd interstitialAd = null;
    /**
     * Second InterstitialAd, used only for TGAdType3rdVideo and loaded from the AdMobVideoUnitId
     * unit, so that it keeps its own loaded state and listener apart from interstitialAd.
     */
    private InterstitialAd videoAd = null;

    private String rewardedUnitId = null;
    /**
     * Guards isRewardedVideoAdLoading, which fetchRewardedAd sets to true and the loaded and
     * failed callbacks clear, so only one rewarded load is in flight through fetchRewardedAd at a
     * time.
     */
    private final Object rewardedVideoAdLock = new Object();
    private boolean isRewardedVideoAdLoading = false;
    /**
     * Reset to false by every show, set by onRewarded, and read when the rewarded ad closes to
     * report whether the reward was earned.
     */
    private boolean couldReward = false;
    /**
     * Makes MobileAds.initialize run only on the first preload of this instance.
     */
    private boolean hasInited = false;

    /**
     * Two instances of the same listener class; preload stores each ad in its listener's ad field,
     * and the callbacks compare that field to decide which ad to refetch and which preload event
     * to fire.
     */
    private final AdMobInterstitialAdListener adMobInterstitialAdListener = new AdMobInterstitialAdListener();
    private final AdMobInterstitialAdListener adMobVideoAdListener = new AdMobInterstitialAdListener();
    private ITGADListener adListener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGADMonitorListener monitorListener = null;
    /**
     * Banner and full-screen scenes are kept apart so that banner callbacks and full-screen
     * callbacks each report the scene they were shown for, even when both kinds are active.
     */
    private String bannerScene = null;
    private String showScene = null;
    private String mobBannerUnitId = null;
    private AdView adView;
    /**
     * Created by a banner preload on a background HandlerThread; show posts message 1 with a 5000
     * ms delay as a load timeout, and load, failure and closeBanner remove it.
     */
    private Handler mHandler;
    private int bannerInterval;

    /**
     * Reports banner events to adListener under bannerScene.
     */
    private AdListener bannerAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            TGSDKUtil.debug("Admob  onAdClosed: ");

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            TGSDKUtil.debug("Admob   onAdFailedToLoad: ");
            String msg = "load failed";
            // Maps the SDK error code to a readable message, and unmatched codes keep "load
            // failed"; for example ERROR_CODE_NO_FILL gives "no ad was returned".
            switch (errorCode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    msg = "an invalid response was received from the ad server";
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    msg = "the ad unit ID was incorrect.";
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    msg = "The ad request was unsuccessful due to network connectivity";
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    msg = "no ad was returned";
                    break;
            }
            if (adListener != null) {
                adListener.onShowFailed(bannerScene, name(), msg);
            }

            // Clearing all pending messages cancels the timeout, so a failed load is not reported
            // a second time as "Time out".
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
            TGSDKUtil.debug("Admob   onAdLeftApplication: ");
            // Leaving the app after a tap on the banner is reported as a click.
            if (adListener != null) {
                adListener.onADClick(bannerScene, name());
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            TGSDKUtil.debug("Admob   onAdLoaded: ");
            if (adListener != null) {
                // A banner load counts as a successful show, because show already handed the view
                // to the framework before the load finished.
                adListener.onShowSuccess(bannerScene, name());
            }

            if (mHandler != null) {
                // Cancels the pending timeout message so that a loaded banner is not also reported
                // as timed out.
                mHandler.removeMessages(1);
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            TGSDKUtil.debug("Admob  onAdOpened: ");
        }

    };

    @Override
    public void back(Activity activity) {

    }

    @Override
    public boolean checkADSDK(TGSDKAD tgSDKAD) {
        // The result depends only on the factory's check of the Google AdActivity class name for
        // this adapter.
        boolean result = true;
        if (!TGSDKADSDKFactory.checkADSDKActivity(this.name(), "com.google.android.gms.ads.AdActivity")) {
            result = false;
        }


        return result;
    }

    @Override
    public boolean checkParams(TGSDKAD tgSDKAD) {
        boolean result = false;
        // Needs at least one of the four unit ids plus AdMobAppId plus a passing checkADSDK; for
        // example, a banner unit and an app id give true, while unit ids without an app id give
        // false.
        if ((TGSDKADSDKFactory.checkADSDKParams(this.name(), "AdMobInterstitialUnitId") || TGSDKADSDKFactory.checkADSDKParams(this.name(), "AdMobVideoUnitId") || TGSDKADSDKFactory.checkADSDKParams(this.name(), "AdMobBannerUnitId") || TGSDKADSDKFactory.checkADSDKParams(this.name(), "AdMobRewardedUnitId")) && TGSDKADSDKFactory.checkADSDKParams(this.name(), "AdMobAppId") && this.checkADSDK(tgSDKAD)) {
            result = true;
        }

        return result;
    }

    @Override
    public TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig tgsdkadConfig) {
        // No bidding flow is offered, so null is returned for every config.
        return null;
    }

    @Override
    public void cleanCache() {
        TGSDKUtil.debug(this.name() + " not support cleanCache");
    }


    @Override
    public void closeBanner() {
        // The view work is posted to the UI thread. In the finally block the close callback (with
        // reward false) and the cancelling of the timeout run even if destroy throws. Setting
        // adView to null lets couldShow report the banner as ready again.
        TGSDK.getInstance().runAtUIThread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (adView != null) {
                        adView.destroy();
                        adView = null;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    if (adListener != null) {
                        adListener.onADClose(bannerScene, name(), false);
                    }
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                }
            }
        });
    }

    @Override
    public boolean couldShow(TGSDKADConfig tgsdkadConfig) {
        boolean result = false;
        // Calls from any thread other than the main thread get false for every ad type.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            switch (tgsdkadConfig.type) {
                case TGAdType3rdAward: {
                    if (rewardedVideoAd != null) {
                        result = rewardedVideoAd.isLoaded();
                    }
                }
                break;
                case TGAdType3rdCP:
                case TGAdType3rdPop: {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        result = true;
                    }
                }
                break;
                case TGAdType3rdVideo: {
                    if (videoAd != null) {
                        result = videoAd.isLoaded();
                    }
                }
                break;
                case TGAdType3rdBanner: {
                    // Ready only when a banner unit id is set and no banner view exists, so a
                    // second show while a banner is up fails with "couldShow return false".
                    if (!(TextUtils.isEmpty(mobBannerUnitId) || adView != null)) {
                        result = true;
                    }


                }
                break;
                default:
                    // Unhandled types log a warning and leave the result false.
                    TGSDKUtil.warning(this.name() + " not support [" + tgsdkadConfig.scene + "] AD type");
                    break;
            }
        }
        return result;
    }

    private void fetchRewardedAd() {
        synchronized (rewardedVideoAdLock) {
            //first,check we already loading a RewardedVideoAd or not,if yes,ignore this request to keep only one Thread to do the loading.
            if (!isRewardedVideoAdLoading) {
                //start to load a new rewardedVideoAd
                isRewardedVideoAdLoading = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("_noRefresh", true);
                // When consent or age restriction is "no" (case-insensitive), "npa" set to "1"
                // asks AdMob for non-personalised ads.
                if ("no".equalsIgnoreCase(TGSDK.getUserGDPRConsentStatus()) || "no".equalsIgnoreCase(TGSDK.getIsAgeRestrictedUser())) {
                    bundle.putString("npa", "1");
                }
                AdRequest.Builder builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                if (tgSDKAD != null) {
                    // A non-empty AdMobTestDevice value from the config marks this device as a
                    // test device.
                    String testDeviceId = tgSDKAD.getFromSGPROMO("AdMobTestDevice");
                    if (!TextUtils.isEmpty(testDeviceId)) {
                        builder.addTestDevice(testDeviceId);
                    }
                }
                // rewardedVideoAd must already exist; preload creates it before the first fetch,
                // and onRewardedVideoAdClosed only runs after a rewarded ad has existed.
                this.rewardedVideoAd.loadAd(rewardedUnitId, builder.build());
            }
        }

    }

    /**
     * Returns early if an ad is already loaded, so a repeated preload does not discard it. It
     * dereferences interstitialAd, so it may only run after preload has created it.
     */
    private void fetchInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            return;
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        if ("no".equalsIgnoreCase(TGSDK.getUserGDPRConsentStatus()) || "no".equalsIgnoreCase(TGSDK.getIsAgeRestrictedUser())) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            // The builder is replaced with one that carries the npa bundle; the test device is
            // added afterwards, so it ends up on whichever builder is used.
            builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        if (tgSDKAD != null) {
            String testDeviceId = this.tgSDKAD.getFromSGPROMO("AdMobTestDevice");
            if (!TextUtils.isEmpty(testDeviceId)) {
                builder.addTestDevice(testDeviceId);
            }
        }
        this.interstitialAd.loadAd(builder.build());
    }

    private void fetchVideoAd() {
        // Same flow as fetchInterstitialAd, but for videoAd, which preload must have created
        // first.
        if (videoAd.isLoaded()) {
            return;
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        if ("no".equalsIgnoreCase(TGSDK.getUserGDPRConsentStatus()) || "no".equalsIgnoreCase(TGSDK.getIsAgeRestrictedUser())) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        if (tgSDKAD != null) {
            String testDeviceId = this.tgSDKAD.getFromSGPROMO("AdMobTestDevice");
            if (!TextUtils.isEmpty(testDeviceId)) {
                builder.addTestDevice(testDeviceId);
            }
        }
        this.videoAd.loadAd(builder.build());
    }

    @Override
    public void init(TGSDKAD tgSDKAD) {
        // Only stores the framework object; MobileAds is initialised on the first preload.
        this.tgSDKAD = tgSDKAD;

    }

    @Override
    public String name() {
        return "admob";
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

        // Both the no-argument form and the Activity form are tried, each in its own try block, so
        // a Throwable from one does not skip the other; all failures are ignored.
        try {
            if (rewardedVideoAd != null) {
                rewardedVideoAd.pause();
            }
        } catch (Throwable e) {
        }

        try {
            if (rewardedVideoAd != null) {
                rewardedVideoAd.pause(activity);
            }
        } catch (Throwable e) {
        }

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onResume(Activity activity) {

        // Resume mirrors onPause: both forms, each guarded on its own.
        try {
            if (rewardedVideoAd != null) {
                rewardedVideoAd.resume();
            }
        } catch (Throwable e) {
        }

        try {
            if (rewardedVideoAd != null) {
                rewardedVideoAd.resume(activity);
            }
        } catch (Throwable e) {
        }

    }


    @Override
    public void onRewarded(RewardItem rewardItem) {
        TGSDKUtil.debug("AdMob onRewarded");
        // Only records the reward; it is reported when the ad closes.
        couldReward = true;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        TGSDKUtil.debug("AdMob onRewardedVideoAdClosed");
        //every rewardedVideo Closed need call fetch RewardedVideoAd
        fetchRewardedAd();
        if (monitorListener != null) {
            monitorListener.onADAward(couldReward, name());
        }
        if (monitorListener != null && couldReward) {
            monitorListener.onADComplete(showScene, name());
        }

        if (adListener != null) {
            adListener.onADClose(showScene, name(), couldReward);
        }

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        String fetchFailedMsg = "AdMob onRewardedVideoAdFailedToLoad " + this.formatErrorCode(errorCode);
        TGSDKUtil.debug(fetchFailedMsg);

        if (monitorListener != null) {
            monitorListener.onADFetchFailed(name(), fetchFailedMsg);
        }
        //if the failed when loading we need switch the flag
        synchronized (rewardedVideoAdLock) {
            isRewardedVideoAdLoading = false;
        }

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        TGSDKUtil.debug("AdMob onRewardedVideoAdLeftApplication");
        if (adListener != null) {
            adListener.onADClick(showScene, name());
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        TGSDKUtil.debug("AdMob onRewardedVideoAdLoaded");
        // The preload listener is notified, and then the loading flag is cleared so that later
        // fetches are not blocked.
        if (preloadListener != null) {
            preloadListener.onAwardVideoLoaded(name());
        }
        synchronized (rewardedVideoAdLock) {
            isRewardedVideoAdLoading = false;
        }
    }


    @Override
    public void onRewardedVideoAdOpened() {
        TGSDKUtil.debug("AdMob onRewardedVideoAdOpened");
        if (adListener != null) {
            // Opening the rewarded ad counts as a successful show under showScene.
            adListener.onShowSuccess(showScene, name());
        }
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoStarted() {
        TGSDKUtil.debug("AdMob onRewardedVideoStarted");
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public String platformId() {
        // Fixed platform id returned for this adapter.
        return "21";
    }

    @Override
    public void preload(Activity activity, TGSDKAD tgSDKAD, TGSDKADConfig tgsdkadConfig, ITGPreloadListener itgPreloadListener) {
        //save the listener
        if (itgPreloadListener != null) {
            this.preloadListener = itgPreloadListener;
        }

        //get tgsdkad
        this.tgSDKAD = tgSDKAD;
        if (!hasInited) {
            //init the AdMob sdk
            hasInited = true;
            // tgSDKAD is dereferenced here and below, so preload needs a non-null framework object
            // whose config supplies AdMobAppId.
            MobileAds.initialize(activity, tgSDKAD.getFromSGPROMO("AdMobAppId"));
        }
        // The banner unit id is read on every preload of any type, so banner readiness in
        // couldShow follows the latest preload.
        mobBannerUnitId = tgSDKAD.getFromSGPROMO("AdMobBannerUnitId");
        //init the ad and start to fetch Ad
        switch (tgsdkadConfig.type) {
            case TGAdType3rdAward: {
                this.rewardedUnitId = tgSDKAD.getFromSGPROMO("AdMobRewardedUnitId");
                // The instance is fetched from MobileAds and wired to this only once; later
                // preloads update the unit id and call fetchRewardedAd, which does nothing while a
                // load is pending.
                if (this.rewardedVideoAd == null) {
                    //get the rewardedVideoAd instance
                    this.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                    //set ad listener forward to this
                    this.rewardedVideoAd.setRewardedVideoAdListener(this);
                }
                //fetch Ad
                this.fetchRewardedAd();

            }
            break;
            case TGAdType3rdPop:
            case TGAdType3rdCP: {
                // The interstitial is created with the unit id of the first preload; later
                // preloads only fetch.
                if (this.interstitialAd == null) {
                    //get the interstitialAd instance
                    this.interstitialAd = new InterstitialAd(activity);
                    this.interstitialAd.setAdUnitId(tgSDKAD.getFromSGPROMO("AdMobInterstitialUnitId"));
                    //set the listener per ad type if need different action
                    this.adMobInterstitialAdListener.ad = this.interstitialAd;
                    //set ad listener forward to adMobInterstitialAdListener
                    this.interstitialAd.setAdListener(this.adMobInterstitialAdListener);

                }
                //fetch Ad
                fetchInterstitialAd();
            }
            break;
            case TGAdType3rdVideo: {
                if (this.videoAd == null) {
                    //get the interstitialAd instance
                    this.videoAd = new InterstitialAd(activity);
                    this.videoAd.setAdUnitId(tgSDKAD.getFromSGPROMO("AdMobVideoUnitId"));
                    //set the listener per ad type if need different action
                    this.adMobVideoAdListener.ad = this.videoAd;
                    //set ad listener forward to adMobVideoAdListener
                    this.videoAd.setAdListener(this.adMobVideoAdListener);

                }
                //fetch Ad
                fetchVideoAd();
            }
            break;
            case TGAdType3rdBanner: {
                // A banner preload only sets up the timeout handler. The banner itself is built
                // and loaded in show. Message 1 reports a "Time out" failure under bannerScene.
                if (mHandler == null) {
                    HandlerThread bannerTimeOut = new HandlerThread("admobRefresh");
                    bannerTimeOut.start();
                    mHandler = new Handler(bannerTimeOut.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 1) {
                                if (adListener != null) {
                                    adListener.onShowFailed(bannerScene, name(), "Time out");
                                }
                            }
                        }
                    };
                }

            }
            break;
            default:
                break;
        }

    }


    @Override
    public void reloadAd(Activity activity, TGSDKAD tgsdkad) {

    }

    @Override
    public void setADListener(ITGADListener itgadListener) {
        if (itgadListener != null) {
            this.adListener = itgadListener;
        }
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener itgadMonitorListener) {
        if (itgadMonitorListener != null) {
            this.monitorListener = itgadMonitorListener;
        }

    }

    @Override
    public void show(Activity activity, TGSDKAD tgSDKAD, TGSDKADConfig tgsdkadConfig) {
        // The scene is stored by type, so that banner and full-screen callbacks report the right
        // one.
        this.tgSDKAD = tgSDKAD;
        this.activity = activity;
        if (tgsdkadConfig.type == TGAdType.TGAdType3rdBanner) {
            this.bannerScene = tgsdkadConfig.scene;
        } else {
            this.showScene = tgsdkadConfig.scene;
        }
        // Reset before every show, including non-rewarded types, so an earlier reward never leaks
        // into a later close.
        couldReward = false;
        if (couldShow(tgsdkadConfig)) {
            switch (tgsdkadConfig.type) {
                case TGAdType3rdAward: {
                    this.rewardedVideoAd.show();
                }
                break;
                case TGAdType3rdPop:
                case TGAdType3rdCP: {
                    this.interstitialAd.show();
                }
                break;
                case TGAdType3rdVideo: {
                    this.videoAd.show();
                }
                break;
                case TGAdType3rdBanner: {
                    bannerInterval = tgsdkadConfig.bannerInterval;
                    if (mHandler != null) {
                        // Starts the 5-second timeout; onAdLoaded, onAdFailedToLoad or closeBanner
                        // cancels it.
                        mHandler.sendEmptyMessageDelayed(1, 5000);
                    }
                    if (adView == null) {
                        TGBannerType bannerType = tgsdkadConfig.bannerType;
                        adView = new AdView(activity);
                        // TGBannerLarge maps to LARGE_BANNER, TGBannerMediumRectangle to
                        // MEDIUM_RECTANGLE, and any other type to the standard BANNER size.
                        switch (bannerType) {
                            case TGBannerLarge:
                                adView.setAdSize(AdSize.LARGE_BANNER);
                                break;
                            case TGBannerMediumRectangle:
                                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                                break;
                            default:
                                adView.setAdSize(AdSize.BANNER);
                                break;
                        }
                        adView.setAdUnitId(mobBannerUnitId);
                        Bundle bundle = new Bundle();
                        if ("no".equalsIgnoreCase(TGSDK.getUserGDPRConsentStatus()) || "no".equalsIgnoreCase(TGSDK.getIsAgeRestrictedUser())) {
                            bundle.putString("npa", "1");
                        }
                        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
                        adView.setAdListener(bannerAdListener);
                        adView.loadAd(adRequest);
                        // The view is handed to the framework for placement before its load
                        // completes, and the load result comes back through bannerAdListener.
                        tgSDKAD.setBannerView(activity, adView, bannerScene);
                    }

                }
                default:
                    break;
            }
        } else {
            // Failure is reported under the config's scene with a fixed reason.
            if (adListener != null) {
                adListener.onShowFailed(tgsdkadConfig.scene, this.name(), "couldShow return false");
            }
        }

    }

    /**
     * Turns an SDK error code into its constant name for log and monitor messages; for example
     * ERROR_CODE_NETWORK_ERROR gives "ERROR_CODE_NETWORK_ERROR", and any other code gives
     * "UNKNOW".
     */
    private String formatErrorCode(int errorCode) {
        String errorString = "UNKNOW";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorString = "ERROR_CODE_INVALID_REQUEST";
                break;
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorString = "ERROR_CODE_INTERNAL_ERROR";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorString = "ERROR_CODE_NETWORK_ERROR";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorString = "ERROR_CODE_NO_FILL";
                break;
            default:
                break;
        }
        return errorString;
    }

    /**
     * define the ad listener wrapper
     */
    private final class AdMobInterstitialAdListener extends AdListener {
        /**
         * Set by preload to the ad this listener serves, and compared by identity with the outer
         * fields; it stays null until preload creates that ad.
         */
        private InterstitialAd ad = null;

        @Override
        public void onAdClosed() {
            TGSDKUtil.debug("AdMob onAdClosed");
            // Refetches only the ad that closed, so the next show has a loaded ad.
            if (ad == interstitialAd) {
                fetchInterstitialAd();
            } else if (ad == videoAd) {
                fetchVideoAd();
            }
            // An interstitial close is reported as complete and then as closed with reward false.
            if (monitorListener != null) {
                monitorListener.onADComplete(showScene, name());
            }
            if (adListener != null) {
                adListener.onADClose(showScene, name(), false);
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            String fetchFailedMsg = "AdMob onAdFailedToLoad " + formatErrorCode(errorCode);
            TGSDKUtil.debug(fetchFailedMsg);
            // A failure is only reported to the monitor; a new load starts on the next preload or
            // close.
            if (monitorListener != null) {
                monitorListener.onADFetchFailed(name(), fetchFailedMsg);
            }
        }


        @Override
        public void onAdLeftApplication() {
            TGSDKUtil.debug("AdMob onAdLeftApplication");
            if (adListener != null) {
                adListener.onADClick(showScene, name());
            }

        }

        @Override
        public void onAdLoaded() {
            // The ad identity chooses between the interstitial and interstitial-video preload
            // events.
            if (preloadListener != null) {
                if (ad == interstitialAd) {
                    preloadListener.onInterstitialLoaded(name());
                } else if (ad == videoAd) {
                    preloadListener.onInterstitialVideoLoaded(name());

                }
            }
        }


        @Override
        public void onAdOpened() {
            TGSDKUtil.debug("AdMob onAdOpened");
            if (adListener != null) {
                adListener.onShowSuccess(showScene, name());
            }
        }


    }


}
