/*
 * Drives each mediation adapter through the host sequence that AdapterExample.runAdapter records,
 * then checks the printed event lines. run finds an adapter by name among
 * AdapterExample.networks() and returns its lines; the assert helpers cut those lines into a
 * preload part, which is everything before the first "couldShow " line, and per-scene parts, each
 * running from "show scene" to the next "couldShow " line. Each per-network test states which load
 * events must appear and what each scene must report. The other tests call one adapter directly
 * with a TGSDKAD built by AdapterExample.config and use AdapterExample.settle to let asynchronous
 * callbacks arrive. Tests that need the ad server start it first and stop it in finally.
 */
package com.ixderia.sgsdk.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;

import com.garleno.server.AdServer;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGBannerType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.inmobi.ads.InMobiBanner;

/** Each adapter through the example's host steps, against the network stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediationAdaptersTest {
    /**
     * The host activity passed to every preload and show; setUp replaces it before each test.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the Robolectric activity through create, start and resume, so adapters get
        // a resumed activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each entry of networks() is an Object array: slot 0 the adapter, slot 1 a String array and
     * slot 2 the TGAdType array. The first adapter whose name() matches is run with the final flag
     * false, and its lines are returned.
     */
    private List<String> run(String name) {
        for (Object[] network : AdapterExample.networks()) {
            ITGSDKAD adapter = (ITGSDKAD) network[0];
            if (adapter.name().equals(name)) {
                return AdapterExample.runAdapter(activity, adapter, (String[]) network[1], (TGAdType[]) network[2], false);
            }
        }
        // Reached only when no adapter's name() matches, so a misspelt name fails with that name
        // rather than asserting on an empty list.
        throw new AssertionError(name);
    }

    /** The events between "show scene" and the next host step that asks couldShow. */
    private static List<String> shown(List<String> lines, String scene) {
        // indexOf finds only the first "show scene" line, so if a scene were shown twice, only its
        // first show is examined.
        int from = lines.indexOf("show " + scene);
        assertTrue("show " + scene + " in " + lines, from >= 0);
        int to = from + 1;
        // The slice ends at the next line starting with "couldShow ", or at the end of the list,
        // so the last scene shown takes every remaining line. For example, "show video",
        // "onShowSuccess video", "onADClose video reward=false" and then a couldShow line give a
        // slice of the two event lines.
        while (to < lines.size() && !lines.get(to).startsWith("couldShow ")) {
            to++;
        }
        // subList is a view over lines, not a copy; the callers only read it.
        return lines.subList(from + 1, to);
    }

    /**
     * Each named event must be somewhere in the scene's slice, in any order. No line of the slice
     * may start with onShowFailed, so a success reported together with a failure still fails.
     */
    private static void assertShow(List<String> lines, String scene, String... events) {
        List<String> shown = shown(lines, scene);
        for (String event : events) {
            assertTrue(event + " in " + shown, shown.contains(event));
        }
        for (String event : shown) {
            assertFalse(event, event.startsWith("onShowFailed"));
        }
    }

    /**
     * The first line must be exactly "checkParams true". The preload part then runs up to, but not
     * including, the first couldShow line. If there is no such line, findFirst().get() throws and
     * the test fails. For example, "checkParams true", "onAwardVideoLoaded" and then a couldShow
     * line give a preload of the first two lines.
     */
    private static void assertPreloaded(List<String> lines, String... events) {
        assertEquals("checkParams true", lines.get(0));
        List<String> preload = lines.subList(0, lines.indexOf(lines.stream().filter(l -> l.startsWith("couldShow ")).findFirst().get()));
        for (String event : events) {
            assertTrue(event + " in " + preload, preload.contains(event));
        }
    }

    /**
     * Interstitial scenes must show, be clicked and close with reward=false. complete is checked
     * both ways, so onADComplete must appear when it is true and must be absent when it is false.
     */
    private static void assertInterstitial(List<String> lines, String scene, boolean complete) {
        assertShow(lines, scene, "onShowSuccess " + scene, "onADClick " + scene, "onADClose " + scene + " reward=false");
        assertEquals(complete, shown(lines, scene).contains("onADComplete " + scene));
    }

    /**
     * The award scene must show, complete and close with reward=true. click and monitorAward each
     * fix both ways whether the click line and the "onADAward true" line appear, so an unexpected
     * click fails as surely as a missing one.
     */
    private static void assertAward(List<String> lines, boolean click, boolean monitorAward) {
        assertShow(lines, "award", "onShowSuccess award", "onADComplete award", "onADClose award reward=true");
        assertEquals(click, shown(lines, "award").contains("onADClick award"));
        assertEquals(monitorAward, shown(lines, "award").contains("onADAward true"));
    }

    /**
     * Besides the adapter's success, click and reward=false close, the slice must hold the host's
     * own "click banner" and "closeBanner" steps; their order is not checked.
     */
    private static void assertBanner(List<String> lines) {
        assertShow(lines, "banner", "onShowSuccess banner", "click banner", "onADClick banner", "closeBanner",
                "onADClose banner reward=false");
    }

    @Test
    public void admob() {
        List<String> lines = run("admob");
        assertPreloaded(lines, "onAwardVideoLoaded", "onInterstitialVideoLoaded", "onInterstitialLoaded");
        assertAward(lines, true, true);
        assertInterstitial(lines, "video", true);
        assertInterstitial(lines, "cp", true);
        assertInterstitial(lines, "pop", true);
        assertBanner(lines);
    }

    @Test
    public void chartboost() {
        List<String> lines = run("chartboost");
        assertPreloaded(lines, "onAwardVideoLoaded", "onInterstitialVideoLoaded", "onInterstitialLoaded");
        assertAward(lines, true, true);
        assertInterstitial(lines, "video", true);
        assertInterstitial(lines, "cp", true);
        assertInterstitial(lines, "pop", true);
    }

    /**
     * Also the mended slips: a rewarded preload without ad-flow placements reports the load, and
     * a video reports its completion once.
     */
    @Test
    public void applovin() {
        // monitorAward is false for this adapter, so its award scene must carry no "onADAward
        // true" line.
        List<String> lines = run("applovin");
        assertPreloaded(lines, "onAwardVideoLoaded", "onInterstitialVideoLoaded", "onInterstitialLoaded");
        assertAward(lines, true, false);
        assertInterstitial(lines, "video", true);
        // contains() would accept a doubled completion, so the count pins onADComplete for video
        // to exactly one.
        assertEquals(1, shown(lines, "video").stream().filter("onADComplete video"::equals).count());
        assertInterstitial(lines, "cp", true);
        assertInterstitial(lines, "pop", true);
        assertBanner(lines);
    }

    /** Also the mended slip: one interstitial show reports one show success, not two. */
    @Test
    public void facebook() {
        List<String> lines = run("facebook");
        // Only the award and interstitial video loads are required, and no cp or pop scene is
        // checked for this adapter.
        assertPreloaded(lines, "onAwardVideoLoaded", "onInterstitialVideoLoaded");
        assertAward(lines, true, true);
        assertInterstitial(lines, "video", true);
        // A second onShowSuccess for the same show would pass assertShow, so the count checks for
        // exactly one.
        assertEquals(1, shown(lines, "video").stream().filter("onShowSuccess video"::equals).count());
        assertBanner(lines);
    }

    /** Also the mended slip: a clicked interstitial closes without a reward. */
    @Test
    public void adcolony() {
        List<String> lines = run("adcolony");
        assertPreloaded(lines, "onAwardVideoLoaded", "onInterstitialVideoLoaded", "onInterstitialLoaded");
        assertAward(lines, true, true);
        assertInterstitial(lines, "video", true);
        // cp and pop must close without an onADComplete line, unlike video.
        assertInterstitial(lines, "cp", false);
        assertInterstitial(lines, "pop", false);
    }

    @Test
    public void inmobi() {
        List<String> lines = run("inmobi");
        assertPreloaded(lines, "onAwardVideoLoaded", "onInterstitialVideoLoaded", "onInterstitialLoaded");
        assertAward(lines, true, true);
        assertInterstitial(lines, "video", true);
        assertInterstitial(lines, "cp", false);
        assertInterstitial(lines, "pop", false);
        assertBanner(lines);
    }

    /**
     * Also the mended slips: with Award preloaded first the interstitial still loads, and a CP
     * or Pop close after a Video is not reported as a completed video.
     */
    @Test
    public void ironsource() {
        List<String> lines = run("ironsource");
        assertPreloaded(lines, "onAwardVideoLoaded", "onInterstitialVideoLoaded", "onInterstitialLoaded");
        assertAward(lines, true, true);
        assertInterstitial(lines, "video", true);
        assertInterstitial(lines, "cp", false);
        assertInterstitial(lines, "pop", false);
    }

    @Test
    public void unityads() {
        List<String> lines = run("unityads");
        assertPreloaded(lines, "onAwardVideoLoaded", "onInterstitialVideoLoaded");
        // click is false, so the award scene must hold no click line. Beyond the award, only the
        // video scene is checked, and its completion is required by name.
        assertAward(lines, false, true);
        assertShow(lines, "video", "onShowSuccess video", "onADComplete video", "onADClose video reward=false");
    }

    /** Also the mended slip: the rewarded close reports the award to the monitor. */
    @Test
    public void garleno() throws Exception {
        // The ad server has to run before run() is called. finally stops it even when an assertion
        // fails.
        AdServer server = AdapterExample.startAdServer();
        try {
            List<String> lines = run("garleno");
            assertPreloaded(lines, "onAwardVideoLoaded", "onInterstitialVideoLoaded", "onInterstitialLoaded");
            assertAward(lines, false, true);
            assertShow(lines, "video", "onShowSuccess video", "onADComplete video", "onADClose video reward=false");
            // For cp and pop only the show and the close are required; completion and clicks are
            // neither required nor refused.
            assertShow(lines, "cp", "onShowSuccess cp", "onADClose cp reward=false");
            assertShow(lines, "pop", "onShowSuccess pop", "onADClose pop reward=false");
        } finally {
            server.stop();
        }
    }

    /** Mended slip: a show that cannot go on answers onShowFailed instead of nothing. */
    @Test
    public void showThatCannotGoOnReportsTheFailure() {
        // Collects "name scene" for each onShowFailed. The other callbacks do nothing, so the list
        // holds only failures, in call order.
        List<String> failures = new ArrayList<>();
        ITGADListener listener = new ITGADListener() {
            @Override
            public void onShowSuccess(String scene, String name) {
            }

            @Override
            public void onShowFailed(String scene, String name, String error) {
                failures.add(name + " " + scene);
            }

            @Override
            public void onADClick(String scene, String name) {
            }

            @Override
            public void onADClose(String scene, String name, boolean couldReward) {
            }
        };
        ITGSDKAD garleno = new TGSDKADGarleno();
        garleno.setADListener(listener);
        // Shown with no preload, so nothing is ready. The list is checked right after these calls
        // with no settle, so each adapter must call onShowFailed before show returns.
        garleno.show(activity, new TGSDKAD(), new TGSDKADConfig(TGAdType.TGAdType3rdAward, "award"));
        ITGSDKAD ironsource = new TGSDKADIronsource();
        ironsource.setADListener(listener);
        ironsource.show(activity, new TGSDKAD(), new TGSDKADConfig(TGAdType.TGAdType3rdBanner, "banner"));
        // Both adapters share one listener, so the expected list also fixes the order of the two
        // failures.
        assertEquals(List.of("garleno award", "ironsource banner"), failures);
    }

    /** Mended slip: the InMobi large banner is the large size (320x100), not the rectangle. */
    @Test
    public void inmobiLargeBannerSize() {
        TGSDKAD tgsdkAD = AdapterExample.config("InmobiAccountId", "im-account", "InmobiBannerPlacementId", "1004");
        TGSDKADInmobi adapter = new TGSDKADInmobi();
        TGSDKADConfig config = new TGSDKADConfig(TGAdType.TGAdType3rdBanner, "banner");
        // The large banner type is what is being tested; the size is read from the banner's fields
        // after settle lets the show finish.
        config.bannerType = TGBannerType.TGBannerLarge;
        adapter.preload(activity, tgsdkAD, config, null);
        adapter.show(activity, tgsdkAD, config);
        AdapterExample.settle();
        // show leaves the created view in tgsdkAD.bannerView; the cast fails the test if the view
        // is of another type.
        InMobiBanner banner = (InMobiBanner) tgsdkAD.bannerView;
        assertEquals(320, banner.widthDp);
        assertEquals(100, banner.heightDp);
    }

    /** The adapter's show events and fetch failures, as the example prints them (fetch failures without their error). */
    private static List<String> record(ITGSDKAD adapter) {
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        AdapterExample.listen(adapter, line -> {
            if (line.startsWith("onShow") || line.startsWith("onADClose")) events.add(line);
            else if (line.startsWith("onADFetchFailed")) events.add("onADFetchFailed");
        });
        return events;
    }

    /**
     * A fresh config on each call, with bannerInterval 1 so that the tests' 1200 ms waits let a
     * refresh come due.
     */
    private static TGSDKADConfig banner() {
        TGSDKADConfig config = new TGSDKADConfig(TGAdType.TGAdType3rdBanner, "banner");
        config.bannerInterval = 1;
        return config;
    }

    /** Mended slip: the banner still refreshes after an interstitial is shown and closed. */
    @Test
    public void applovinBannerRefreshesAfterAnInterstitial() throws Exception {
        TGSDKAD tgsdkAD = AdapterExample.config("ApplovinSDKKey", "al-key", "ApplovinInterstitialZoneID", "al-interstitial", "ApplovinBannerZoneID", "al-banner");
        TGSDKADApplovin adapter = new TGSDKADApplovin();
        List<String> events = record(adapter);
        TGSDKADConfig cp = new TGSDKADConfig(TGAdType.TGAdType3rdCP, "cp");
        adapter.preload(activity, tgsdkAD, cp, null);
        adapter.preload(activity, tgsdkAD, banner(), null);
        adapter.show(activity, tgsdkAD, banner());
        // Waits until the cp interstitial is ready; the banner is already showing when cp is shown
        // over it.
        AdapterExample.settle(() -> adapter.couldShow(cp));
        adapter.show(activity, tgsdkAD, cp);
        AdapterExample.settle();
        SystemClock.sleep(1200); // the banner's refresh comes due
        // This settle delivers the refresh that came due during the sleep.
        AdapterExample.settle();
        adapter.closeBanner();
        AdapterExample.settle();
        // Exactly two banner successes are expected: the first show and one refresh after the
        // interstitial closed. A count of one would mean the refresh stopped.
        assertEquals(events.toString(), 2, events.stream().filter("onShowSuccess banner"::equals).count());
        assertFalse(events.toString(), events.stream().anyMatch(e -> e.startsWith("onShowFailed")));
    }

    /** Mended slips: a refresh that comes due just as the banner is closed neither crashes nor brings it back. */
    @Test
    public void bannerClosedAsItsRefreshComesDueStaysClosed() throws Exception {
        for (ITGSDKAD adapter : new ITGSDKAD[]{new TGSDKADFacebook(), new TGSDKADApplovin()}) {
            // One config carries the keys of both adapters, so the same setup serves each pass of
            // the loop.
            TGSDKAD tgsdkAD = AdapterExample.config("FacebookPlacementId", "fb-placement", "ApplovinSDKKey", "al-key", "ApplovinBannerZoneID", "al-banner");
            List<String> events = record(adapter);
            adapter.preload(activity, tgsdkAD, banner(), null);
            adapter.show(activity, tgsdkAD, banner());
            // closeBanner is called only after the first success, so the close is what races the
            // refresh.
            AdapterExample.settle(() -> events.contains("onShowSuccess banner"));
            adapter.closeBanner();
            SystemClock.sleep(1200); // the refresh posts its load before the close has run
            Thread.sleep(200);
            AdapterExample.settle();
            // The exact list allows one success and one close, with no second success from the
            // refresh and no failure line.
            assertEquals(List.of("onShowSuccess banner", "onADClose banner reward=false"), events);
        }
    }

    /** Mended slip: a failed load does not stop the queue, the next ad still loads. */
    @Test
    public void inmobiLoadsTheNextAdAfterAFailedOne() {
        TGSDKAD tgsdkAD = AdapterExample.config("InmobiAccountId", "im-account", "InmobiRewardPlacementId", "0", "InmobiVideoPlacementId", "1002");
        TGSDKADInmobi adapter = new TGSDKADInmobi();
        TGSDKADConfig video = new TGSDKADConfig(TGAdType.TGAdType3rdVideo, "video");
        // The award preload is queued first and is the load expected to fail here; the video
        // preload queued after it must still become showable.
        adapter.preload(activity, tgsdkAD, new TGSDKADConfig(TGAdType.TGAdType3rdAward, "award"), null);
        adapter.preload(activity, tgsdkAD, video, null);
        AdapterExample.settle(() -> adapter.couldShow(video));
        // The assert checks the condition again after settle returns.
        assertTrue(adapter.couldShow(video));
    }

    /** Mended slip: an award shown through a flow placement other than the reward zone rewards. */
    @Test
    public void unityadsAwardThroughAFlowPlacementRewards() {
        TGSDKAD tgsdkAD = AdapterExample.config("UnityadsGameId", "1234567", "UnityadsDefaultZone", "video", "UnityadsRewardZone", "rewardedVideo");
        tgsdkAD.adflow = new TGSDKADFlow();
        // The flow gives this adapter one award placement on zone "video", which is the default
        // zone set in the config, not the reward zone.
        tgsdkAD.adflow.adflow.put("unityads", List.of(new TGSDKADFlow.AdFlow(TGAdType.TGAdType3rdAward, "video")));
        TGSDKADUnityads adapter = new TGSDKADUnityads();
        List<String> events = record(adapter);
        TGSDKADConfig award = new TGSDKADConfig(TGAdType.TGAdType3rdAward, "award");
        adapter.preload(activity, tgsdkAD, award, null);
        AdapterExample.settle(() -> adapter.couldShow(award));
        adapter.show(activity, tgsdkAD, award);
        AdapterExample.settle();
        // The exact list requires a close with reward=true, with no failure and nothing else.
        assertEquals(List.of("onShowSuccess award", "onADClose award reward=true"), events);
    }

    /** Mended slip: a preload after a failed first load loads the ad again. */
    @Test
    public void garlenoPreloadAfterAFailedLoadLoadsAgain() throws Exception {
        AdapterExample.startAdServer().stop(); // the ad server is not reachable at first
        TGSDKAD tgsdkAD = AdapterExample.config("GarlenoAppToken", "example-app-token", "GarlenoInterstitialVideoId", "video");
        TGSDKADGarleno adapter = new TGSDKADGarleno();
        List<String> events = record(adapter);
        TGSDKADConfig video = new TGSDKADConfig(TGAdType.TGAdType3rdVideo, "video");
        adapter.preload(activity, tgsdkAD, video, null);
        AdapterExample.settle(() -> events.contains("onADFetchFailed"));
        // Only the bare fetch failure may be recorded, with no onShow lines, since nothing loaded.
        assertEquals(List.of("onADFetchFailed"), events);
        AdServer server = AdapterExample.startAdServer();
        try {
            // Same adapter and config once the server is up. This preload must start a new load
            // instead of staying in the failed state.
            adapter.preload(activity, tgsdkAD, video, null);
            AdapterExample.settle(() -> adapter.couldShow(video));
            assertTrue(adapter.couldShow(video));
        } finally {
            server.stop();
        }
    }
}
