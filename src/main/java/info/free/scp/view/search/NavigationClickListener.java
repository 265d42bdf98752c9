/*
 * Finishes the search activity when the toolbar's navigation icon is tapped; setupToolbar attaches
 * this listener.
 */
package info.free.scp.view.search;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    NavigationClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    final SearchActivity activity;
}
