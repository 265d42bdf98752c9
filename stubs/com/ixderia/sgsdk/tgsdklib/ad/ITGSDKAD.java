// Stand-in for the mediation core's adapter interface ITGSDKAD: what the host calls on each adapter.
package com.ixderia.sgsdk.tgsdklib.ad;

import android.app.Activity;
import android.content.Intent;

public interface ITGSDKAD {
    String version();

    String name();

    String platformId();

    void init(TGSDKAD tgsdkAD);

    boolean checkParams(TGSDKAD tgsdkAD);

    boolean checkADSDK(TGSDKAD tgsdkAD);

    TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig config);

    boolean couldShow(TGSDKADConfig config);

    void preload(Activity activity, TGSDKAD tgsdkAD, TGSDKADConfig config, ITGPreloadListener listener);

    void reloadAd(Activity activity, TGSDKAD tgsdkAD);

    void show(Activity activity, TGSDKAD tgsdkAD, TGSDKADConfig config);

    void closeBanner();

    void cleanCache();

    void setADListener(ITGADListener listener);

    void setADMonitorListener(ITGADMonitorListener listener);

    void back(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
