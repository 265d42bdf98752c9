/*
 * Connects the host ad framework to InMobi for interstitial, video, reward and banner ads. preload
 * initializes the InMobi SDK once, creates one InMobiInterstitial per full-screen kind and puts it
 * in a FIFO queue. loadQueue loads one queued object at a time, and the load callbacks clear the
 * isLoading flag and pull the next entry. show plays a ready object or builds a banner, and the
 * InMobi callbacks pass display, click, close and reward events to the listeners, tagged with the
 * scene stored at show time. For banners, a background Handler reports a failure if no load result
 * arrives within five seconds.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADFlow;

import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for one ad network. Interstitial, video and reward objects report through the
 * InMobiInterstitial.InterstitialAdListener2 callbacks, and the banner reports through the
 * InMobiBanner.BannerAdListener callbacks. The two callback sets are kept
 * apart by their parameter type.
 */
public class TGSDKADInmobi extends TGSDKADInmobiVersion implements InMobiInterstitial.InterstitialAdListener2, InMobiBanner.BannerAdListener {

    /**
     * Key under which the factory checks this adapter's settings and under which every listener
     * event is reported.
     */
    @Override
    public String name() {
        return "inmobi";
    }

    @Override
    public String platformId() {
        return "13";
    }

    private ITGADListener listener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGADMonitorListener monitorListener = null;
    /**
     * Last TGSDKAD passed to preload or show; the banner load callback uses it to attach the view.
     */
    private TGSDKAD tgsdkad;
    /**
     * Set by onAdRewardActionCompleted and reset on every show and after each full-screen
     * dismissal, so a reward seen in one showing never carries over to the next.
     */
    private boolean couldReward = false;
    /**
     * Lets InMobiSdk.init run on the first preload only; it also decides whether preload drains
     * the queue.
     */
    private boolean hasInit = false;
    /**
     * One object per full-screen kind, created lazily in preload and then reused; whichAd tells
     * callbacks apart by comparing against these references.
     */
    private InMobiInterstitial inmobiInterstitial = null;
    private InMobiInterstitial inmobiVideo = null;
    private InMobiInterstitial inmobiReward = null;
    /**
     * Objects waiting to load. The same object can be offered more than once, for example by
     * reloadAd and onAdDismissed, and loadQueue loads it once for each entry.
     */
    private LinkedList<InMobiInterstitial> queue = new LinkedList<>();
    /**
     * True from the moment loadQueue calls load() on an entry until onAdLoadSucceeded or
     * onAdLoadFailed clears it. While it is true, nothing else is drained.
     */
    private boolean isLoading = false;
    private String showScene = ""; //记录最近一次非 Banner 广告 show 时的 scene
    /**
     * Scene of the latest banner show, used by the banner callbacks and the timeout message, apart
     * from showScene so each ad reports under its own scene.
     */
    private String bannerScene;
    private InMobiBanner inMobiBanner;
    /**
     * Placement string read on the first banner preload; null means no banner preload has happened
     * yet, and show parses it as a long.
     */
    private String inmobiBannerAdUnit;
    /**
     * Handler on its own background thread, created once, that carries only the banner timeout
     * message.
     */
    private Handler mHandler;
    /**
     * Latest activity from preload or show; used when the loaded banner view is attached.
     */
    private Activity activity;

    /**
     * Starts at most one load at a time: if a load is in flight it returns, otherwise it takes the
     * queue head and loads it. With an empty queue nothing happens and isLoading stays false.
     * Example: with queue [video, reward], video loads; its success or failure callback clears
     * isLoading and calls back here, which then loads reward.
     */
    private void loadQueue() {
        if (isLoading) {
            return;
        }
        InMobiInterstitial item = queue.poll();
        if (item != null) {
            isLoading = true;
            item.load();
        }
    }

    /**
     * Maps a callback's ad object to its kind by reference identity; the strings drive the
     * branches in the load and dismiss callbacks. An object held in none of the three fields
     * yields "unknow", which matches none of those branches.
     */
    private String whichAd(InMobiInterstitial who) {
        if (who == inmobiInterstitial) {
            return "interstitial";
        } else if (who == inmobiVideo) {
            return "video";
        } else if (who == inmobiReward) {
            return "reward";
        } else {
            return "unknow";
        }
    }

