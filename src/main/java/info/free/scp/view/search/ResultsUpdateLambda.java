package info.free.scp.view.search;

import android.util.Log;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import info.free.scp.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Applies a full-text result list to the activity. The receiver passed in is ignored, and the
 * activity comes from outer.
 */
final class ResultsUpdateLambda extends Lambda implements Function1 {
    public final void updateResults(SearchActivity it) {
        // Refills the activity's list in place rather than replacing it.
        outer.activity.getResults().clear();
        outer.activity.getResults().addAll(results);
        String tag = "search";
        String message = String.valueOf(outer.activity.getResults().size());
        Log.i(tag, message);
        // The first search creates the adapter and attaches the click listener, and later searches
        // only refresh. No toast is shown for an empty result.
        if (outer.activity.getAdapter() == null) {
            SearchActivity activity = outer.activity;
            activity.setAdapter(new SearchResultAdapter(activity, activity.getResults()));
            RecyclerView rv_search_result = (RecyclerView) outer.activity.findCachedView(R.id.rv_search_result);
            if (rv_search_result != null) {
                rv_search_result.setAdapter(outer.activity.getAdapter());
            }

            SearchResultAdapter resultAdapter = outer.activity.getAdapter();
            if (resultAdapter != null) {
                resultAdapter.setOnItemClickListener(new ResultItemClickListener(this));
            }
        } else {
            RecyclerView.Adapter currentAdapter = outer.activity.getAdapter();
            if (currentAdapter != null) {
                currentAdapter.notifyDataSetChanged();
            }
        }

        // Hidden in both branches (8 is GONE), ending the spinner shown by searchFullText.
        ProgressBar pb_searching = (ProgressBar) outer.activity.findCachedView(R.id.pb_searching);
        if (pb_searching != null) {
            pb_searching.setVisibility(8);
        }

    }

    @Override
    public Object invoke(Object receiver) {
        // A receiver of any other type throws ClassCastException.
        this.updateResults((SearchActivity) receiver);
        return Unit.INSTANCE;
    }

    ResultsUpdateLambda(DatabaseSearchLambda outer, List results) {
        super(1);
        this.outer = outer;
        this.results = results;
    }

    final List results;
    final DatabaseSearchLambda outer;
}
