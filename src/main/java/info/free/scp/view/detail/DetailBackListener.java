/*
 * Forwards a click to DetailActivity's static goBack for the activity captured at construction;
 * the clicked view is not used.
 */
package info.free.scp.view.detail;

import android.view.View;

final class DetailBackListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailBackListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity.goBack(activity);
    }
}
