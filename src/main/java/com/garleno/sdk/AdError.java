package com.garleno.sdk;

/**
 * Why an ad failed to load or to show; listeners receive it with the exception, if any.
 */
public enum AdError {
    PRELOAD_ERROR,
    WARMING_UP,
    AD_IS_ALREADY_SHOWING,
    NO_FILL,
    NO_LOAD,
    AD_UNIT_INACTIVE,
    INVALID_TOKEN,
    SERVER_ERROR,
    PLAYBACK_ERROR,
    OTHER
}
