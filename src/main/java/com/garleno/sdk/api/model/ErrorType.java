/*
 * Error kinds sent in events; the only one is for asset preloading.
 */
package com.garleno.sdk.api.model;

public enum ErrorType {
    VAST_ERROR_PRELOADING_ASSETS
}
