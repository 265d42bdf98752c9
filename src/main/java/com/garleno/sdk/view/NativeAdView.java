/*
 * AdViewBase subclass whose bind delegates to bindView and whose getView returns the view itself.
 */
package com.garleno.sdk.view;

import android.content.Context;

public class NativeAdView extends AdViewBase {

    public NativeAdView(Context context) {
        super(context);
    }

    @Override
    public void bind(AdViewContract contract) {
        bindView(contract);
    }

    @Override
    public NativeAdView getView() {
        return this;
    }
}
