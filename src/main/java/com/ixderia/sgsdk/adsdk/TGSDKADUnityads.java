/*
 * Adapts the Unity Ads SDK to the TGSDKAD platform interface for Video and Award ads, and
 * registers the adapter itself as the Unity Ads event listener. preload records the zone for the
 * config's type on every call. On its first call only, it also captures this platform's ad flow
 * list and initializes Unity Ads. show records the scene and whether the ad is an Award, then
 * plays a flow placement chosen by checkPrice, else the configured zone when it is ready, else
 * reports a failure. The Unity Ads callbacks read those recorded fields to report start, finish,
 * reward and errors to the ad and monitor listeners.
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
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADFlow;
import com.ixderia.sgsdk.tgsdklib.database.TGDatabaseHelper;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.List;

public class TGSDKADUnityads extends TGSDKADUnityadsVersion implements IUnityAdsListener {

    /**
     * Flow entries for this platform, indexed by how many ads have been shown; null when the ad
     * flow has no entry under name().
     */
    private List<TGSDKADFlow.AdFlow> flows;

    private boolean hasInit = false;
    private String showScene;
    /**
     * Whether the latest show is an Award, whatever zone or flow placement plays it.
     */
    private boolean showAward;

    /**
     * Both zones keep these literal defaults until preload reads the configured zone for the
     * matching type.
     */
    private String rewardedVideoZone = "rewardedVideoZone";
    private String defaultZone = "defaultZone";
    private ITGADListener itgadListener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGADMonitorListener itgadMonitorListener = null;

    @Override
    public void onUnityAdsStart(String zone) {
        TGSDKUtil.debug("UnityAds onUnityAdsStart");
        if (itgadListener != null)
            itgadListener.onShowSuccess(showScene,name());
    }

    @Override
    public void onUnityAdsFinish(String zone, UnityAds.FinishState result) {
        // Only COMPLETED counts as finished; ERROR, SKIPPED and any other state give false, and
        // only SKIPPED also reports a skip.
        boolean completed;
        switch (result) {
            case ERROR:
                completed = false;
                TGSDKUtil.debug("UnityAds onUnityAdsFinish: " + zone + ", ERROR");
                break;
            case SKIPPED:
                completed = false;
                TGSDKUtil.debug("UnityAds onUnityAdsFinish: " + zone + ", SKIPPED");
                if (itgadMonitorListener != null)
                   itgadMonitorListener.onADSkip(name());
                break;
            case COMPLETED:
                completed = true;
                TGSDKUtil.debug("UnityAds onUnityAdsFinish: " + zone + ", COMPLETED");
                break;
            default:
                completed = false;
                TGSDKUtil.debug("UnityAds onUnityAdsFinish: " + zone + ", OTHER");
                break;
        }

        // The reward is decided by the shown ad type. Only an Award show (through the reward zone
        // or a flow placement) reports onADAward and a rewarded close; a Video closes with false.
        if (showAward){
            // For example, a skipped Award reports onADSkip, then onADAward(false) and a close
            // with false, and no onADComplete.
            if (itgadMonitorListener != null) {
                itgadMonitorListener.onADAward(completed, name());
                if (completed)
                    itgadMonitorListener.onADComplete(showScene,name());
            }
            if (itgadListener != null)
                itgadListener.onADClose(showScene,name(),completed);
        }else{
            // A completed Video still reports onADComplete, but its close never carries a reward.
            if (itgadMonitorListener != null && completed)
                itgadMonitorListener.onADComplete(showScene,name());
            if (itgadListener != null)
                itgadListener.onADClose(showScene,name(),false);
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        String errorStr;
        // Maps the error enum to its constant name so that one string goes to both listeners; any
        // other value becomes UNKNOW.
        switch (error){
            case AD_BLOCKER_DETECTED :
                errorStr = "AD_BLOCKER_DETECTED";
                break;
            case DEVICE_ID_ERROR:
                errorStr = "DEVICE_ID_ERROR";
                break;
            case FILE_IO_ERROR:
                errorStr = "FILE_IO_ERROR";
                break;
            case INIT_SANITY_CHECK_FAIL:
                errorStr = "INIT_SANITY_CHECK_FAIL";
                break;
            case INITIALIZE_FAILED:
                errorStr = "INITIALIZE_FAILED";
                break;
            case INTERNAL_ERROR:
                errorStr = "INTERNAL_ERROR";
                break;
            case NOT_INITIALIZED :
                errorStr = "NOT_INITIALIZED";
                break;
            case SHOW_ERROR:
                errorStr = "SHOW_ERROR";
                break;
            case VIDEO_PLAYER_ERROR:
                errorStr = "VIDEO_PLAYER_ERROR";
                break;
            default:
                errorStr="UNKNOW";
                break;
        }
        TGSDKUtil.debug("UnityAds onUnityAdsError: " + message + ", " + errorStr);
        // The failure goes to both listeners under the scene of the latest show, which is null if
        // no show has happened yet.
        if (itgadListener != null)
            itgadListener.onShowFailed(showScene,name(),errorStr);
        if (itgadMonitorListener != null)
            itgadMonitorListener.onADFetchFailed(name(),errorStr);
    }

    @Override
    public void onUnityAdsReady(String zone) {
        TGSDKUtil.debug("UnityAds onUnityAdsReady   "+zone);
        if (preloadListener != null){
            // Only the reward zone counts as an Award load; the default zone and any flow
            // placement are reported as interstitial video loads.
            if (rewardedVideoZone.equals(zone)){
                preloadListener.onAwardVideoLoaded(name());
            }else
                preloadListener.onInterstitialVideoLoaded(name());
        }
    }


    @Override
    public String platformId(){
        return "5";
    }

    @Override
    public String name() {
        return "unityads";
    }

    @Override
    public boolean checkADSDK(TGSDKAD tgsdkad) {
        return TGSDKADSDKFactory.checkADSDKActivity(name(), "com.unity3d.ads.adunit.AdUnitActivity");
    }

    @Override
    public boolean checkParams(TGSDKAD tgsdkad) {
        return TGSDKADSDKFactory.checkADSDKParams(name(), "UnityadsGameId") &&
                checkADSDK(tgsdkad);
    }

    @Override
    public void init(TGSDKAD tgsdkad) {

    }

    @Override
    public void preload(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig adconfig, ITGPreloadListener preloadListener) {
        // A null listener leaves the earlier one in place.
        if (preloadListener != null)
            this.preloadListener = preloadListener;
        // The zone for the config's type is re-read on every preload, even after init, so later
        // configs can change it.
        switch (adconfig.type){
            case TGAdType3rdVideo:
                defaultZone = tgsdkad.getFromSGPROMO("UnityadsDefaultZone");//default unity zone
                break;
            case TGAdType3rdAward:
                rewardedVideoZone = tgsdkad.getFromSGPROMO("UnityadsRewardZone");//video unity zone
                break;
            default:
                break;
        }
        // Flows are captured and Unity Ads is initialized only once. Debug mode turns on only when
        // the parameter equals yes, with case ignored.
        if (!hasInit){
            TGSDKADFlow tgsdkadFlow = tgsdkad.adflow;
            if (tgsdkadFlow != null && tgsdkadFlow.adflow != null && tgsdkadFlow.adflow.containsKey(name()))
                flows = tgsdkad.adflow.adflow.get(name());
            // Initialization passes this adapter as the event listener and uses the platform's
            // debug environment flag as test mode.
            UnityAds.initialize(activity,tgsdkad.getFromSGPROMO("UnityadsGameId"),this, TGSDK.getInstance().debugEnv);
            String debugMode = tgsdkad.getFromSGPROMO("UnityadsDebugMode");
            if (!TextUtils.isEmpty(debugMode) && "yes".equalsIgnoreCase(debugMode)){
                UnityAds.setDebugMode(true);
            }
            hasInit = true;
        }

    }

    /**
     * Converts the placement state to a label that couldShow uses only in debug logging; unlisted
     * states give unknow.
     */
    private String showPlacementState(String placementId){
        UnityAds.PlacementState state = UnityAds.getPlacementState(placementId);
        String ret;
        switch (state){
            case DISABLED:
                ret = "DISABLED";
                break;
            case NO_FILL:
                ret = "NO_FILL";
                break;
            case NOT_AVAILABLE:
                ret = "NOT_AVAILABLE";
                break;
            case READY:
                ret = "READY";
                break;
            case WAITING:
                ret = "WAITING";
                break;
            default:
                ret = "unknow";
                break;

        }
        return ret;
    }


    @Override
    public void show(Activity activity, TGSDKAD tgsdkad, final TGSDKADConfig adconfig) {
        showScene = adconfig.scene;
        // Recorded before any branch runs, so the finish callback knows whether to report a
        // reward.
        showAward = adconfig.type == TGAdType.TGAdType3rdAward;
        switch (adconfig.type){
            case TGAdType3rdVideo:
                // A flow placement has priority. checkPrice has already checked its readiness, so
                // it is shown without couldShow, and the zone is used only when there is no
                // matching flow.
                TGSDKADFlow.AdFlow videoFlow = checkPrice(adconfig);
                if (videoFlow != null){
                    UnityAds.show(activity, videoFlow.placement);
                }else if(couldShow(adconfig)){
                    UnityAds.show(activity,defaultZone);
                }else if (itgadListener != null)
                    itgadListener.onShowFailed(adconfig.scene,name(),"UnityAds AD "+defaultZone+" not ready");
                break;
            case TGAdType3rdAward:
                TGSDKADFlow.AdFlow awardFlow = checkPrice(adconfig);
                if (awardFlow != null){
                    UnityAds.show(activity, awardFlow.placement);
                }else if(couldShow(adconfig)){
                    UnityAds.show(activity,rewardedVideoZone );
                }else if (itgadListener != null)
                    itgadListener.onShowFailed(adconfig.scene,name(),"UnityAds AD "+rewardedVideoZone+" not ready");
                break;
            default:
                // Types other than Video and Award fail at once with a show failure.
                TGSDKUtil.debug("I am UnityAds, I could to play video ad.");
                if (itgadListener !=null)
                    itgadListener.onShowFailed(adconfig.scene,name(),"I am UnityAds, I could to play video ad.");
                break;
        }
    }

    @Override
    public void reloadAd(Activity activity, TGSDKAD tgsdkad) {

    }

    @Override
    public void setADListener(ITGADListener itgadListener) {
        // Unlike the other two setters, this one accepts null and clears the listener.
        this.itgadListener = itgadListener;
    }

    @Override
    public void cleanCache() {
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

    @Override
    public void closeBanner() {
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener itgadMonitorListener) {
        if (itgadMonitorListener != null)
            this.itgadMonitorListener = itgadMonitorListener;
    }

    @Override
    public boolean couldShow(TGSDKADConfig adconfig) {
        // Each type maps to one zone, and the result is that zone's readiness. The placement state
        // is logged only in the debug environment.
        switch (adconfig.type) {
            case TGAdType3rdVideo:
                if (TGSDK.getInstance().debugEnv)
                    TGSDKUtil.debug("UnityAds Video AD "+defaultZone+" State : "+showPlacementState(defaultZone));
                return UnityAds.isReady(defaultZone);
            case TGAdType3rdAward:
                if (TGSDK.getInstance().debugEnv)
                    TGSDKUtil.debug("UnityAds Reward AD "+rewardedVideoZone+" State : "+ showPlacementState(rewardedVideoZone));
                return UnityAds.isReady(rewardedVideoZone);
            default:
                TGSDKUtil.warning(name() + " not support [" + adconfig.scene + "] AD type");
                return false;
        }
    }

    @Override
    public TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig adconfig) {
        // The flow entry is picked by the stored count of shown ads. With a count of 2 and three
        // flows, flows.get(2) is used; with only two flows, null is returned.
        int times = TGDatabaseHelper.getInstance().getShowADTimes();
        if (flows != null && flows.size() > times){
            TGSDKADFlow.AdFlow flow = flows.get(times);
            // The entry is used only if its type matches the request and its placement is ready;
            // otherwise show falls back to the zone.
            if (flow != null && flow.type == adconfig.type && UnityAds.isReady(flow.placement))
                return flow;
        }
        return null;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                 Intent data) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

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
}
