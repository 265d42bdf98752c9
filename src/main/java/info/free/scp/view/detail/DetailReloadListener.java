/*
 * Forwards a click to DetailActivity's static reload for the activity captured at construction;
 * the clicked view is ignored.
 */
package info.free.scp.view.detail;

import android.view.View;

final class DetailReloadListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailReloadListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity.reload(activity);
    }
}
