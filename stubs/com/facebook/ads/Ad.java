// Stand-in for the Facebook Audience Network SDK (it loads nothing offline): Ad.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
