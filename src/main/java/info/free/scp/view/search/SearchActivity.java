package info.free.scp.view.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.anko.AsyncKt;

import info.free.scp.R;
import info.free.scp.bean.ScpItemModel;
import info.free.scp.db.ScpCatalogDao;
import info.free.scp.db.ScpDatabase;
import info.free.scp.storage.Analytics;
import info.free.scp.storage.AppSettings;
import info.free.scp.view.base.BaseActivity;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Search screen with one input, a mode toggle and a result list shared by both search modes. The
 * results list object is created once and refilled in place on every search.
 */
public final class SearchActivity extends BaseActivity {
    private SearchResultAdapter adapter;
    private HashMap<Integer, View> viewCache;
    private List<ScpItemModel> results;
    // 0 = title search, anything else = full-text search
    private int searchMode;

    public final SearchResultAdapter getAdapter() {
        return this.adapter;
    }

    public final void setAdapter(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * These static accessors let the click listener classes in this package read and flip the mode
     * and start a search.
     */
    public static final int getSearchMode(SearchActivity activity) {
        return activity.searchMode;
    }

    public static final void setSearchMode(SearchActivity activity, int mode) {
        activity.searchMode = mode;
    }

    public static final void searchByTitle(SearchActivity activity, String keyword) {
        activity.searchByTitle(keyword);
    }

    public static final void searchFullText(SearchActivity activity, String keyword) {
        activity.searchFullText(keyword);
    }

    public SearchActivity() {
        // The searches fill this list with clear and addAll and never reassign it.
        this.results = CollectionsKt.toMutableList(CollectionsKt.emptyList());
    }

    public final List<ScpItemModel> getResults() {
        return this.results;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);
        this.setupToolbar();
        // false keeps items in normal, non-reversed order.
        LinearLayoutManager resultLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        RecyclerView resultList = (RecyclerView) this.findCachedView(R.id.rv_search_result);
        if (resultList != null) {
            resultList.setLayoutManager(resultLayoutManager);
        }

        ImageButton searchButton = (ImageButton) this.findCachedView(R.id.btn_search);
        if (searchButton != null) {
            searchButton.setOnClickListener(new SearchButtonClickListener(this));
        }

        TextView switchView = (TextView) this.findCachedView(R.id.tv_search_switch);
        if (switchView != null) {
            switchView.setOnClickListener(new SwitchModeClickListener(this));
        }

    }

    private final void setupToolbar() {
        this.setSupportActionBar((Toolbar) this.findCachedView(R.id.search_toolbar));
        Toolbar toolbar = (Toolbar) this.findCachedView(R.id.search_toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        }

        // The navigation button finishes the activity.
        Toolbar navigationToolbar = (Toolbar) this.findCachedView(R.id.search_toolbar);
        if (navigationToolbar != null) {
            navigationToolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        }

    }

    private final void searchFullText(String keyword) {
        Analytics.INSTANCE.logEvent(this, "search_detail", keyword);
        // Each full-text search adds 5 points, even when nothing matches.
        AppSettings.INSTANCE.addPoints(5);
        // Shown here and hidden only by FullTextResultsAction once the query returns. It stays
        // visible if that step never runs.
        ProgressBar progressBar = (ProgressBar) this.findCachedView(R.id.pb_searching);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // query the database in the background, results are applied on the UI thread
        AsyncKt.doAsync(this, null, new FullTextSearchAction(this, keyword));
    }

    /**
     * Title search runs the query on the calling thread, which for the search button is the main
     * thread. Full-text search goes through FullTextSearchAction instead.
     */
    private final void searchByTitle(String keyword) {
        Analytics.INSTANCE.logEvent(this, "search_title", keyword);
        // Each title search adds 5 points, even when nothing matches.
        AppSettings.INSTANCE.addPoints(5);
        this.results.clear();
        List<ScpItemModel> target = this.results;
        ScpDatabase database = ScpDatabase.Companion.getInstance();
        ScpCatalogDao dao;
        List items;
        // The keyword goes inside % wildcards, so "173" becomes "%173%" and matches any value
        // containing 173. A % or _ typed by the user also acts as a wildcard. A missing database,
        // DAO or result falls back to an empty list.
        if (database == null || (dao = database.getScpDao()) == null || (items = dao.getItemsBySeries("%" + keyword + '%')) == null) {
            items = CollectionsKt.emptyList();
        }
        target.addAll(items);
        // Only title search shows an empty-result toast.
        if (this.results.size() == 0) {
            Toast.makeText(this, "搜索结果为空", Toast.LENGTH_SHORT).show();
        }

        // Whichever search runs first creates the adapter and attaches its item click listener.
        // Later searches in either mode only refresh it.
        RecyclerView.Adapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            this.adapter = new SearchResultAdapter(this, this.results);
            RecyclerView resultList = (RecyclerView) this.findCachedView(R.id.rv_search_result);
            if (resultList != null) {
                resultList.setAdapter(this.adapter);
            }

            SearchResultAdapter resultAdapter = this.adapter;
            if (resultAdapter != null) {
                resultAdapter.setOnItemClickListener(new TitleItemClickListener(this));
            }
        } else {
            currentAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Caches views by id. A missing view is stored as null and looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
