package info.free.scp.view.search;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import info.free.scp.db.ScpCatalogDao;
import info.free.scp.db.ScpDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Background step of full-text search. It queries by name and passes the list to a
 * FullTextResultsAction.
 */
final class FullTextSearchAction extends Lambda implements Function1 {
    public final void searchDatabase(AnkoAsyncContext<SearchActivity> asyncContext) {
        ScpDatabase database = ScpDatabase.Companion.getInstance();
        ScpCatalogDao dao;
        List items;
        // Uses the same %keyword% pattern as title search, but through getItemsByName. A missing
        // database, DAO or result becomes an empty list.
        if (database == null || (dao = database.getScpDao()) == null || (items = dao.getItemsByName("%" + keyword + '%')) == null) {
            items = CollectionsKt.emptyList();
        }

        // hand the results back to the UI thread
        AsyncKt.uiThread(asyncContext, new FullTextResultsAction(this, items));
    }

    @Override
    public Object invoke(Object receiver) {
        this.searchDatabase((AnkoAsyncContext) receiver);
        return Unit.INSTANCE;
    }

    FullTextSearchAction(SearchActivity activity, String keyword) {
        super(1);
        this.activity = activity;
        this.keyword = keyword;
    }

    final SearchActivity activity;
    final String keyword;
}
