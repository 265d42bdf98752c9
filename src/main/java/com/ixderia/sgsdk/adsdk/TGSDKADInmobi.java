package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import b.e.b.f_2;
import b.e.b.l;
import b.e.b.o;
import b.e.d.h;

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
 * Adapter for one ad network. Interstitial, video and reward objects report through the o.a_2
 * callbacks, and the banner reports through the l.b_2 callbacks. The two callback sets are kept
 * apart by their parameter type.
 */
public class TGSDKADInmobi extends TGSDKADInmobiVersion implements o.a_2, l.b_2 {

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
    private TGSDKAD tgsdkad;
    private boolean couldReward = false;
    private boolean hasInit = false;
    private o inmobiInterstitial = null;
    private o inmobiVideo = null;
    private o inmobiReward = null;
    /**
     * Pending non-banner objects, drained one at a time by loadQueue. An object can be offered
     * more than once, for example by onAdDismissed and by reloadAd.
     */
    private LinkedList<o> queue = new LinkedList<>();
    /**
     * True from the moment loadQueue calls c() on an entry until onAdLoadSucceeded or
     * onAdLoadFailed clears it. While it is true, nothing else is drained.
     */
    private boolean isLoading = false;
    private String showScene = ""; //记录最近一次非 Banner 广告 show 时的 scene
    private String bannerScene;
    private l inMobiBanner;
    private String inmobiBannerAdUnit;
    private Handler mHandler;
    private Activity activity;

    /**
     * Does nothing while a request is in flight, and does nothing when the queue is empty. When
     * the queue is empty, isLoading stays false.
     */
    private void loadQueue() {
        if (isLoading) {
            return;
        }
        o item = queue.poll();
        if (item != null) {
            isLoading = true;
            item.c();
        }
    }

