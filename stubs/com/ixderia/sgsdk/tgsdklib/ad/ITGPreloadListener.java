// Stand-in for the mediation core's ITGPreloadListener (load events an adapter reports).
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGPreloadListener {
    void onInterstitialLoaded(String name);

    void onInterstitialVideoLoaded(String name);

    void onAwardVideoLoaded(String name);
}