    /**
     * A null argument is ignored, so a listener already set is kept rather than cleared.
     */
    @Override
    public void setADListener(ITGADListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * As with setADListener, null is ignored and the previous monitor listener stays.
     */
    @Override
    public void setADMonitorListener(ITGADMonitorListener monitorListener) {
        if (monitorListener != null) {
            this.monitorListener = monitorListener;
        }
    }

    /**
     * The account id setting must pass the factory check before the activity declaration is
     * checked; if either check fails, the adapter reports itself as unusable.
     */
    @Override
    public boolean checkParams(TGSDKAD tgsdkad) {
        if (TGSDKADSDKFactory.checkADSDKParams(name(), "InmobiAccountId")) {
            return checkADSDK(tgsdkad);
        } else {
            return false;
        }
    }

    /**
     * Passes only when the factory finds InMobi's ad activity for this adapter; the argument is
     * not used.
     */
    @Override
    public boolean checkADSDK(TGSDKAD tgsdkad) {
        String className = "com.inmobi.rendering.InMobiAdActivity";
        return TGSDKADSDKFactory.checkADSDKActivity(name(), className);
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void init(TGSDKAD tgsdkad) {

    }

    /**
     * Must run for a kind before show, since it creates the object show uses. Creating the object
     * also enqueues it.
     */
    @Override
    public void preload(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig config, ITGPreloadListener preloadListener) {
        if (preloadListener != null) {
            this.preloadListener = preloadListener;
        }
        this.activity = activity;
        this.tgsdkad = tgsdkad;
        // Captured before hasInit changes, so only the first preload drains the queue. Later
        // preloads only enqueue, and their entries load when a running load finishes or when
        // reloadAd calls loadQueue.
        final boolean firstPreload = !hasInit;
        if (!hasInit) {
            String id = tgsdkad.getFromSGPROMO("InmobiAccountId");
            if(TGSDK.getInstance().debugEnv){
                InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
            }
            // A consent of "yes", in any case, sends consent available true with gdpr "1". Any
            // other non-empty value sends false with "0". A null or empty value uses the init
            // overload without a consent object.
            String consent = TGSDK.getUserGDPRConsentStatus();
            if (!TextUtils.isEmpty(consent)) {
                JSONObject gdprConsentJSON = new JSONObject();
                try {
                    if ("yes".equalsIgnoreCase(consent)) {
                        gdprConsentJSON.put("gdpr_consent_available", true);
                        gdprConsentJSON.put("gdpr", "1");
                    } else {
                        gdprConsentJSON.put("gdpr_consent_available", false);
                        gdprConsentJSON.put("gdpr", "0");
                    }
                } catch (JSONException e) {
                    // ignore
                }
                InMobiSdk.init(activity, id, gdprConsentJSON);
            } else {
                InMobiSdk.init(activity, id);
            }
            hasInit = true;
        }

        switch (config.type) {
            case TGAdType3rdCP:
            case TGAdType3rdPop: {
                // Each kind is created and enqueued only the first time; once the field is set,
                // later preloads of that kind add nothing to the queue.
                if (inmobiInterstitial == null) {
                    String placement = tgsdkad.getFromSGPROMO("InmobiInterstitialPlacementId");
                    if (inmobiInterstitial == null && !TextUtils.isEmpty(placement)) {
                        // A placement that is not a valid long leaves the id at 0, and the object
                        // is still created with that id.
                        long placementId = 0;
                        try {
                            placementId = Long.parseLong(placement);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        inmobiInterstitial = new InMobiInterstitial(activity, placementId, this);
                    }
                    if (inmobiInterstitial != null) {
                        queue.offer(inmobiInterstitial);
                    }
                }
            }
            break;

            case TGAdType3rdVideo: {
                if (inmobiVideo == null) {
                    String placement = tgsdkad.getFromSGPROMO("InmobiVideoPlacementId");
                    if (inmobiVideo == null && !TextUtils.isEmpty(placement)) {
                        long placementId = 0;
                        try {
                            placementId = Long.parseLong(placement);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        inmobiVideo = new InMobiInterstitial(activity, placementId, this);
                    }
                    if (inmobiVideo != null) {
                        queue.offer(inmobiVideo);
                    }
                }
            }
            break;

            case TGAdType3rdAward: {
                if (inmobiReward == null) {
                    String placement = tgsdkad.getFromSGPROMO("InmobiRewardPlacementId");
                    if (inmobiReward == null && !TextUtils.isEmpty(placement)) {
                        long placementId = 0;
                        try {
                            placementId = Long.parseLong(placement);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        inmobiReward = new InMobiInterstitial(activity, placementId, this);
                    }
                    if (inmobiReward != null) {
                        queue.offer(inmobiReward);
                    }
                }
            }
            break;

            case TGAdType3rdBanner: {
                // The banner branch only records the placement and prepares the timeout handler;
                // the banner itself is built in show. The case has no break and continues into
                // default, which only breaks.
                if (inmobiBannerAdUnit == null) {
                    inmobiBannerAdUnit = tgsdkad.getFromSGPROMO("InmobiBannerPlacementId");
                    if (mHandler == null) {
                        HandlerThread thread = new HandlerThread(name() + "Refresh");
                        thread.start();
                        // 超时消息 (what == 1) 回调 onShowFailed
                        mHandler = new Handler(thread.getLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (msg.what == 1) {
                                    if (listener != null) {
                                        listener.onShowFailed(bannerScene, name(), "Time out");
                                    }
                                }
                            }
                        };
                    }
                }
            }
            default:
                break;
        }

        if (firstPreload) {
            loadQueue();
        }
    }

    /**
     * Stores the scene before dispatching so that later callbacks report under it. Every path that
     * does not start a display or a banner load ends in onShowFailed with a reason.
     */
    @Override
    public void show(Activity activity, final TGSDKAD tgsdkad, TGSDKADConfig config) {
        this.activity = activity;
        this.tgsdkad = tgsdkad;
        if (config.type == TGAdType.TGAdType3rdBanner) {
            bannerScene = config.scene;
        } else {
            showScene = config.scene;
        }

        // Reset before each show so a reward from an earlier showing is not credited to this one.
        couldReward = false;
        String error = "";
        switch (config.type) {
            case TGAdType3rdCP:
            case TGAdType3rdPop: {
                if (inmobiInterstitial == null) {
                    error = "Inmobi Interstitial is null";
                } else if (!inmobiInterstitial.isReady()) {
                    error = "Inmobi Intersitital not ready";
                } else {
                    inmobiInterstitial.show();
                    return;
                }
            }
            break;

            case TGAdType3rdVideo: {
                if (inmobiVideo == null) {
                    error = "Inmobi Video is null";
                } else if (!inmobiVideo.isReady()) {
                    error = "Inmobi Video not ready";
                } else {
                    inmobiVideo.show();
                    return;
                }
            }
            break;

            case TGAdType3rdAward: {
                if (inmobiReward == null) {
                    error = "Inmobi Reward is null";
                } else if (!inmobiReward.isReady()) {
                    error = "Inmobi Reward not ready";
                } else {
                    inmobiReward.show();
                    return;
                }
            }
            break;

            case TGAdType3rdBanner:{
                // A banner is built only when none exists, so one banner is live at a time.
                // inMobiBanner returns to null after a load failure, a dismissal or closeBanner.
                // The size follows the banner type: large is 320x100, medium rectangle is 300x250,
                // and anything else is 320x50.
                if(inMobiBanner == null){

                    inMobiBanner = new InMobiBanner(activity, Long.parseLong(inmobiBannerAdUnit));
                    switch (config.bannerType) {
                        case TGBannerLarge:
                            inMobiBanner.setBannerSize(320, 100);
                            break;
                        case TGBannerMediumRectangle:
                            inMobiBanner.setBannerSize(300, 250);
                            break;
                        default:
                            inMobiBanner.setBannerSize(320, 50);
                            break;
                    }
                    // Auto refresh uses the interval from the config. The listener is set before
                    // load so the first result reaches the banner callbacks.
                    inMobiBanner.setEnableAutoRefresh(true);
                    inMobiBanner.setRefreshInterval(config.bannerInterval);
                    inMobiBanner.setListener(this);
                    inMobiBanner.load(activity);

                    if(mHandler != null) { // 加载超时检测
                        // Sends message what 1 after 5000 ms. A load result, a dismissal or
                        // closeBanner removes it first, so the timeout failure fires only if none
                        // of these happens within five seconds.
                        mHandler.sendEmptyMessageDelayed(1, 5000);
                    }
                    return;
                }else{
                    error = "Inmobi banner not null";
                }
            }break;

            default:
                error = "unknow ad type";
                break;
        }

        if (listener != null) {
            listener.onShowFailed(config.scene, name(), error);
        }
    }

    /**
     * A full-screen kind needs an object that reports ready. A banner needs a non-empty placement
     * and no existing banner. Unknown types log a warning and return false.
     */
    @Override
    public boolean couldShow(TGSDKADConfig config) {
        switch (config.type) {
            case TGAdType3rdCP:
            case TGAdType3rdPop: {
                return inmobiInterstitial != null && inmobiInterstitial.isReady();
            }
            case TGAdType3rdVideo: {
                return inmobiVideo != null && inmobiVideo.isReady();
            }
            case TGAdType3rdAward: {
                return inmobiReward != null && inmobiReward.isReady();
            }

            case TGAdType3rdBanner:{
                // 只有没有 Banner 才可以显示
                return !TextUtils.isEmpty(inmobiBannerAdUnit) && inMobiBanner == null;
            }

            default:
                TGSDKUtil.warning(name() + " not support [" + config.scene + "] AD type");
                break;
        }
        return false;
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    /**
     * Always returns null; this adapter supplies no price flow.
     */
    @Override
    public TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig config) {
        return null;
    }

    /**
     * Keeps the banner, cancels the pending timeout and reports success, then attaches the view
     * through tgsdkad inside runAtUIThread.
     */
    @Override
    public void onAdLoadSucceeded(InMobiBanner ad) {
        TGSDKUtil.debug("Inmobi Banner AD onAdLoadSucceeded");
        this.inMobiBanner = ad;
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if(listener != null){
            listener.onShowSuccess(bannerScene, name());
        }
        TGSDK.getInstance().runAtUIThread(new Runnable() {
            @Override
            public void run() {
                tgsdkad.setBannerView(activity, ad, bannerScene);
            }
        });
    }

    /**
     * Clearing inMobiBanner lets couldShow and show build a fresh banner on the next attempt.
     */
    @Override
    public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus errorInfo) {
        TGSDKUtil.warning("Inmobi Banner AD onAdLoadFailed: " + errorInfo.getMessage());
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        inMobiBanner = null;
        if(listener != null){
            listener.onShowFailed(bannerScene, name(), errorInfo.getMessage());
        }
    }

    @Override
    public void onAdDisplayed(InMobiBanner ad) {
        TGSDKUtil.debug("Inmobi Banner AD onAdDisplayed");
    }

    @Override
    public void onAdInteraction(InMobiBanner ad, Map<Object, Object> map) {
        TGSDKUtil.debug("Inmobi Banner AD onAdInteraction");
    }

    /**
     * A close with no reward is reported only while a banner is held, so a close already reported
     * by closeBanner is not repeated.
     */
    @Override
    public void onAdDismissed(InMobiBanner ad) {
        TGSDKUtil.debug("Inmobi Banner AD onAdDismissed");
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if(inMobiBanner != null){
            if(listener != null){
                listener.onADClose(bannerScene, name(), false);
            }
            inMobiBanner = null;
        }
    }

    /**
     * Leaving the application is the event this adapter reports as a banner click.
     */
    @Override
    public void onUserLeftApplication(InMobiBanner ad) {
        TGSDKUtil.debug("Inmobi Banner AD onUserLeftApplication");
        if(listener != null){
            listener.onADClick(bannerScene, name());
        }
    }

    @Override
    public void onAdRewardActionCompleted(InMobiBanner ad, Map<Object, Object> map) {
        TGSDKUtil.debug("Inmobi Banner AD onAdRewardActionCompleted");
    }

    /**
     * Takes the same steps as banner dismissal; cancelling the timeout also means a banner closed
     * while still loading reports no timeout failure.
     */
    @Override
    public void closeBanner() {
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if(inMobiBanner != null){
            if(listener != null){
                listener.onADClose(bannerScene, name(), false);
            }
            inMobiBanner = null;
        }
    }

    /**
     * Sends the loaded kind to the matching preload callback, then frees the loader and starts the
     * next queued entry. An "unknow" object triggers no preload callback but still moves the queue
     * on.
     */
    @Override
    public void onAdLoadSucceeded(InMobiInterstitial who) {
        final String which = whichAd(who);
        TGSDKUtil.debug("Inmobi onAdLoadSucceeded : " + which);
        if (preloadListener != null) {
            if (which.equalsIgnoreCase("interstitial")) {
                preloadListener.onInterstitialLoaded(name());
            } else if (which.equalsIgnoreCase("video")) {
                preloadListener.onInterstitialVideoLoaded(name());
            } else if (which.equalsIgnoreCase("reward")) {
                preloadListener.onAwardVideoLoaded(name());
            }
        }
        isLoading = false;
        loadQueue();
    }

    @Override
    public void onAdLoadFailed(InMobiInterstitial who, InMobiAdRequestStatus errorInfo) {
        final String which = whichAd(who);
        String message = "Inmobi onAdLoadFailed : " + which + " : " + errorInfo.getMessage();
        TGSDKUtil.debug(message);
        if (monitorListener != null) {
            monitorListener.onADFetchFailed(name(), message);
        }
        // Clears the in-flight flag and goes on with the entries still queued.
        isLoading = false;
        loadQueue();
    }

    @Override
    public void onAdReceived(InMobiInterstitial who) {
        final String which = whichAd(who);
        TGSDKUtil.debug("Inmobi onAdReceived : " + which);
    }

    /**
     * Display success for full-screen ads is reported under showScene, the scene of the latest
     * non-banner show.
     */
    @Override
    public void onAdDisplayed(InMobiInterstitial who) {
        final String which = whichAd(who);
        TGSDKUtil.debug("Inmobi onAdDisplayed : " + which);
        if (listener != null) {
            listener.onShowSuccess(showScene, name());
        }
    }

    /**
     * Reports the failure and requests a new ad on the same object directly, without going through
     * the queue or setting isLoading.
     */
    @Override
    public void onAdDisplayFailed(InMobiInterstitial who) {
        final String which = whichAd(who);
        TGSDKUtil.debug("Inmobi onAdDisplayFailed : " + which);
        if (listener != null) {
            listener.onShowFailed(showScene, name(), "onAdDisplayFailed");
        }
        who.load();
    }

    @Override
    public void onAdWillDisplay(InMobiInterstitial who) {
        final String which = whichAd(who);
        TGSDKUtil.debug("Inmobi onAdWillDisplay : " + which);
    }

    /**
     * Leaving the application is reported as a click on the full-screen ad.
     */
    @Override
    public void onUserLeftApplication(InMobiInterstitial who) {
        final String which = whichAd(who);
        TGSDKUtil.debug("Inmobi onUserLeftApplication : " + which);
        if (listener != null) {
            listener.onADClick(showScene, name());
        }
    }

    /**
     * Video and reward both report completion, but only reward reports the award and closes with
     * couldReward; other kinds close with false. Example: a reward showing that saw
     * onAdRewardActionCompleted gives onADAward(true) and onADClose(scene, true); without that
     * callback, both carry false.
     */
    @Override
    public void onAdDismissed(InMobiInterstitial who) {
        final String which = whichAd(who);
        TGSDKUtil.debug("Inmobi onAdDismissed : " + which);

        if ("reward".equals(which) || "video".equals(which)) {
            if (monitorListener != null) {
                monitorListener.onADComplete(showScene, name());
            }
        }

        if ("reward".equals(which)) {
            if (monitorListener != null) {
                monitorListener.onADAward(couldReward, name());
            }
            if (listener != null) {
                listener.onADClose(showScene, name(), couldReward);
            }
        } else {
            if (listener != null) {
                listener.onADClose(showScene, name(), false);
            }
        }

        // After the reset, an object that is no longer ready is enqueued and loadQueue is called,
        // which starts it unless another load is in flight.
        couldReward = false;
        if (!who.isReady()) {
            queue.offer(who);
            loadQueue();
        }
    }

    @Override
    public void onAdInteraction(InMobiInterstitial who, Map<Object, Object> map) {
        final String which = whichAd(who);
        TGSDKUtil.debug("Inmobi onAdInteraction : " + which);
    }

    /**
     * Marks the current showing as rewarded; onAdDismissed reads the flag and then clears it.
     */
    @Override
    public void onAdRewardActionCompleted(InMobiInterstitial who, Map<Object, Object> map) {
        TGSDKUtil.debug("Inmobi onAdRewardActionCompleted");
        couldReward = true;
    }

    @Override
    public void back(Activity activity) {

    }

    @Override
    public void cleanCache() {
        // Only logs; this adapter keeps no cache to clear.
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

    /**
     * Enqueues each existing object that is not ready, in the order reward, video, interstitial,
     * then drains the queue. Objects never created are skipped. An object already queued is added
     * again as a second entry.
     */
    @Override
    public void reloadAd(Activity activity, TGSDKAD tgsdkad) {
        if (inmobiReward != null && !inmobiReward.isReady()) {
            queue.offer(inmobiReward);
        }

        if (inmobiVideo != null && !inmobiVideo.isReady()) {
            queue.offer(inmobiVideo);
        }

        if (inmobiInterstitial != null && !inmobiInterstitial.isReady()) {
            queue.offer(inmobiInterstitial);
        }

        loadQueue();
    }
}
