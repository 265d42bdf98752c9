/*
 * Forwards a click to DetailActivity's static scrollToTop for the captured activity; the view
 * argument is never read.
 */
package info.free.scp.view.detail;

import android.view.View;

final class DetailScrollTopListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailScrollTopListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity.scrollToTop(activity);
    }
}
