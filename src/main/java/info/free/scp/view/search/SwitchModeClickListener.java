/*
 * Flips the activity between search modes 0 and 1 and updates the switch label to match the new
 * mode.
 */
package info.free.scp.view.search;

import android.view.View;
import android.widget.TextView;

import info.free.scp.R;

final class SwitchModeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Any nonzero mode maps back to 0, so repeated clicks alternate 0, 1, 0.
        SearchActivity.setSearchMode(activity, SearchActivity.getSearchMode(activity) == 0 ? 1 : 0);
        TextView switchView = (TextView) activity.findCachedView(R.id.tv_search_switch);
        if (switchView != null) {
            switchView.setText(SearchActivity.getSearchMode(activity) == 0 ? "标题搜索" : "全文搜索");
        }

    }

    SwitchModeClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    final SearchActivity activity;
}
