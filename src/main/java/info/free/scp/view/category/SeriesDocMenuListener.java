/*
 * Routes the toolbar's like item to whichever fragment is current on SeriesDocActivity, which
 * SeriesPageChangeListener keeps equal to the selected page. SeriesFragment is checked first, then
 * ScpListFragment. Any other fragment, or null, is ignored, and true is returned for every item.
 */
package info.free.scp.view.category;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import info.free.scp.R;

final class SeriesDocMenuListener implements Toolbar.OnMenuItemClickListener {
    final SeriesDocActivity activity;

    SeriesDocMenuListener(SeriesDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.like) {
            // The current fragment is fetched again for the cast, so the check and the cast rely
            // on it not changing in between.
            if (SeriesDocActivity.getCurrentFragment(activity) instanceof SeriesFragment) {
                SeriesFragment seriesFragment = (SeriesFragment) SeriesDocActivity.getCurrentFragment(activity);
                if (seriesFragment != null) {
                    seriesFragment.onMenuClick();
                }
            } else if (SeriesDocActivity.getCurrentFragment(activity) instanceof ScpListFragment) {
                ScpListFragment listFragment = (ScpListFragment) SeriesDocActivity.getCurrentFragment(activity);
                if (listFragment != null) {
                    listFragment.onMenuClick();
                }
            }
        }
        return true;
    }
}
