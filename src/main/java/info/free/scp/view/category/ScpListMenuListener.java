/*
 * Handles toolbar menu taps on ScpListActivity. Only the like item is acted on, by forwarding to
 * the list fragment's onMenuClick when that fragment exists. Every item, handled or not, is
 * reported as consumed by returning true.
 */
package info.free.scp.view.category;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import info.free.scp.R;

final class ScpListMenuListener implements Toolbar.OnMenuItemClickListener {
    final ScpListActivity activity;

    ScpListMenuListener(ScpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.like) {
            ScpListFragment listFragment = ScpListActivity.getListFragment(activity);
            if (listFragment != null) {
                listFragment.onMenuClick();
            }
        }
        return true;
    }
}
