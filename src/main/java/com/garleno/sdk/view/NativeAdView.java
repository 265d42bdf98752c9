package com.garleno.sdk.view;

/**
 * Binds a contract through the base class and serves as its own view.
 */
public class NativeAdView extends AdViewBase {

    @Override
    public void bind(AdViewContract contract) {
        bindView(contract);
    }

    @Override
    public NativeAdView getView() {
        return this;
    }
}
