/*
 * Loads the shipped catalogue, hosts the home fragment in a bare BaseActivity, and opens category
 * entries by clicking them and building an activity from the intent they start. The tests check
 * the tales list, that a row starts the detail page with its link and type, and the read-later
 * toggle and its colours. They also check that a read-later mark survives reading the entry and
 * shows in search, the long-press read mark after confirming, and the liked-only filter on the
 * list and the series pager. Both database singletons are closed and cleared after each test.
 */
package info.free.scp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import info.free.scp.R;
import info.free.scp.bean.ScpLikeModel;
import info.free.scp.db.AppInfoDatabase;
import info.free.scp.db.ScpDatabase;
import info.free.scp.storage.DataUpdater;
import info.free.scp.storage.ThemeManager;
import info.free.scp.view.base.BaseActivity;
import info.free.scp.view.category.ScpListActivity;
import info.free.scp.view.category.SeriesDocActivity;
import info.free.scp.view.detail.DetailActivity;
import info.free.scp.view.home.HomeFragment;
import info.free.scp.view.search.SearchActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The category lists and the series/doc pager, opened from the home tab's entries. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    private BaseActivity home;

    @Before
    public void openHome() {
        DataUpdater.INSTANCE.init(RuntimeEnvironment.getApplication());
        home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its entry views can be found and clicked
        // straight after setup.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.Companion.getInstance()).commitNow();
    }

    @After
    public void closeDatabases() {
        ScpDatabase.Companion.getInstance().close();
        ScpDatabase.setInstance(null);
        AppInfoDatabase.Companion.reset();
    }

    private Intent openEntry(int entryId) {
        home.findViewById(entryId).performClick();
        // Under Robolectric the click only records the started intent; the caller builds the next
        // activity from it.
        return shadowOf(home).getNextStartedActivity();
    }

    private static RecyclerView list(View root) {
        RecyclerView list = root.findViewById(R.id.rv_category_list);
        // A measure spec of 0 means unspecified. Laying out at 1000 by 2000 then binds enough rows
        // for findViewHolderForAdapterPosition to find positions 0 and 1.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private ScpListActivity openTales() {
        // The tv_story_doc entry opens the tales list, which holds two entries in the shipped
        // data.
        return Robolectric.buildActivity(ScpListActivity.class, openEntry(R.id.tv_story_doc)).setup().get();
    }

    @Test
    public void listIsFilledFromTheCatalogue() {
        assertEquals(2, list(openTales().getWindow().getDecorView()).getAdapter().getItemCount());
    }

    @Test
    public void rowOpensItsDetailPage() {
        ScpListActivity activity = openTales();
        list(activity.getWindow().getDecorView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row starts the detail page for a result, so the intent is taken from the for-result
        // queue.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/lamp-story", started.getStringExtra("link"));
        // The default of -1 makes a missing extra fail the check.
        assertEquals(1, started.getIntExtra("scp_type", -1));
    }

    @Test
    public void readLaterToggleOnARow() {
        // Position 1 of the tales list is /ink-story, as the record check below shows.
        View button = list(openTales().getWindow().getDecorView()).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_read_later);
        button.performClick();
        assertEquals("/ink-story", AppInfoDatabase.Companion.getInstance().getRecordDao().getRecordsByTypeAscending(1).get(0).getLink());
        // A marked button takes the theme's border colour as its background and an unmarked one
        // the text colour. The second click removes the record and returns the button to the text
        // colour.
        assertEquals(ThemeManager.instance.getBorderColor(), ((ColorDrawable) button.getBackground()).getColor());
        button.performClick();
        assertTrue(AppInfoDatabase.Companion.getInstance().getRecordDao().getRecordsByTypeAscending(1).isEmpty());
        assertEquals(ThemeManager.instance.getTextColor(), ((ColorDrawable) button.getBackground()).getColor());
    }

    @Test
    public void readLaterMarkSurvivesReadingTheEntry() {
        ScpListActivity docs = Robolectric.buildActivity(ScpListActivity.class, openEntry(R.id.tv_about_doc)).setup().get();
        View row = list(docs.getWindow().getDecorView()).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("常见问题", ((TextView) row.findViewById(R.id.tv_scp_title)).getText().toString());
        row.findViewById(R.id.btn_read_later).performClick();
        row.performClick();
        // Runs the detail page through its whole lifecycle. Reading writes a history record, type
        // 0, yet the check below expects the record to keep read-later type 1.
        Robolectric.buildActivity(DetailActivity.class, shadowOf(docs).getNextStartedActivityForResult().intent).setup().pause().stop().destroy();

        assertEquals(1, AppInfoDatabase.Companion.getInstance().getRecordDao().findRecord("/faq").getViewListType());
        // A newly built list and the search result must both show the mark, so it comes from the
        // stored record rather than the old row's state.
        View reopened = list(Robolectric.buildActivity(ScpListActivity.class, openEntry(R.id.tv_about_doc)).setup().get()
                .getWindow().getDecorView()).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(ThemeManager.instance.getBorderColor(), ((ColorDrawable) reopened.findViewById(R.id.btn_read_later).getBackground()).getColor());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_input)).setText("常见问题");
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        results.measure(0, 0);
        results.layout(0, 0, 1000, 2000);
        View result = results.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(ThemeManager.instance.getBorderColor(), ((ColorDrawable) result.findViewById(R.id.btn_search_read_later).getBackground()).getColor());
    }

    @Test
    public void longPressMarksReadAfterConfirm() {
        // Position 0 of the tales list is /lamp-story, whose read label starts hidden.
        View row = list(openTales().getWindow().getDecorView()).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.iv_read_label).getVisibility());
        row.performLongClick();
        // A long press shows a confirm dialog, and pressing its positive button marks the entry
        // read.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_read_label).getVisibility());
        assertTrue(AppInfoDatabase.Companion.getInstance().getLikeDao().getHasRead("/lamp-story"));
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("MobclickAgent");
        // The newest MobclickAgent log line must carry this event name and the link.
        assertEquals("onEvent: cancel_has_read, /lamp-story", events.get(events.size() - 1).msg);
    }

    @Test
    public void likeActionShowsTheLikedEntriesOnListAndPager() {
        // The third constructor argument is the like flag; /ink-story is a tale and /scp-102 is
        // not.
        AppInfoDatabase.Companion.getInstance().getLikeDao().save(new ScpLikeModel("/ink-story", "最后一封信", true, false));
        AppInfoDatabase.Companion.getInstance().getLikeDao().save(new ScpLikeModel("/scp-102", "SCP-102", true, false));
        ScpListActivity tales = openTales();
        ((Toolbar) tales.findViewById(R.id.category_toolbar)).getMenu().performIdentifierAction(R.id.like, 0);
        // The toolbar's like item is invoked directly by id. The tales list must then hold only
        // the liked tale.
        assertEquals(1, list(tales.getWindow().getDecorView()).getAdapter().getItemCount());

        SeriesDocActivity series = Robolectric.buildActivity(SeriesDocActivity.class, openEntry(R.id.tv_series_doc)).setup().get();
        ViewPager pager = series.findViewById(R.id.vp_series_doc);
        // The series pager has two pages. After the like filter runs on page 1, that page's list
        // must hold one row.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        ((Toolbar) series.findViewById(R.id.series_toolbar)).getMenu().performIdentifierAction(R.id.like, 0);
        View page = SeriesDocActivity.getFragments(series).get(1).getView();
        assertEquals(1, list(page).getAdapter().getItemCount());
    }
}
