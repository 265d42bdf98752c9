/*
 * Exercises the user tab of MainActivity and the screens it opens under Robolectric: a theme
 * switch that must recolour the screens already open and persist, the draft list with its editor,
 * and a catalogue download from a StubServer. A screen started by a click is built from the intent
 * its parent recorded, through started, so each test follows the same path as a user. Room and the
 * download answer on other threads, so checks on lists go through waitFor. tearDown writes theme
 * mode 0 back, applies it to the application and resets AppInfoDatabase, so one test's theme or
 * database state does not carry into the next.
 */
package info.free.scp.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import info.free.scp.MainActivity;
import info.free.scp.R;
import info.free.scp.bean.ScpModel;
import info.free.scp.binding.ItemDraftBinding;
import info.free.scp.db.AppInfoDatabase;
import info.free.scp.db.ScpDatabase;
import info.free.scp.db.ScpItemRepository;
import info.free.scp.storage.DataUpdater;
import info.free.scp.storage.PreferenceUtil;
import info.free.scp.storage.ThemeManager;
import stubserver.StubServer;
import info.free.scp.view.download.DownloadActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
    /**
     * Colours the dark theme must produce, as ARGB ints: DARK_BACKGROUND for screen backgrounds
     * and DARK_ACCENT for the bottom navigation bar.
     */
    private static final int DARK_BACKGROUND = Color.parseColor("#121212");
    private static final int DARK_ACCENT = Color.parseColor("#37474F");

    @After
    public void tearDown() {
        // Mode 0 is stored and then applied to the application, so a test that runs after the
        // theme switch does not start in mode 1.
        ThemeManager.instance.setThemeMode(null, 0);
        ThemeManager.instance.applyApplicationTheme(RuntimeEnvironment.getApplication());
        AppInfoDatabase.Companion.reset();
    }

    /** Idles the main looper until the condition holds (Room and downloads answer from other threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds (about 5 s); each one sleeps 25 ms for the worker thread and then
        // runs whatever it has posted to the main looper.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // An exact 1080x1920 measure and layout make the list create its rows before getChildAt is
        // used; the same list is returned so the call fits inside waitFor lambdas.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The screen that the given one asked to start, built from its intent. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Consumes the next intent the activity tried to start, so calls must follow the clicks in
        // order; the target class is checked before that activity is built and set up from the
        // intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int backgroundOf(View view) {
        // Casts to ColorDrawable, so any other kind of background throws ClassCastException
        // instead of returning a colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void themeSwitchRecoloursOpenScreensAndSurvivesRestart() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_about);
        // Runs the pending fragment transaction so the fragment tagged user has a view to search.
        shadowOf(Looper.getMainLooper()).idle();
        View userTab = main.get().getSupportFragmentManager().findFragmentByTag("user").getView();
        // The tab opens the drafts and the downloads; both stay open during the switch.
        userTab.findViewById(R.id.rl_draft_list).performClick();
        // The clicks and started calls pair up in order: the first intent opens the drafts screen
        // and the second opens downloads.
        DraftListActivity drafts = started(main.get(), DraftListActivity.class);
        userTab.findViewById(R.id.rl_download_list).performClick();
        DownloadActivity downloads = started(main.get(), DownloadActivity.class);

        userTab.findViewById(R.id.change_theme).performClick();
        // Idles after the click so any recolouring posted by the switch runs before the colours
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DARK_ACCENT, backgroundOf(main.get().findViewById(R.id.navigation)));
        assertEquals(DARK_BACKGROUND, backgroundOf(userTab));
        // For the two started screens, the background is read from the root of their layout, which
        // is the first child of android.R.id.content.
        assertEquals(DARK_BACKGROUND, backgroundOf(((ViewGroup) drafts.findViewById(android.R.id.content)).getChildAt(0)));
        assertEquals(DARK_BACKGROUND, backgroundOf(((ViewGroup) downloads.findViewById(android.R.id.content)).getChildAt(0)));

        // A restart reads the saved mode: the new screen is dark from the start.
        assertEquals(1, PreferenceUtil.INSTANCE.getThemeMode());
        // The new screen's themeBackgroundColor is read from its theme rather than from a view,
        // with 0 as the fallback, and the TypedArray is recycled afterwards.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        TypedArray colors = restarted.obtainStyledAttributes(new int[]{R.attr.themeBackgroundColor});
        assertEquals(DARK_BACKGROUND, colors.getColor(0, 0));
        colors.recycle();
    }

    @Test
    public void draftsAreCreatedEditedListedAndDeleted() throws InterruptedException {
        DraftListActivity list = Robolectric.buildActivity(DraftListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);

        list.findViewById(R.id.add_draft).performClick();
        DraftEditActivity writer = started(list, DraftEditActivity.class);
        ((EditText) writer.findViewById(R.id.et_title)).setText("First");
        ((EditText) writer.findViewById(R.id.et_content)).setText("Text");
        // Saving must finish the editor; the list, which Room fills on another thread, must then
        // show one row, and the empty message must be gone.
        writer.findViewById(R.id.save_draft).performClick();
        assertTrue(writer.isFinishing());
        waitFor(() -> laidOut(rows).getChildCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.tv_empty_draft).getVisibility());

        rows.getChildAt(0).performClick();
        // Tapping the row reopens the editor with the stored draft, so the content field comes
        // back filled; saving with a new title must update that row rather than add one, so the
        // count stays 1.
        writer = started(list, DraftEditActivity.class);
        assertEquals("Text", ((EditText) writer.findViewById(R.id.et_content)).getText().toString());
        ((EditText) writer.findViewById(R.id.et_title)).setText("Second");
        writer.findViewById(R.id.save_draft).performClick();
        // Rows use data binding, so the title is read from the ItemDraftBinding attached to the
        // first row view.
        waitFor(() -> "Second".equals(((ItemDraftBinding) DataBindingUtil.getBinding(laidOut(rows).getChildAt(0))).titleText.getText().toString()));
        assertEquals(1, rows.getAdapter().getItemCount());

        // A long press asks for confirmation; the positive button deletes the draft, after which
        // the list is empty and tv_empty_draft shows again.
        rows.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty_draft).getVisibility());
    }

    private static boolean seriesOneShows(String title) {
        // Scans every item of type 1 in the repository for an exact title match, without going
        // through any screen.
        for (ScpModel item : ScpItemRepository.Companion.getInstance().getItemsByType(1)) {
            if (item.getTitle().equals(title)) return true;
        }
        return false;
    }

    @Test
    public void catalogueDownloadReplacesTheFileAndListsShowIt() throws Exception {
        // Port 0 lets the server choose a free port, which getPort reads back; the files are
        // served from stubs/data.
        StubServer server = StubServer.start(0, new File("stubs/data"));
        // setProperty returns the earlier value, which the finally block puts back.
        String feedUrl = System.setProperty("scp.feed.url", "http://127.0.0.1:" + server.getPort());
        try {
            DataUpdater.INSTANCE.init(RuntimeEnvironment.getApplication());
            // Resets ScpDatabase after init so the next lookup opens the catalogue as it stands;
            // the newer title must be absent before the download.
            ScpDatabase.Companion.reset();
            String newer = "SCP-104 - 只在周二响的电话";
            assertFalse(seriesOneShows(newer));

            DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
            // A click on the first row of the download list starts the catalogue download; waitFor
            // then polls the repository until the replaced file lists the newer title.
            laidOut(screen.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
            waitFor(() -> seriesOneShows(newer));
        } finally {
            System.setProperty("scp.feed.url", feedUrl);
            server.stop();
        }
    }
}
