package info.free.scp.view.detail;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import info.free.scp.R;

/**
 * Holds the detail activity for its listeners, and handles the toolbar menu: share a screenshot,
 * simplified or traditional text.
 */
final class DetailHost implements Toolbar.OnMenuItemClickListener {
    final DetailActivity activity;

    DetailHost(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share_picture:
                // The share content shows for the capture; the next layout pass takes it.
                activity.findCachedView(R.id.gp_share_content).setVisibility(View.VISIBLE);
                ConstraintLayout layout = (ConstraintLayout) activity.findCachedView(R.id.cl_detail_container);
                layout.getViewTreeObserver().addOnGlobalLayoutListener(new ScreenshotLayoutListener(this, item));
                layout.requestLayout();
                return true;
            case R.id.translate_to_simple:
                DetailActivity.translate(activity, true);
                return true;
            case R.id.translate_to_traditional:
                DetailActivity.translate(activity, false);
                return true;
            default:
                return false;
        }
    }
}
