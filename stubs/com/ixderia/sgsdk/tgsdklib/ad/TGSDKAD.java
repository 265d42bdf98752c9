// Stand-in for the mediation core's TGSDKAD: the config (SGPROMO keys, ad flow) and the banner host.
package com.ixderia.sgsdk.tgsdklib.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class TGSDKAD {
    public final HashMap<String, String> sgpromo = new HashMap<>();
    public TGSDKADFlow adflow = null;
    /** The banner view an adapter handed over last, placed on the activity. */
    public View bannerView;

    public String getFromSGPROMO(String key) {
        return sgpromo.get(key);
    }

    public void setBannerView(Activity activity, View view, String scene) {
        bannerView = view;
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
