/*
 * Robolectric tests of the ad SDK, each against a fresh local AdServer. One test checks that a
 * video with a missing asset fails to load, posts an error event and empties the asset cache.
 * Another reads the lifecycle tracker's log lines to follow the foreground state across two
 * activities, and a third checks the installed-app report posted on init. The await helper polls
 * the server for a POST to a path, idle advances the main looper clock by 500 ms, and states
 * collects the tracker's log messages in order.
 */
package com.garleno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.garleno.sdk.api.AdServerClient;
import com.garleno.sdk.callback.VideoAd;
import com.garleno.server.AdServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GarlenoSdkTest {

    private AdServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new AdServer();
        // Set before each test, so init in any test talks to that test's server.
        AdServerClient.baseUrl = server.url();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs after every test, so no server outlives its test.
        server.stop();
    }

    @Test
    public void missingAssetFailsTheLoadReportsItAndClearsTheLoadedAssets() throws Exception {
        Garleno.init(app, "token", true);
        GarlenoExample.PrintingListener listener = new GarlenoExample.PrintingListener();
        VideoAd ad = Garleno.getInstance().createVideoAd("missing_asset");
        ad.setListener(listener);
        ad.load();
        listener.await("onLoadFailure missing_asset");
        assertFalse(ad.isLoaded());
        // Only the first body posted to /events is checked. Later posts are ignored.
        String event = await("/events");
        // the card page was loaded before the video failed: it is deleted again
        File cache = new File(app.getCacheDir(), "garleno");
        long end = System.currentTimeMillis() + 10000;
        // Polled for up to ten seconds without idling the looper. listFiles must return an array
        // here, so the directory has to exist.
        while (cache.listFiles().length > 0) {
            assertTrue("assets left in the cache", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The event body must contain both the error name and the failing asset id.
        assertTrue(event, event.contains("VAST_ERROR_PRELOADING_ASSETS") && event.contains("video-2"));
    }

    @Test
    public void foregroundStateFollowsTheActivities() {
        Garleno.init(app, "token", true);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        idle();
        // Each entry is one message logged under the AdLifecycleTracker tag, in logging order.
        assertEquals("[On state verified 1]", states().toString());

        // another activity of the app comes up within 500 ms of the pause: still in the foreground
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        idle();
        // Starting the second activity logs state 1 again, with no state 2 in between.
        assertEquals("[On state verified 1, On state verified 1]", states().toString());

        second.pause();
        // With no activity resumed after 500 ms of looper time, state 2 is logged.
        idle();
        assertEquals("[On state verified 1, On state verified 1, On state verified 2]", states().toString());

        first.stop().destroy();
        second.stop().destroy();
        idle();
        // Only the fourth entry is checked after both activities are destroyed.
        assertEquals("On state verified 3", states().get(3));
    }

    @Test
    public void initSendsTheInstalledApps() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(game);
        Garleno.init(app, "app-token", true);
        JsonObject payload = JsonParser.parseString(await("/apps")).getAsJsonObject();
        assertEquals("app-token", payload.get("accessToken").getAsString());
        assertEquals("android", payload.get("deviceOs").getAsString());
        // The match includes the quotes, so a package such as com.example.game2 would not satisfy
        // it.
        assertTrue(payload.get("appIds").toString(), payload.get("appIds").toString().contains("\"com.example.game\""));
    }

    private String await(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Returns the first body posted to the path and fails after ten seconds of wall-clock
        // time.
        while (server.posts(path).isEmpty()) {
            assertTrue("nothing posted to " + path, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        return server.posts(path).get(0);
    }

    private static void idle() {
        // Advances the main looper clock by 500 ms and runs every task due within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static List<String> states() {
        List<String> states = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdLifecycleTracker")) {
            states.add(item.msg);
        }
        return states;
    }
}
