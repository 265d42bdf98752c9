/*
 * Callbacks for one ad's lifecycle, each given the ad id; both failure callbacks also receive an
 * error and an exception.
 */
package com.garleno.sdk.callback;

import com.garleno.sdk.AdError;

public interface AdListener {
    void onLoadSuccess(String id);

    void onLoadFailure(String id, AdError adError, Exception exception);

    void onShowFailure(String id, AdError adError, Exception exception);

    void onAdStarted(String id);

    void onAdEnded(String id);
}
