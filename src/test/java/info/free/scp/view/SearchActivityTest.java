/*
 * Drives the search screen under Robolectric against the catalogue that DataUpdater provides: each
 * test types a keyword, clicks search and then checks the result list, a toast, a started intent
 * or the record table. openScreen initialises DataUpdater before it builds the activity, and
 * closeDatabases closes and clears the database singletons after each test. The search helper
 * measures and lays out the result list by hand so that row views exist for the tests that click
 * inside a row.
 */
package info.free.scp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import info.free.scp.R;
import info.free.scp.bean.ScpRecordModel;
import info.free.scp.db.AppInfoDatabase;
import info.free.scp.db.ScpDatabase;
import info.free.scp.storage.DataUpdater;
import info.free.scp.view.detail.DetailActivity;
import info.free.scp.view.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search screen on the shipped catalogue. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;

    @Before
    public void openScreen() {
        // Runs before buildActivity, so DataUpdater is already initialised when the screen first
        // reaches the catalogue.
        DataUpdater.INSTANCE.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @After
    public void closeDatabases() {
        // Closing alone would leave a closed instance in the singleton; setting it to null and
        // resetting AppInfoDatabase make the next test open new instances.
        ScpDatabase.Companion.getInstance().close();
        ScpDatabase.setInstance(null);
        AppInfoDatabase.Companion.reset();
    }

    private RecyclerView search(String keyword) {
        ((EditText) activity.findViewById(R.id.et_search_input)).setText(keyword);
        activity.findViewById(R.id.btn_search).performClick();
        RecyclerView results = activity.findViewById(R.id.rv_search_result);
        // measure(0, 0) passes UNSPECIFIED specs, and the explicit 1000x2000 layout then makes the
        // list bind rows, so findViewHolderForAdapterPosition(0) returns a holder.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 2000);
        return results;
    }

    private List<String> resultLinks() {
        List<String> links = new ArrayList<>();
        // Reads the activity's own result list rather than the adapter and collects each hit's
        // link in order.
        for (int i = 0; i < activity.getResults().size(); i++) links.add(activity.getResults().get(i).getLink());
        return links;
    }

    @Test
    public void titleSearchFindsEntriesByTitle() {
        RecyclerView results = search("SCP-CN");
        // Exactly two catalogue entries match the keyword, and /scp-cn-101 must be one of them.
        assertEquals(2, results.getAdapter().getItemCount());
        assertTrue(resultLinks().contains("/scp-cn-101"));
    }

    @Test
    public void fullTextSearchFindsEntriesByDetailText() throws InterruptedException {
        // Switches to full-text search, which the progress bar shows running in the background
        // right after the click.
        activity.findViewById(R.id.tv_search_switch).performClick();
        search("墨水瓶");
        View progress = activity.findViewById(R.id.pb_searching);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Polls at most 500 times, 10 ms apart (about 5 s), idling the main looper so the
        // background result reaches the UI; the loop stops as soon as the bar hides.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, progress.getVisibility());
        // The phrase occurs only in the detail text of /scp-102, so the result list must be
        // exactly that one link.
        assertEquals(List.of("/scp-102"), resultLinks());
    }

    @Test
    public void emptyKeywordAndNoMatchShowTheirMessages() {
        // An empty keyword gets its own toast; a keyword with no match gets the empty-result
        // toast, which is read as the latest toast.
        search("");
        assertEquals("请输入正确的关键词", ShadowToast.getTextOfLatestToast());
        search("不存在的条目");
        assertEquals("搜索结果为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultOpensItsDetailPage() {
        RecyclerView results = search("会数数的台灯");
        // Row 0 exists only because search laid the list out; clicking it must start
        // DetailActivity with the entry's link in the link extra.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/scp-101", started.getStringExtra("link"));
    }

    @Test
    public void readLaterTogglePersists() {
        RecyclerView results = search("SCP-1101");
        // The read-later button of the single hit toggles: the first click stores a record of type
        // 1, read back straight from the DAO, and the second click removes it.
        View button = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_search_read_later);
        button.performClick();
        List<ScpRecordModel> later = AppInfoDatabase.Companion.getInstance().getRecordDao().getRecordsByTypeAscending(1);
        assertEquals("/scp-1101", later.get(0).getLink());
        button.performClick();
        assertTrue(AppInfoDatabase.Companion.getInstance().getRecordDao().getRecordsByTypeAscending(1).isEmpty());
    }

    @Test
    public void backNavigationClosesTheScreen() {
        Toolbar toolbar = activity.findViewById(R.id.search_toolbar);
        assertFalse(activity.isFinishing());
        // The back button is found as an ImageButton child of the toolbar rather than by id, and
        // every such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
