/*
 * Reports the container's current width and height to onSizeReady when run, with no size or
 * orientation check.
 */
package com.garleno.sdk.view;

class LayoutRunnable implements Runnable {
    final AdContainer view;

    LayoutRunnable(AdContainer view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.onSizeReady(view.getWidth(), view.getHeight());
    }
}
