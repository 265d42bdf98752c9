package com.garleno.sdk.core.model;

import com.garleno.sdk.AdType;
import com.garleno.sdk.api.model.Ad;

/**
 * An ad as the ad items hold it.
 */
public class AdModel extends Ad {

    public AdType getAdType() {
        return getType();
    }
}
