/*
 * Global-layout listener that waits until an AdContainer has a non-zero size whose shape matches
 * the current orientation. It then unregisters itself and reports that size through onSizeReady.
 */
package com.garleno.sdk.view;

import android.content.res.Configuration;
import android.os.Build;
import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AdContainer view;

    LayoutListener(AdContainer view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Example: 1080x1920 in portrait passes, but the same size while the configuration says
        // landscape waits for a later layout pass. Any non-zero size passes when orientation is
        // undefined. A square size passes only then.
        if (view.getWidth() > 0 && view.getHeight() > 0
                &&
                (
                        (view.getWidth() > view.getHeight() && view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                                || (view.getWidth() < view.getHeight() && view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                                || view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED)
                ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The listener is removed before onSizeReady, so later layout passes cannot report
                // again. It is removed from layoutTarget's observer, where it must have been
                // registered.
                view.layoutTarget.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                view.layoutTarget.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            view.onSizeReady(view.getWidth(), view.getHeight());
        }
    }
}
