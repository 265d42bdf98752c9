// Stand-in for the Facebook Audience Network SDK (it loads nothing offline): AdSize.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50,
    BANNER_HEIGHT_90,
    RECTANGLE_HEIGHT_250
}
