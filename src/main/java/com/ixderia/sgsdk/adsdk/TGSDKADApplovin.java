/*
 * Adapts the AppLovin SDK to the TGSDK ad interface for rewarded video, interstitial (CP and Pop),
 * interstitial video and refreshing banner ads. preload reads zone IDs through
 * tgSDKAD.getFromSGPROMO, builds the AppLovinSdk once with the privacy flags, and starts the load
 * for the requested type. couldShow and show then use what the load listeners have stored. This
 * object is itself the load, reward, playback and click listener for rewarded shows, while
 * anonymous listeners serve interstitial, video and banner events. The scene, reward flag and
 * activity fields are shared by all callbacks, so show() must set them before the SDK reports
 * anything.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADFlow;
import com.ixderia.sgsdk.tgsdklib.database.TGDatabaseHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TGSDKADApplovin extends TGSDKADApplovinVersion implements AppLovinAdLoadListener, AppLovinAdDisplayListener,
                        AppLovinAdVideoPlaybackListener, AppLovinAdClickListener, AppLovinAdRewardListener {

    private ITGADListener listener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGADMonitorListener monitorListener = null;
    /**
     * Last interstitial stored by adLoadListener; show() renders it and sets it to null, so
     * couldShow stays false for CP and Pop until another load arrives.
     */
    private AppLovinAd appLovinAd ;
    /**
     * Same as appLovinAd but for TGAdType3rdVideo, filled by videoAdLoadListener and cleared by
     * show().
     */
    private AppLovinAd appLovinVideoAd ;
    /**
     * Written by preload and show; the dialog close listeners set it to null after rebuilding
     * their dialog, and loadAndSetBanner needs it to create the first banner view.
     */
    private Activity activity;
    private String bannerZoneID = "";
    private AppLovinAdView adView;
    /**
     * Seconds between banner refreshes, copied from the config in show(); delays use it times
     * 1000, so 30 gives 30000 ms.
     */
    private int bannerInterval;
    private AppLovinSdk sdk;
    private String interstitialZoneID;
    private String videoZoneID;
    private TGSDKAD tgSDKAD;
    private AppLovinIncentivizedInterstitial rewardAd;
    /**
     * Created in preload for CP and Pop and replaced by a new dialog on close when an activity is
     * available; its presence also gates interstitial reloads in reloadAd.
     */
    private AppLovinInterstitialAdDialog interstitialDialog = null ;
    private AppLovinInterstitialAdDialog videoDialog = null ;
    /**
     * Maps a flow placement to its rewarded ad; filled only by preload, and only while it is still
     * null.
     */
    private HashMap<String,AppLovinIncentivizedInterstitial> ads = null ; //可能多个
    /**
     * Flow entries for this network from tgSDKAD.adflow, indexed by the number of shown ads that
     * TGDatabaseHelper reports.
     */
    private List<TGSDKADFlow.AdFlow> flows ;
    /**
     * Runs on the "applovinRefresh" thread; message 0 triggers a banner refresh and message 1 a
     * show timeout.
     */
    private Handler mHandler;
    private String bannerScene = null;
    /**
     * Set by the reward callbacks during a rewarded show, passed to onADClose, and reset both in
     * show() and after the close is reported.
     */
    private boolean couldreward=false;
    /**
     * Scene of the current fullscreen show, used by every fullscreen callback; banners use
     * bannerScene instead.
     */
    private String showScene = "";

    /**
     * Reward callback for rewardAd and placement ads; a verified reward is only recorded here and
     * reported when adHidden fires.
     */
    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
        TGSDKUtil.debug("applovin onADAwardSuccess : applovin");
        couldreward=true;
    }

    /**
     * This and the three callbacks below each clear couldreward, so a rewarded close after any of
     * them reports no reward.
     */
    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map map) {
        TGSDKUtil.debug("applovin onADAwardFailed : userOverQuota");
        couldreward=false;
    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
        TGSDKUtil.debug("applovin onADAwardFailed : userReqardRejected");
        couldreward=false;
    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
        TGSDKUtil.debug("applovin onADAwardFailed : validationRequestFailed");
        couldreward=false;
    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
        TGSDKUtil.debug("applovin onADAwardFailed : userDeclinedToViewAd");
        couldreward=false;
    }


    /**
     * This object is the click listener for rewarded shows and for both dialogs, so clicks on
     * every fullscreen type are reported with showScene.
     */
    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        TGSDKUtil.debug("applovin onADClick");
        if(this.listener!=null){
            this.listener.onADClick(showScene,name());
        }
    }


    /**
     * Serves only rewarded shows, because both dialogs are given their own display listeners.
     */
    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        TGSDKUtil.debug("applovin onShowSuccess");
        if(this.listener!=null){
            this.listener.onShowSuccess(showScene,name());
        }
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        // Calls preload(this) again on rewardAd and on every placement ad whose isAdReadyToDisplay()
        // is false, the same step reloadAd takes, so the next rewarded show has an ad requested
        // without waiting for reloadAd.
        if(rewardAd!=null && !rewardAd.isAdReadyToDisplay()){
            rewardAd.preload(this);
        }
        if(ads!=null && ads.size()>0){
            for (AppLovinIncentivizedInterstitial incentivizedAd : ads.values()) {
                if (incentivizedAd != null && !incentivizedAd.isAdReadyToDisplay()) {
                    incentivizedAd.preload(this);
                }
            }
        }

        // couldreward is cleared after being reported so a later close does not reuse it; show()
        // also clears it before each fullscreen show.
        TGSDKUtil.debug("applovin onADClose");
        if(this.listener!=null){
            this.listener.onADClose(showScene,name(),couldreward);
            couldreward=false;
        }
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        TGSDKUtil.debug("applovin videoPlaybackBegan");
    }

    /**
     * Reports completion whatever percentViewed or fullyWatched say; it is the playback listener
     * for rewarded ads and both dialogs.
     */
    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        TGSDKUtil.debug("applovin onADComplete");
        if(this.monitorListener!=null){
            this.monitorListener.onADComplete(showScene,name());
        }
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        TGSDKUtil.debug("applovin onVideoADLoaded: " + String.valueOf(appLovinAd.getAdIdNumber()));
        // Fires once for each placement ad in ads whose isAdReadyToDisplay() is true, so several
        // ready entries give several notifications. Without placement ads, the load of rewardAd is
        // reported once.
        if (this.preloadListener != null) {
            if (ads != null && ads.size() > 0) {
                for (AppLovinIncentivizedInterstitial incentivizedAd : ads.values()) {
                    if (incentivizedAd != null && incentivizedAd.isAdReadyToDisplay()) {
                        this.preloadListener.onAwardVideoLoaded(name());
                    }
                }
            } else if (rewardAd != null && rewardAd.isAdReadyToDisplay()) {
                this.preloadListener.onAwardVideoLoaded(name());
            }
        }
    }



    /**
     * Load failure for rewardAd or a placement ad, since both are preloaded with this object as
     * listener.
     */
    @Override
    public void failedToReceiveAd(int errorCode) {
        TGSDKUtil.debug("applovin failedToReceiveAd : "+ String.valueOf(errorCode));
        if(this.monitorListener!=null){
            this.monitorListener.onADFetchFailed(name(), "applovin failedToReceiveAd : "+String.valueOf(errorCode));
        }
    }

    /**
     * Stores each received interstitial so couldShow and show() can use it. It is separate from
     * this object's own AppLovinAdLoadListener methods, which serve the rewarded ads.
     */
    private AppLovinAdLoadListener adLoadListener=new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            TGSDKADApplovin.this.appLovinAd=appLovinAd;
            String tip="Applovin interstitial adReceived: "+String.valueOf(appLovinAd.getAdIdNumber());
            TGSDKUtil.debug(tip);
            if(preloadListener!=null){
                preloadListener.onInterstitialLoaded(name());
            }
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            String tip="Applovin interstitial failedToReceiveAd : "+ String.valueOf(errorCode);
            TGSDKUtil.debug(tip);
            if(monitorListener!=null){
                monitorListener.onADFetchFailed(name(),tip);
            }
        }
    };

    /**
     * Stores each received video in appLovinVideoAd for TGAdType3rdVideo and reports it as an
     * interstitial video load.
     */
    private AppLovinAdLoadListener videoAdLoadListener=new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            appLovinVideoAd=appLovinAd;
            String tip="Applovin video adReceived: "+String.valueOf(appLovinAd.getAdIdNumber());
            TGSDKUtil.debug(tip);
            if(preloadListener!=null){
                preloadListener.onInterstitialVideoLoaded(name());
            }
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            String tip="Applovin video failedToReceiveAd : "+ String.valueOf(errorCode);
            TGSDKUtil.debug(tip);
            if(monitorListener!=null){
                monitorListener.onADFetchFailed(name(),tip);
            }
        }
    };

    /**
     * Display listener for the interstitial dialog; its close rebuilds the dialog and requests the
     * next interstitial.
     */
    private AppLovinAdDisplayListener adDisplayListener=new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {
            TGSDKUtil.debug("Applovin interstitial onShowSuccess");
            if(listener!=null){
                listener.onShowSuccess(showScene,name());
            }
        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            // The rebuild needs a non-null activity, and activity is cleared right after it, so a
            // later close only rebuilds again once show() or preload has set activity; otherwise
            // the old dialog is kept and only reloadAd requests a new ad.
            if(interstitialDialog!=null && sdk!=null && !TextUtils.isEmpty(interstitialZoneID) && activity!=null){
                interstitialDialog= AppLovinInterstitialAd.create(sdk,activity);
                interstitialDialog.setAdClickListener(TGSDKADApplovin.this);
                interstitialDialog.setAdDisplayListener(adDisplayListener);
                interstitialDialog.setAdVideoPlaybackListener(TGSDKADApplovin.this);
                sdk.getAdService().loadNextAdForZoneId(interstitialZoneID,adLoadListener);
                activity=null;
            }
            TGSDKUtil.debug("Applovin interstitial onADClose");
            if(listener!=null){
                listener.onADClose(showScene,name(),false);
            }
        }
    };

    /**
     * Counterpart of adDisplayListener for the video dialog, reloading through videoZoneID and
     * videoAdLoadListener.
     */
    private AppLovinAdDisplayListener videoAdDisplayListener=new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {
            TGSDKUtil.debug("Applovin video onShowSuccess");
            if(listener!=null){
                listener.onShowSuccess(showScene,name());
            }
        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            // Same rebuild rule as the interstitial close: it needs an activity and clears it
            // afterwards.
            if(videoDialog!=null && sdk!=null && !TextUtils.isEmpty(videoZoneID) && activity!=null){
                videoDialog= AppLovinInterstitialAd.create(sdk,activity);
                videoDialog.setAdClickListener(TGSDKADApplovin.this);
                videoDialog.setAdDisplayListener(videoAdDisplayListener);
                videoDialog.setAdVideoPlaybackListener(TGSDKADApplovin.this);
                sdk.getAdService().loadNextAdForZoneId(videoZoneID,videoAdLoadListener);
                activity=null;
            }
            TGSDKUtil.debug("Applovin video onADClose");
            // The video's completion reaches the monitor through videoPlaybackEnded (this object
            // is the dialog's playback listener), so the close only reports the close, never with
            // a reward.
            if(listener!=null){
                listener.onADClose(showScene,name(),false);
            }
        }
    };


    @Override
    public void init(TGSDKAD tgSDKAD) {

    }

    @Override
    public void preload(Activity activity, TGSDKAD tgSDKAD,TGSDKADConfig config, ITGPreloadListener preloadListener) {
        // A null preloadListener keeps the one given by an earlier call instead of clearing it.
        if(preloadListener != null){
            this.preloadListener=preloadListener;
        }
        this.activity = activity;
        String rewardZoneID = tgSDKAD.getFromSGPROMO("ApplovinRewardZoneID");
        interstitialZoneID= tgSDKAD.getFromSGPROMO("ApplovinInterstitialZoneID");
        bannerZoneID = tgSDKAD.getFromSGPROMO("ApplovinBannerZoneID");
        videoZoneID = tgSDKAD.getFromSGPROMO("ApplovinVideoZoneID");

        // The SDK, the privacy settings and flows are set up only on the first preload; later
        // calls only start loads for their ad type.
        if(this.sdk == null){
            //GDPR
            String hasUserConsent= TGSDK.getUserGDPRConsentStatus();
            // Consent is set only when a status is stored: "yes" in any case means consent, any
            // other non-empty value means no consent.
            if(!TextUtils.isEmpty(hasUserConsent)){
                AppLovinPrivacySettings.setHasUserConsent("yes".equalsIgnoreCase(hasUserConsent),activity);
            }
            //AgeRestrictedUser
            String isAgeRestrictedUser= TGSDK.getIsAgeRestrictedUser();
            // The age restriction is only ever set to true; an empty or other value leaves the SDK
            // default.
            if (!TextUtils.isEmpty(isAgeRestrictedUser) && "yes".equalsIgnoreCase(isAgeRestrictedUser)){
                AppLovinPrivacySettings.setIsAgeRestrictedUser(true,activity);
            }

            String key = tgSDKAD.getFromSGPROMO("ApplovinSDKKey");
            AppLovinSdkSettings settings=new AppLovinSdkSettings();
            settings.setVerboseLogging(TGSDK.getInstance().debugEnv);
            this.sdk = AppLovinSdk.getInstance(key,settings,activity);
            this.sdk.initializeSdk(key,settings,activity);
            TGSDKADFlow adflow = tgSDKAD.adflow;
            // flows stays null when the adflow map has no entry for name(), which disables
            // placement ads in preload and checkPrice.
            if(adflow != null && adflow.adflow != null && adflow.adflow.containsKey(name())){
                flows = tgSDKAD.adflow.adflow.get(name());
            }
        }

        switch (config.type){
            case TGAdType3rdAward:
                // The show count picks the flow entry: with 3 flows and hasShow 2, flows[2] gets a
                // placement ad; with hasShow 3 none is created.
                int hasShow = TGDatabaseHelper.getInstance().getShowADTimes();
                // Because ads is created only once, only the flow entry matching the show count at
                // that first rewarded preload ever gets a placement ad.
                if (flows != null && flows.size()>0 && ads == null){
                    ads = new HashMap<>(1);
                    if (flows.size() > hasShow){
                        TGSDKADFlow.AdFlow adFlow = flows.get(hasShow);
                        //判断广告有没有请求过 如果没有请求过请求广告
                        if (adFlow != null && ads.get(adFlow.placement) == null){
                            AppLovinIncentivizedInterstitial ad = AppLovinIncentivizedInterstitial.create(adFlow.placement, this.sdk);
                            ad.preload(this);
                            ads.put(adFlow.placement, ad);
                        }
                    }
                }
                // The zone-based rewarded ad is created once whether or not flows exist, and
                // serves as the fallback in show().
                if(rewardAd == null){
                    rewardAd = AppLovinIncentivizedInterstitial.create(rewardZoneID, this.sdk);
                    rewardAd.preload(this);
                }
                break;
            case TGAdType3rdCP:
            case TGAdType3rdPop:
                // CP and Pop share one dialog and one stored ad, created once and only when an
                // interstitial zone ID is configured.
                if(interstitialDialog==null&&!TextUtils.isEmpty(interstitialZoneID)){
                    interstitialDialog= AppLovinInterstitialAd.create(sdk,activity);
                    interstitialDialog.setAdClickListener(this);
                    interstitialDialog.setAdDisplayListener(adDisplayListener);
                    interstitialDialog.setAdVideoPlaybackListener(this);
                    sdk.getAdService().loadNextAdForZoneId(interstitialZoneID,adLoadListener);
                }
                break;
            case TGAdType3rdVideo:
                // Built like the interstitial dialog but with the video zone and its own
                // listeners.
                if(videoDialog==null&&!TextUtils.isEmpty(videoZoneID)){
                    videoDialog= AppLovinInterstitialAd.create(sdk,activity);
                    videoDialog.setAdClickListener(this);
                    videoDialog.setAdDisplayListener(videoAdDisplayListener);
                    videoDialog.setAdVideoPlaybackListener(this);
                    sdk.getAdService().loadNextAdForZoneId(videoZoneID,videoAdLoadListener);
                }
                break;
            case TGAdType3rdBanner:
                // The handler and its thread are created once; closeBanner clears messages but
                // leaves the thread running.
                if (mHandler == null) {
                    HandlerThread refreshThread = new HandlerThread("applovinRefresh");
                    refreshThread.start();
                    mHandler = new Handler(refreshThread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // Each refresh posts a reload to the UI thread and schedules the next
                            // one, so refreshing repeats every bannerInterval seconds while adView
                            // exists.
                            if (msg.what == 0) {
                                TGSDKUtil.warning("Applovin   handleMessage: Refresh");
                                if (adView != null) {
                                    TGSDK.getInstance().runAtUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // closeBanner may have cleared it since the check above.
                                            if (adView != null) {
                                                loadAndSetBanner();
                                            }
                                        }
                                    });

                                    // This reschedule happens before the new banner loads, so the
                                    // hasMessages(0) check in adReceived then skips scheduling a
                                    // second refresh chain.
                                    mHandler.sendEmptyMessageDelayed(0, bannerInterval * 1000);
                                }
                            }
                            // Message 1 is the five-second timeout posted by loadAndSetBanner;
                            // both banner load callbacks remove it, so it fires only when neither
                            // arrives in time.
                            if (msg.what == 1 && listener != null) {
                                listener.onShowFailed(bannerScene, name(), "Time out");
                            }
                        }
                    };
                }
                break;
            default:
                TGSDKUtil.warning("applovin unknow ad type");
                break;
        }
    }

    private void loadAndSetBanner() {
        // tgSDKAD and activity are set by show(), so a banner load before any show() fails here.
        // A refresh reuses adView and needs no activity (a fullscreen close clears it).
        if(tgSDKAD == null || (activity == null && adView == null)){
            if(this.listener!=null){
                this.listener.onShowFailed(bannerScene,name(),"activity or tgsdkad is null");
            }
            return;
        }

        if(sdk == null){
            if(this.listener!=null){
                this.listener.onShowFailed(bannerScene,name(),"AppLovinSdk is null");
            }
            return;
        }

        // Starts the five-second timeout for this load attempt, including refresh loads.
        if(mHandler!=null){
            mHandler.sendEmptyMessageDelayed(1,5 * 1000);
        }

        // View creation, attachment and loading run on the UI thread through TGSDK.runAtUIThread.
        TGSDK.getInstance().runAtUIThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // The banner view is created and attached once. Later refreshes reuse it and
                    // only call loadNextAd() on it.
                    if(adView == null){
                        adView = new AppLovinAdView(sdk,AppLovinAdSize.BANNER,activity);
                        adView.setAdLoadListener(new AppLovinAdLoadListener() {
                            @Override
                            public void adReceived(AppLovinAd appLovinAd) {
                                TGSDKUtil.debug("Applovin Banner adReceived");
                                if(listener!=null){
                                    listener.onShowSuccess(bannerScene,name());
                                }
                                if(mHandler!=null){
                                    mHandler.removeMessages(1);
                                    // Only the first successful load starts the refresh chain;
                                    // later refresh successes find message 0 already queued by
                                    // handleMessage.
                                    if(!mHandler.hasMessages(0)){
                                        mHandler.sendEmptyMessageDelayed(0, bannerInterval * 1000);
                                    }
                                }
                            }

                            @Override
                            public void failedToReceiveAd(int errorCode) {
                                String tip="Applovin Banner failedToReceiveAd : "+ String.valueOf(errorCode);
                                TGSDKUtil.warning(tip);
                                if(listener != null){
                                    listener.onShowFailed(bannerScene, name(), tip);
                                }
                                if(mHandler!=null){
                                    mHandler.removeMessages(1);
                                }
                            }
                        });

                        adView.setAdClickListener(new AppLovinAdClickListener() {
                            @Override
                            public void adClicked(AppLovinAd appLovinAd) {
                                TGSDKUtil.debug("Applovin Banner  adClicked: ");
                                if(listener!=null){
                                    listener.onADClick(bannerScene,name());
                                }
                            }
                        });

                        adView.setAdDisplayListener(new AppLovinAdDisplayListener() {
                            @Override
                            public void adDisplayed(AppLovinAd appLovinAd) {
                                TGSDKUtil.debug("Applovin Banner adDisplayed: ");
                            }

                            @Override
                            public void adHidden(AppLovinAd appLovinAd) {
                                TGSDKUtil.debug("Applovin Banner adHidden: ");
                            }
                        });

                        // The view is handed to tgSDKAD for placement with the activity and
                        // bannerScene; this happens only when the view is first created.
                        tgSDKAD.setBannerView(activity,adView,bannerScene);
                    }
                    adView.loadNextAd();
                }catch (Exception ex){
                    if(listener!=null){
                        listener.onShowFailed(bannerScene,name(),ex.getLocalizedMessage());
                    }
                }
            }
        });
    }

    @Override
    public boolean checkADSDK(TGSDKAD tgSDKAD) {
        // Passes only when the factory finds the AppLovin interstitial activity for this network.
        return TGSDKADSDKFactory.checkADSDKActivity(name(), "com.applovin.adview.AppLovinInterstitialActivity");
    }

    @Override
    public boolean checkParams(TGSDKAD tgSDKAD) {
        // Needs the ApplovinSDKKey parameter and the SDK activity check to both pass.
        return TGSDKADSDKFactory.checkADSDKParams(name(), "ApplovinSDKKey") && checkADSDK(tgSDKAD);
    }

    @Override
    public void setADListener(ITGADListener listener) {
        this.listener = listener;
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener listener) {
        this.monitorListener = listener;
    }

    @Override
    public boolean couldShow(TGSDKADConfig config){
        // Returns false for an unsupported type after logging a warning.
        boolean flag = false;
        switch (config.type){
            case TGAdType3rdCP:
            case TGAdType3rdPop:
                // Both the dialog and a stored ad are required; the ad is cleared on each show, so
                // showing twice needs a new load in between.
                flag = this.interstitialDialog!=null && this.appLovinAd!=null;
                break;
            case TGAdType3rdVideo:
                flag = this.videoDialog!=null && this.appLovinVideoAd!=null;
                break;
            case TGAdType3rdAward:
                // Only the zone-based rewarded ad is checked here; placement ads are checked by
                // checkPrice.
                if(this.rewardAd!=null && this.rewardAd.isAdReadyToDisplay()){
                    flag = true;
                }
                break;
            case TGAdType3rdBanner:
                if(this.sdk != null){
                    // A banner can be shown only while no banner view exists, so a second show
                    // fails until closeBanner sets adView to null.
                    flag = this.adView==null;
                }
                break;
            default:
                TGSDKUtil.warning(name() + " not support [" + config.scene + "] AD type");
                break;
        }
        return flag;
    }

    @Override
    public TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig config) {
        // Uses the same show count as preload to pick the flow entry.
        int hasShow = TGDatabaseHelper.getInstance().getShowADTimes();

        if(flows == null || flows.size() <= hasShow || ads == null || ads.size() <= 0){
            return null;
        }

        TGSDKADFlow.AdFlow flow = flows.get(hasShow);

        // A flow is returned only when its type matches the requested type and its placement ad is
        // present with isAdReadyToDisplay() true. A null result makes show() fall back to rewardAd.
        if(flow != null && flow.type == config.type){
            // Placement ads exist only for the entry chosen at the first preload: preloading at
            // count 0 stores flows[0].placement, so at count 1 this lookup finds
            // flows[1].placement only if it is the same string.
            AppLovinIncentivizedInterstitial ad = ads.get(flow.placement);
            //只负责判读广告是否存在
            if(ad != null && ad.isAdReadyToDisplay()){
               return flow;
            }
        }

        return null;
    }


    @Override
    public void show(Activity activity,TGSDKAD tgSDKAD,TGSDKADConfig config) {
        // Banner and fullscreen scenes are kept apart so a refreshing banner and a fullscreen ad
        // do not overwrite each other's scene in callbacks.
        if(config.type == TGAdType.TGAdType3rdBanner){
            bannerScene = config.scene;
        }else{
            showScene = config.scene;
            couldreward=false;
        }

        // Stored before the switch so dialog close listeners and the first banner load can use
        // this activity and tgSDKAD.
        this.activity = activity;
        this.tgSDKAD = tgSDKAD;

        switch (config.type){
            case TGAdType3rdCP:
            case TGAdType3rdPop:
                if(couldShow(config)){
                    this.activity = activity;
                    // The stored ad is rendered and then set to null so it is never shown twice.
                    interstitialDialog.showAndRender(appLovinAd);
                    appLovinAd=null;
                }else{
                    if(this.listener != null){
                        this.listener.onShowFailed(config.scene,name(),"applovin not ready");
                    }
                }
                break;
            case TGAdType3rdVideo:
                if(couldShow(config)){
                    videoDialog.showAndRender(appLovinVideoAd);
                    appLovinVideoAd=null;
                }else{
                    if(this.listener != null){
                        this.listener.onShowFailed(config.scene,name(),"applovin not ready");
                    }
                }
                break;
            case TGAdType3rdAward:
                TGSDKADFlow.AdFlow flow = checkPrice(config);
                if(flow != null){
                    // A ready placement ad from checkPrice takes priority and uses this object for
                    // all four listener roles, so its events share the rewardAd callbacks.
                    ads.get(flow.placement).show(activity,this,this,this,this);
                }else if(couldShow(config)){
                    this.rewardAd.show(activity,this,this,this,this);
                }else{
                    if(this.listener != null){
                        this.listener.onShowFailed(config.scene,name(),"applovin not ready");
                    }
                }
                break;
            case TGAdType3rdBanner:
                if(couldShow(config)){
                    // The interval is copied before loading so the refresh scheduled after the
                    // first success uses this config's value.
                    bannerInterval = config.bannerInterval;
                    loadAndSetBanner();
                }else{
                    if(this.listener != null){
                        this.listener.onShowFailed(config.scene,name(),"applovin not ready");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * On the UI thread, destroys the view if any, then always reports the close and drops every
     * queued refresh and timeout message, which stops refreshing.
     */
    @Override
    public void closeBanner() {
        TGSDK.getInstance().runAtUIThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(adView!=null){
                        adView.destroy();
                        // Clearing adView makes couldShow true again for banners and stops pending
                        // UI refresh runnables, which recheck it.
                        adView=null;
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }finally {
                    if(listener != null){
                        listener.onADClose(bannerScene,name(), false);
                    }
                    if(mHandler!=null){
                        mHandler.removeCallbacksAndMessages(null);
                    }
                }
            }
        });
    }

    @Override
    public void cleanCache() {
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

    /**
     * Preloads every rewarded ad that is not ready and requests a fresh interstitial and video
     * when their dialogs exist; a new result replaces any ad already stored.
     */
    @Override
    public void reloadAd(Activity activity, TGSDKAD tgSDKAD) {
        if(rewardAd!=null && !rewardAd.isAdReadyToDisplay()){
            rewardAd.preload(this);
        }
        if(ads!=null && ads.size()>0){
            for (AppLovinIncentivizedInterstitial incentivizedAd : ads.values()) {
                if (incentivizedAd != null && !incentivizedAd.isAdReadyToDisplay()) {
                    incentivizedAd.preload(this);
                }
            }
        }
        if(interstitialDialog!=null && sdk!=null && !TextUtils.isEmpty(interstitialZoneID)){
            sdk.getAdService().loadNextAdForZoneId(interstitialZoneID,adLoadListener);
        }
        if(videoDialog!=null && sdk!=null && !TextUtils.isEmpty(videoZoneID)){
            sdk.getAdService().loadNextAdForZoneId(videoZoneID,videoAdLoadListener);
        }
    }

    @Override
    public String name() {
        return "applovin";
    }

    @Override
    public String platformId() {
        return "6";
    }

    /**
     * The lifecycle, back, result and permission hooks below are empty, so activity changes reach
     * this adapter only through preload and show.
     */
    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void back(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }
}
