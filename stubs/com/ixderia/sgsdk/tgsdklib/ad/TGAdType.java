// Stand-in for the mediation core's ad types.
package com.ixderia.sgsdk.tgsdklib.ad;

public enum TGAdType {
    TGAdType3rdPop,
    TGAdType3rdCP,
    TGAdType3rdVideo,
    TGAdType3rdAward,
    TGAdType3rdBanner,
    TGAdType3rdNative
}
