package com.garleno.sdk.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view told its size once layoutTarget is laid out (LayoutListener, LayoutRunnable).
 */
abstract class AdContainer extends FrameLayout {

    View layoutTarget;

    AdContainer(Context context) {
        super(context);
    }

    abstract void onSizeReady(int width, int height);
}
