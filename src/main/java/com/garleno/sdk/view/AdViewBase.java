package com.garleno.sdk.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view that holds the view of the ad view contract bound to it.
 */
public abstract class AdViewBase extends FrameLayout {

    public AdViewBase(Context context) {
        super(context);
    }

    public abstract void bind(AdViewContract contract);

    public abstract View getView();

    protected void bindView(AdViewContract contract) {
        removeAllViews();
        addView(contract.getView());
    }
}
