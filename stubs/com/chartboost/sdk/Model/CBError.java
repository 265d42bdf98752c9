// Stand-in for Chartboost's CBError (an ad service, not run here), with its CBImpressionError.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        INTERNAL,
        NO_AD_FOUND
    }
}
