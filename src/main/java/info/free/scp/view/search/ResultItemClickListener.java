package info.free.scp.view.search;

import android.view.View;

import info.free.scp.bean.ScpModel;
import info.free.scp.view.base.BaseRecyclerAdapter;
import info.free.scp.view.detail.DetailActivity;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Item click handler attached when a full-text search creates the adapter. It reaches the activity
 * through FullTextResultsAction and FullTextSearchAction.
 */
public final class ResultItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    @Override
    public void onItemClick(View view, int position) {
        SearchActivity activity = resultsAction.searchAction.activity;
        Pair[] extras = new Pair[1];
        // position indexes the activity's results list and must be within its size. A null item
        // sends a null link.
        ScpModel model = activity.getResults().get(position);
        String link = model != null ? model.getLink() : null;
        Class<DetailActivity> target = DetailActivity.class;
        extras[0] = TuplesKt.to("link", link);
        // opens the detail page with the link as extra
        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, target, extras);
    }

    ResultItemClickListener(FullTextResultsAction resultsAction) {
        this.resultsAction = resultsAction;
    }

    final FullTextResultsAction resultsAction;
}