    /**
     * Matches by reference against the three held objects. Any other object, including null, gives
     * "unknow", and then the callbacks below pick no preload or reward branch for it.
     */
    private String whichAd(o who) {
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
     * A null argument is ignored, so the previously set listener stays in place.
     */
    @Override
    public void setADListener(ITGADListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * A null argument is ignored, so the previously set monitor listener stays in place.
     */
    @Override
    public void setADMonitorListener(ITGADMonitorListener monitorListener) {
        if (monitorListener != null) {
            this.monitorListener = monitorListener;
        }
    }

    @Override
    public boolean checkParams(TGSDKAD tgsdkad) {
        if (TGSDKADSDKFactory.checkADSDKParams(name(), "InmobiAccountId")) {
            return checkADSDK(tgsdkad);
        } else {
            return false;
        }
    }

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

    @Override
    public void preload(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig config, ITGPreloadListener preloadListener) {
        if (preloadListener != null) {
            this.preloadListener = preloadListener;
        }
        this.activity = activity;
        this.tgsdkad = tgsdkad;
        // Captured before hasInit is set. This way loadQueue runs only on the first preload.
        // Objects queued by later preloads wait for a load callback or for reloadAd.
        final boolean check = !hasInit;
        if (!hasInit) {
            String id = tgsdkad.getFromSGPROMO("InmobiAccountId");
            if(TGSDK.getInstance().debugEnv){
                h.a(h.a_2.DEBUG);
            }
            // An empty consent skips the GDPR object. "yes" in any letter case maps to gdpr "1",
            // and any other non-empty value maps to gdpr "0".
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
                h.a(activity, id, gdprConsentJSON);
            } else {
                h.a(activity, id);
            }
            hasInit = true;
        }

        switch (config.type) {
            case TGAdType3rdCP:
            case TGAdType3rdPop: {
                if (inmobiInterstitial == null) {
                    String pln = tgsdkad.getFromSGPROMO("InmobiInterstitialPlacementId");
                    if (inmobiInterstitial == null && !TextUtils.isEmpty(pln)) {
                        long pl = 0;
                        try {
                            pl = Long.parseLong(pln);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        inmobiInterstitial = new o(activity, pl, this);
                    }
                    // An object is queued only in the call that creates it. Later preloads of the
                    // same type queue nothing.
                    if (inmobiInterstitial != null) {
                        queue.offer(inmobiInterstitial);
                    }
                }
            }
            break;

            case TGAdType3rdVideo: {
                if (inmobiVideo == null) {
                    String pln = tgsdkad.getFromSGPROMO("InmobiVideoPlacementId");
                    if (inmobiVideo == null && !TextUtils.isEmpty(pln)) {
                        long pl = 0;
                        try {
                            pl = Long.parseLong(pln);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        inmobiVideo = new o(activity, pl, this);
                    }
                    if (inmobiVideo != null) {
                        queue.offer(inmobiVideo);
                    }
                }
            }
            break;

            case TGAdType3rdAward: {
                if (inmobiReward == null) {
                    String pln = tgsdkad.getFromSGPROMO("InmobiRewardPlacementId");
                    if (inmobiReward == null && !TextUtils.isEmpty(pln)) {
                        long pl = 0;
                        try {
                            pl = Long.parseLong(pln);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        inmobiReward = new o(activity, pl, this);
                    }
                    if (inmobiReward != null) {
                        queue.offer(inmobiReward);
                    }
                }
            }
            break;

            case TGAdType3rdBanner: {
                // The banner unit id is read only once. The timeout handler and its thread are
                // created at most once for the whole instance.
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

        if (check) {
            loadQueue();
        }
    }

    @Override
    public void show(Activity activity, final TGSDKAD tgsdkad, TGSDKADConfig config) {
        this.activity = activity;
        this.tgsdkad = tgsdkad;
        // Banner callbacks report bannerScene, so showing a banner does not overwrite the scene
        // that later interstitial, video or reward callbacks report.
        if (config.type == TGAdType.TGAdType3rdBanner) {
            bannerScene = config.scene;
        } else {
            showScene = config.scene;
        }

        // Cleared before every show. Only onAdRewardActionCompleted sets it, and onAdDismissed
        // reads it for the reward close.
        couldReward = false;
        String error = "";
        switch (config.type) {
            case TGAdType3rdCP:
            case TGAdType3rdPop: {
                if (inmobiInterstitial == null) {
                    error = "Inmobi Interstitial is null";
                } else if (!inmobiInterstitial.b()) {
                    error = "Inmobi Intersitital not ready";
                } else {
                    inmobiInterstitial.d();
                    return;
                }
            }
            break;

            case TGAdType3rdVideo: {
                if (inmobiVideo == null) {
                    error = "Inmobi Video is null";
                } else if (!inmobiVideo.b()) {
                    error = "Inmobi Video not ready";
                } else {
                    inmobiVideo.d();
                    return;
                }
            }
            break;

            case TGAdType3rdAward: {
                if (inmobiReward == null) {
                    error = "Inmobi Reward is null";
                } else if (!inmobiReward.b()) {
                    error = "Inmobi Reward not ready";
                } else {
                    inmobiReward.d();
                    return;
                }
            }
            break;

            case TGAdType3rdBanner:{
                // Only one banner at a time. While one exists, show reports "Inmobi banner not
                // null" and couldShow returns false.
                if(inMobiBanner == null){

                    inMobiBanner = new l(activity, Long.parseLong(inmobiBannerAdUnit));
                    switch (config.bannerType) {
                        case TGBannerLarge:
                            inMobiBanner.a(320, 100);
                            break;
                        case TGBannerMediumRectangle:
                            inMobiBanner.a(300, 250);
                            break;
                        default:
                            inMobiBanner.a(320, 50);
                            break;
                    }
                    inMobiBanner.setEnableAutoRefresh(true);
                    inMobiBanner.setRefreshInterval(config.bannerInterval);
                    inMobiBanner.setListener(this);
                    inMobiBanner.a(activity);

                    // Arms a 5000 ms timeout. If no load callback, dismiss or closeBanner clears
                    // it first, the handler reports onShowFailed "Time out" with bannerScene.
                    if(mHandler != null) { // 加载超时检测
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

        // Reached only on failure, because every successful branch returns early.
        if (listener != null) {
            listener.onShowFailed(config.scene, name(), error);
        }
    }

    @Override
    public boolean couldShow(TGSDKADConfig config) {
        switch (config.type) {
            case TGAdType3rdCP:
            case TGAdType3rdPop: {
                return inmobiInterstitial != null && inmobiInterstitial.b();
            }
            case TGAdType3rdVideo: {
                return inmobiVideo != null && inmobiVideo.b();
            }
            case TGAdType3rdAward: {
                return inmobiReward != null && inmobiReward.b();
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

    @Override
    public TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig config) {
        return null;
    }

    @Override
    public void onAdLoadSucceeded(l ad) {
        TGSDKUtil.debug("Inmobi Banner AD onAdLoadSucceeded");
        // Removing every message on the handler cancels the pending timeout, so a late "Time out"
        // cannot follow this success.
        this.inMobiBanner = ad;
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if(listener != null){
            listener.onShowSuccess(bannerScene, name());
        }
        // The view is attached inside a runAtUIThread call, because these callbacks are not
        // assumed to arrive on the UI thread.
        TGSDK.getInstance().runAtUIThread(new Runnable() {
            @Override
            public void run() {
                tgsdkad.setBannerView(activity, ad, bannerScene);
            }
        });
    }

    @Override
    public void onAdLoadFailed(l ad, f_2 errorInfo) {
        TGSDKUtil.warning("Inmobi Banner AD onAdLoadFailed: " + errorInfo.a());
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        // Clearing the reference lets the next banner show create a fresh instance.
        inMobiBanner = null;
        if(listener != null){
            listener.onShowFailed(bannerScene, name(), errorInfo.a());
        }
    }

    @Override
    public void onAdDisplayed(l ad) {
        TGSDKUtil.debug("Inmobi Banner AD onAdDisplayed");
    }

    @Override
    public void onAdInteraction(l ad, Map<Object, Object> map) {
        TGSDKUtil.debug("Inmobi Banner AD onAdInteraction");
    }

    @Override
    public void onAdDismissed(l ad) {
        TGSDKUtil.debug("Inmobi Banner AD onAdDismissed");
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        // onADClose fires only while a banner is held. A dismiss after closeBanner, or closeBanner
        // after a dismiss, does not report a close twice.
        if(inMobiBanner != null){
            if(listener != null){
                listener.onADClose(bannerScene, name(), false);
            }
            inMobiBanner = null;
        }
    }

    @Override
    public void onUserLeftApplication(l ad) {
        TGSDKUtil.debug("Inmobi Banner AD onUserLeftApplication");
        if(listener != null){
            listener.onADClick(bannerScene, name());
        }
    }

    @Override
    public void onAdRewardActionCompleted(l ad, Map<Object, Object> map) {
        TGSDKUtil.debug("Inmobi Banner AD onAdRewardActionCompleted");
    }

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

    @Override
    public void onAdLoadSucceeded(o who) {
        final String ws = whichAd(who);
        TGSDKUtil.debug("Inmobi onAdLoadSucceeded : " + ws);
        if (preloadListener != null) {
            if (ws.equalsIgnoreCase("interstitial")) {
                preloadListener.onInterstitialLoaded(name());
            } else if (ws.equalsIgnoreCase("video")) {
                preloadListener.onInterstitialVideoLoaded(name());
            } else if (ws.equalsIgnoreCase("reward")) {
                preloadListener.onAwardVideoLoaded(name());
            }
        }
        isLoading = false;
        loadQueue();
    }

    @Override
    public void onAdLoadFailed(o who, f_2 errorInfo) {
        final String ws = whichAd(who);
        String message = "Inmobi onAdLoadFailed : " + ws + " : " + errorInfo.a();
        TGSDKUtil.debug(message);
        if (monitorListener != null) {
            monitorListener.onADFetchFailed(name(), message);
        }
        // Clears the in-flight flag and goes on with the entries still queued.
        isLoading = false;
        loadQueue();
    }

    @Override
    public void onAdReceived(o who) {
        final String ws = whichAd(who);
        TGSDKUtil.debug("Inmobi onAdReceived : " + ws);
    }

    @Override
    public void onAdDisplayed(o who) {
        final String ws = whichAd(who);
        TGSDKUtil.debug("Inmobi onAdDisplayed : " + ws);
        if (listener != null) {
            listener.onShowSuccess(showScene, name());
        }
    }

    @Override
    public void onAdDisplayFailed(o who) {
        final String ws = whichAd(who);
        TGSDKUtil.debug("Inmobi onAdDisplayFailed : " + ws);
        if (listener != null) {
            listener.onShowFailed(showScene, name(), "onAdDisplayFailed");
        }
        // This request goes straight to the object. It bypasses the queue and the isLoading flag.
        who.c();
    }

    @Override
    public void onAdWillDisplay(o who) {
        final String ws = whichAd(who);
        TGSDKUtil.debug("Inmobi onAdWillDisplay : " + ws);
    }

    @Override
    public void onUserLeftApplication(o who) {
        final String ws = whichAd(who);
        TGSDKUtil.debug("Inmobi onUserLeftApplication : " + ws);
        if (listener != null) {
            listener.onADClick(showScene, name());
        }
    }

    @Override
    public void onAdDismissed(o who) {
        final String ws = whichAd(who);
        TGSDKUtil.debug("Inmobi onAdDismissed : " + ws);

        // Video and reward both report completion. Only reward passes couldReward on.
        // Interstitial, and anything whichAd does not recognise, closes with reward false.
        if ("reward".equals(ws) || "video".equals(ws)) {
            if (monitorListener != null) {
                monitorListener.onADComplete(showScene, name());
            }
        }

        if ("reward".equals(ws)) {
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

        // Resets the reward state before the next show. The object is queued again only if it is
        // no longer ready after being dismissed.
        couldReward = false;
        boolean isReady = who.b();
        if (!isReady) {
            queue.offer(who);
            loadQueue();
        }
    }

    @Override
    public void onAdInteraction(o who, Map<Object, Object> map) {
        final String ws = whichAd(who);
        TGSDKUtil.debug("Inmobi onAdInteraction : " + ws);
    }

    @Override
    public void onAdRewardActionCompleted(o who, Map<Object, Object> map) {
        TGSDKUtil.debug("Inmobi onAdRewardActionCompleted");
        couldReward = true;
    }

    @Override
    public void back(Activity activity) {

    }

    @Override
    public void cleanCache() {
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

    /**
     * Queues every existing object that is not ready, in the order reward, video, interstitial,
     * then starts the queue. Objects never created in preload are skipped.
     */
    @Override
    public void reloadAd(Activity activity, TGSDKAD tgsdkad) {
        if (inmobiReward != null && !inmobiReward.b()) {
            queue.offer(inmobiReward);
        }

        if (inmobiVideo != null && !inmobiVideo.b()) {
            queue.offer(inmobiVideo);
        }

        if (inmobiInterstitial != null && !inmobiInterstitial.b()) {
            queue.offer(inmobiInterstitial);
        }

        loadQueue();
    }
}
