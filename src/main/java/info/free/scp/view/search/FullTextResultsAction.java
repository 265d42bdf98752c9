/*
 * Fills the activity's result list with one search's results and brings the result list view up to
 * date. The first call creates the adapter, attaches it and hooks item clicks. Later calls only
 * notify that adapter.
 */
package info.free.scp.view.search;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import info.free.scp.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Applies a full-text result list to the activity. The receiver passed in is ignored, and the
 * activity comes from searchAction.
 */
final class FullTextResultsAction extends Lambda implements Function1 {
    public final void updateResults(SearchActivity receiver) {
        // The adapter is built on the list that getResults returns. Clearing and refilling that
        // list in place lets notifyDataSetChanged show new rows without a new adapter.
        searchAction.activity.getResults().clear();
        searchAction.activity.getResults().addAll(results);
        Log.i("search", String.valueOf(searchAction.activity.getResults().size()));
        if (searchAction.activity.getAdapter() == null) {
            SearchActivity activity = searchAction.activity;
            activity.setAdapter(new SearchResultAdapter(activity, activity.getResults()));
            RecyclerView resultList = (RecyclerView) searchAction.activity.findCachedView(R.id.rv_search_result);
            if (resultList != null) {
                resultList.setAdapter(searchAction.activity.getAdapter());
            }

            SearchResultAdapter resultAdapter = searchAction.activity.getAdapter();
            if (resultAdapter != null) {
                // The click listener is set only when the adapter is created, so later searches
                // keep it.
                resultAdapter.setOnItemClickListener(new ResultItemClickListener(this));
            }
        } else {
            RecyclerView.Adapter currentAdapter = searchAction.activity.getAdapter();
            if (currentAdapter != null) {
                currentAdapter.notifyDataSetChanged();
            }
        }

        // Hidden in both branches, ending the spinner shown by searchFullText.
        ProgressBar progressBar = (ProgressBar) searchAction.activity.findCachedView(R.id.pb_searching);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public Object invoke(Object receiver) {
        // The cast throws ClassCastException for a receiver that is not a SearchActivity, even
        // though updateResults never reads it.
        this.updateResults((SearchActivity) receiver);
        return Unit.INSTANCE;
    }

    FullTextResultsAction(FullTextSearchAction searchAction, List results) {
        // The 1 passed to Lambda is the arity, matching Function1's single argument.
        super(1);
        this.searchAction = searchAction;
        this.results = results;
    }

    final List results;
    final FullTextSearchAction searchAction;
}
