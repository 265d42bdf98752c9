/*
 * Runs the app's update check against a stub server on port 18089 serving stubs/data, and expects
 * a dialog showing the release note from the server's config. The check completes asynchronously,
 * so the test polls for a dialog while advancing the main looper.
 */
package info.free.scp.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import stubserver.StubServer;
import info.free.scp.view.base.BaseActivity;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The update check against the stub server's shipped config (version_code 2; the app is 1). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private static final int PORT = 18089;

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(PORT, new File("stubs/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newerConfigVersionTellsTheUser() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new UpdateCheckAction(new AppChecker(activity)).invoke(null);
        // Up to 200 rounds of 50 ms real sleep plus 50 ms of looper time, about ten seconds,
        // stopping as soon as any dialog exists.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog message must be the release-note text from the stub config.
        assertEquals("搜索更快，修复夜间主题。",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
