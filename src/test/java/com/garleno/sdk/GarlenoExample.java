/*
 * Runs the ad SDK through a card ad, a video ad and a rewarded video ad in one Robolectric test,
 * with ads served by a local AdServer. The test acts as both user and system. PrintingListener
 * records each callback as "event id", and its await pumps the main looper until a wanted entry
 * appears. play loads an ad, builds the activity the SDK asked to start, advances the looper clock
 * by the ad's seconds, closes the activity and checks that the asset cache is empty. The three ads
 * run in sequence on one listener, so the final assertion checks the callback order across all of
 * them.
 */
package com.garleno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garleno.sdk.api.AdServerClient;
import com.garleno.sdk.callback.RewardedVideoAd;
import com.garleno.server.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK from init to a shown card, video and rewarded video ad, with the ads coming from the
 * stand-in ad server. Prints every listener event; the test plays the user and the system (it
 * starts the ad activity the SDK asks for, watches the video to its end and closes the ad).
 * Run: mvn -B -q test -Dtest=GarlenoExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GarlenoExample {

    /**
     * Prints each event and keeps it as "event id".
     */
    static class PrintingListener implements RewardedVideoAd.RewardedListener {
        /**
         * Keeps only "event id", so assertions do not depend on error objects or second counts.
         */
        final List<String> events = new ArrayList<>();

        void add(String event, String id, Object... more) {
            // Extra arguments are printed but not stored. For example, add("onVideoSkipped", "v",
            // 5) prints "onVideoSkipped v [5]" and stores "onVideoSkipped v".
            String line = event + " " + id + (more.length > 0 ? " " + Arrays.toString(more) : "");
            System.out.println("garleno: " + line);
            events.add(event + " " + id);
        }

        public void onLoadSuccess(String id) { add("onLoadSuccess", id); }
        public void onLoadFailure(String id, AdError error, Exception e) { add("onLoadFailure", id, error, e); }
        public void onShowFailure(String id, AdError error, Exception e) { add("onShowFailure", id, error, e); }
        public void onAdStarted(String id) { add("onAdStarted", id); }
        public void onAdEnded(String id) { add("onAdEnded", id); }
        public void onCardShow(String id) { add("onCardShow", id); }
        public void onAdLeftApplication(String id) { add("onAdLeftApplication", id); }
        public void onVideoSkipped(String id, int seconds) { add("onVideoSkipped", id, seconds); }
        public void onVideoEnd(String id) { add("onVideoEnd", id); }
        public void onRewarded(String id) { add("onRewarded", id); }

        /** Runs the main looper until the event came. */
        void await(String event) throws InterruptedException {
            // The deadline is ten seconds of wall-clock time. On timeout the assertion fails and
            // shows the events seen so far.
            long end = System.currentTimeMillis() + 10000;
            while (!events.contains(event)) {
                assertTrue("no " + event + " in " + events, System.currentTimeMillis() < end);
                Thread.sleep(20);
                // Idling runs work posted to the main looper, so callbacks posted there get
                // delivered. The 20 ms sleep gives background threads time to move on.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void example() throws Exception {
        AdServer server = new AdServer();
        // Sets the client's base URL to this server before any SDK call in the test.
        AdServerClient.baseUrl = server.url();
        Application app = RuntimeEnvironment.getApplication();
        PrintingListener listener = new PrintingListener();
        try {
            Garleno.init(app, "example-app-token", true);
            Garleno.getInstance().setAgeRestricted(false);

            com.garleno.sdk.callback.CardAd card = Garleno.getInstance().createCardAd("example_card");
            card.setListener(listener);
            // The card ad is given 0 seconds, so play advances no looper time while it is open.
            play(card, "example_card", 0, listener);

            com.garleno.sdk.callback.VideoAd video = Garleno.getInstance().createVideoAd("example_video");
            video.setListener(listener);
            play(video, "example_video", 15, listener);

            RewardedVideoAd rewarded = Garleno.getInstance().createRewardedVideoAd("example_rewarded");
            rewarded.setListener(listener);
            play(rewarded, "example_rewarded", 30, listener);
        } finally {
            // The server is stopped even when an await or assertion fails.
            server.stop();
        }
        // The card ad reports no onVideoEnd. Only the rewarded ad reports onRewarded, and it falls
        // between onVideoEnd and onAdEnded.
        assertEquals(Arrays.asList(
                "onLoadSuccess example_card", "onAdStarted example_card", "onCardShow example_card", "onAdEnded example_card",
                "onLoadSuccess example_video", "onAdStarted example_video", "onCardShow example_video",
                "onVideoEnd example_video", "onAdEnded example_video",
                "onLoadSuccess example_rewarded", "onAdStarted example_rewarded", "onCardShow example_rewarded",
                "onVideoEnd example_rewarded", "onRewarded example_rewarded", "onAdEnded example_rewarded"), listener.events);
    }

    /**
     * Loads the ad, shows it (the page comes from the asset cache), keeps it open for the video's
     * seconds and closes it; the cache is empty again afterwards.
     */
    private static void play(AdBase ad, String id, int seconds, PrintingListener listener) throws Exception {
        ad.load();
        listener.await("onLoadSuccess " + id);
        assertTrue(ad.isLoaded());
        ad.show();
        // Robolectric does not launch started activities, so the SDK's intent is taken from the
        // shadow application and built by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class, intent).setup();
        listener.await("onCardShow " + id);
        ViewGroup adView = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // The ad view's first child is a WebView. Its last loaded URL must be a file: URL, which
        // shows the page came from the local cache.
        String shown = shadowOf((WebView) adView.getChildAt(0)).getLastLoadedUrl();
        assertTrue(shown, shown.startsWith("file:"));
        // Advances the looper clock so timed events fire without real waiting. The rewarded ad,
        // for example, gets 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        controller.get().finish();
        // finish by itself runs no lifecycle callbacks under Robolectric, so pause, stop and
        // destroy are driven here before onAdEnded is awaited.
        controller.pause().stop().destroy();
        listener.await("onAdEnded " + id);
        File[] cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "garleno").listFiles();
        // listFiles returns null when the directory is missing, so this check needs the cache
        // directory to exist after the ad.
        assertEquals(0, cached.length);
    }
}
