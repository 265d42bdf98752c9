package com.ixderia.sgsdk.adsdk;

import com.chartboost.sdk.ChartboostDelegate;
import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;

/**
 * Reports the version of this AD SDK adapter.
 */

public abstract class TGSDKADChartboostVersion extends ChartboostDelegate implements ITGSDKAD {
    @Override
    public String version() {
        // Version string reported for this adapter.
        return "1.8.4p5";
    }
}
