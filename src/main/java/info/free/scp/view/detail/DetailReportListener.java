/*
 * Forwards a click to DetailActivity's static reportIssue for the captured activity, whichever
 * view was clicked.
 */
package info.free.scp.view.detail;

import android.view.View;

final class DetailReportListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailReportListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity.reportIssue(activity);
    }
}
