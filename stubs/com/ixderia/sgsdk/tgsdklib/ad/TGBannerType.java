// Stand-in for the mediation core's banner sizes.
package com.ixderia.sgsdk.tgsdklib.ad;

public enum TGBannerType {
    TGBannerNormal,
    TGBannerLarge,
    TGBannerMediumRectangle
}
