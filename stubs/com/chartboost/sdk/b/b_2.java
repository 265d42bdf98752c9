// Stand-in for Chartboost's CBError (SDK not served), under the obfuscated name the adapter calls; b_3 is CBImpressionError.
package com.chartboost.sdk.b;

public class b_2 {
    public enum b_3 {
        INTERNAL,
        NO_AD_FOUND
    }
}
