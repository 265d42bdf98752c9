/*
 * Runs the feed tab under Robolectric against a StubServer on a fixed port, which serves JSON
 * files that the test writes into a temporary folder. startServer writes one page per feed before
 * the server starts, then adds the SyncManager fragment to a bare AppCompatActivity. SyncManager's
 * child fragments carry a feedType argument and each fills its own rv_feed list. The tests poll
 * with waitFor until the first row shows the expected title, then check that refresh fetches again
 * and that a tap opens DetailActivity.
 */
package info.free.scp.view.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import info.free.scp.R;
import info.free.scp.db.AppInfoDatabase;
import info.free.scp.db.ScpDatabase;
import info.free.scp.storage.DataUpdater;
import info.free.scp.view.detail.DetailActivity;
import stubserver.StubServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed tab against the local stub server. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private static final int PORT = 18089;

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;
    private AppCompatActivity activity;
    private SyncManager syncManager;

    @Before
    public void startServer() throws IOException {
        // latest_cn/1 feeds page 0 and latest_translated/1 feeds page 1, as the first test's
        // waitFor checks; both files exist before the server starts.
        feeds("latest_cn/1", "SCP-CN-2001");
        feeds("latest_translated/1", "SCP-7001");
        server = StubServer.start(PORT, data.getRoot());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        syncManager = SyncManager.Companion.getInstance();
        // commitNow attaches SyncManager and starts its children before any test body begins
        // polling.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, syncManager).commitNow();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void feeds(String page, String title) throws IOException {
        File file = new File(data.getRoot(), page + ".json");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "{\"results\":[{\"title\":\"" + title + "\",\"link\":\"http://127.0.0.1/"
                + title + "\",\"created_time\":\"2026-12-15\",\"rank\":\"+1\"}]}");
    }

    private RecyclerView page(int type) {
        // Picks the child fragment whose feedType matches and whose view exists; null means the
        // page is not built yet, which waitFor treats as not done.
        for (Fragment f : syncManager.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("feedType") == type && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.rv_feed);
                // Exact 480x800 specs and a layout make the list create its rows, so rowTitle can
                // read getChildAt(0).
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                return list;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, each a 50 ms real sleep for the network thread plus 50 ms of looper
        // time (about 10 s); the final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static String rowTitle(RecyclerView list) {
        // Null for a missing or empty page; otherwise the text of the first child view of the
        // first row, which is taken as that row's title.
        return list == null || list.getChildCount() == 0 ? null
                : ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void bothPagesFillFromServerAndRefreshFetchesAgain() throws Exception {
        waitFor(() -> "SCP-CN-2001".equals(rowTitle(page(0))) && "SCP-7001".equals(rowTitle(page(1))));
        // The CN file changes only after both pages have shown their first titles, so SCP-CN-2002
        // can appear only through the fetch that refresh starts.
        feeds("latest_cn/1", "SCP-CN-2002");
        syncManager.refresh();
        waitFor(() -> "SCP-CN-2002".equals(rowTitle(page(0))));
    }

    @Test
    public void rowTapOpensDetail() throws Exception {
        waitFor(() -> rowTitle(page(0)) != null);
        // The tap on the first row must start DetailActivity carrying that row's feed link as the
        // link extra.
        page(0).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("info.free.scp.view.detail.DetailActivity", intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/SCP-CN-2001", intent.getStringExtra("link"));
        // the catalogue has no text for a feed entry's address: the page loads the address itself
        DataUpdater.INSTANCE.init(activity);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/SCP-CN-2001", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        // The databases are closed and cleared inline, since this is the only test in the class
        // that opens them.
        ScpDatabase.Companion.getInstance().close();
        ScpDatabase.setInstance(null);
        AppInfoDatabase.Companion.reset();
    }
}
