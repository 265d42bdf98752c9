// Stand-in for the mediation core's TGSDKADConfig: one ad slot the host asks an adapter to load or show.
package com.ixderia.sgsdk.tgsdklib.ad;

public class TGSDKADConfig {
    public TGAdType type;
    public String scene;
    public TGBannerType bannerType = TGBannerType.TGBannerNormal;
    /** Banner refresh interval in seconds. */
    public int bannerInterval = 30;

    public TGSDKADConfig(TGAdType type, String scene) {
        this.type = type;
        this.scene = scene;
    }
}
