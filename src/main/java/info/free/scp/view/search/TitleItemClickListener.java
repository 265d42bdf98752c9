/*
 * Opens the detail screen for a title-search result, passing the result's link under the "link"
 * extra.
 */
package info.free.scp.view.search;

import android.view.View;

import info.free.scp.bean.ScpModel;
import info.free.scp.view.base.BaseRecyclerAdapter;
import info.free.scp.view.detail.DetailActivity;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class TitleItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    @Override
    public void onItemClick(View view, int position) {
        SearchActivity current = activity;
        Pair[] extras = new Pair[1];
        // The position indexes the activity's results list, the same list the title-search adapter
        // was built with, so rows and positions line up; a null item sends a null link.
        ScpModel model = current.getResults().get(position);
        String link = model != null ? model.getLink() : null;
        Class<DetailActivity> target = DetailActivity.class;
        extras[0] = TuplesKt.to("link", link);
        // opens the detail page with the link as extra
        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(current, target, extras);
    }

    TitleItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    final SearchActivity activity;
}
