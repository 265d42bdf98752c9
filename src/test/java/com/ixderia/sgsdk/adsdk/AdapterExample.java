/*
 * Plays the mediation host against each ad adapter under Robolectric. Each adapter is configured
 * with its keys, checked with checkParams and preloaded for every supported ad type, then each
 * type is shown and what the adapter reports is recorded. run builds one activity and passes it,
 * with each row from networks, to runAdapter, which writes host steps and listener events to a
 * single line list through Out. The settle methods take the place of time passing by idling the
 * main looper and sleeping briefly. playAdActivity acts as the user when an SDK starts its own
 * activity. A local AdServer runs throughout the example.
 */
package com.ixderia.sgsdk.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.garleno.sdk.api.AdServerClient;
import com.garleno.server.AdServer;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.ixderia.sgsdk.tgsdklib.ad.TGAdType.TGAdType3rdAward;
import static com.ixderia.sgsdk.tgsdklib.ad.TGAdType.TGAdType3rdBanner;
import static com.ixderia.sgsdk.tgsdklib.ad.TGAdType.TGAdType3rdCP;
import static com.ixderia.sgsdk.tgsdklib.ad.TGAdType.TGAdType3rdPop;
import static com.ixderia.sgsdk.tgsdklib.ad.TGAdType.TGAdType3rdVideo;

/**
 * The mediation host's part for each adapter, as an example: config with the adapter's keys,
 * checkParams, preload of every ad type it supports, then couldShow/show of each type (a banner is
 * clicked and closed by the host). Every listener event is printed. The ad networks are the
 * stand-ins in stubs/, which play each shown ad through (display, the user's click, completion,
 * close); garleno runs on its SDK, whose ads come from the stand-in ad server, and the example
 * plays the user there (opens the ad activity the SDK starts, watches, closes it).
 * Run: mvn -B -q test -Dtest=AdapterExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterExample {

    @Test
    public void run() throws Exception {
        // Started before any adapter runs, and stopped even if one throws.
        AdServer server = startAdServer();
        try {
            // A single activity serves every adapter as the context and the show target.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            for (Object[] network : networks()) {
                // Adapters run one after another, with printing on.
                runAdapter(activity, (ITGSDKAD) network[0], (String[]) network[1], (TGAdType[]) network[2], true);
            }
        } finally {
            server.stop();
        }
    }

    /** The garleno SDK's ad server stand-in, on 127.0.0.1. */
    static AdServer startAdServer() throws Exception {
        AdServer server = new AdServer();
        // Sets a static field, so the URL holds for the whole process until changed.
        AdServerClient.baseUrl = server.url();
        return server;
    }

    /** Each adapter with its config keys (key, value, ...) and the ad types it supports. */
    static List<Object[]> networks() {
        // Each row is {adapter, key/value array, supported types}. runAdapter casts the three
        // slots in that order, so a row of another shape throws ClassCastException.
        List<Object[]> networks = new ArrayList<>();
        networks.add(new Object[]{new TGSDKADAdmob(), new String[]{
                "AdMobAppId", "ca-app-pub-0~1", "AdMobRewardedUnitId", "ca-app-pub-0/2",
                "AdMobInterstitialUnitId", "ca-app-pub-0/3", "AdMobVideoUnitId", "ca-app-pub-0/4",
                "AdMobBannerUnitId", "ca-app-pub-0/5"},
                new TGAdType[]{TGAdType3rdAward, TGAdType3rdVideo, TGAdType3rdCP, TGAdType3rdPop, TGAdType3rdBanner}});
        networks.add(new Object[]{new TGSDKADChartboost(), new String[]{
                "ChartboostAppId", "cb-app", "ChartboostAppSignature", "cb-signature"},
                new TGAdType[]{TGAdType3rdAward, TGAdType3rdVideo, TGAdType3rdCP, TGAdType3rdPop}});
        networks.add(new Object[]{new TGSDKADApplovin(), new String[]{
                "ApplovinSDKKey", "al-key", "ApplovinRewardZoneID", "al-reward",
                "ApplovinInterstitialZoneID", "al-interstitial", "ApplovinVideoZoneID", "al-video",
                "ApplovinBannerZoneID", "al-banner"},
                new TGAdType[]{TGAdType3rdAward, TGAdType3rdVideo, TGAdType3rdCP, TGAdType3rdPop, TGAdType3rdBanner}});
        networks.add(new Object[]{new TGSDKADFacebook(), new String[]{
                "FacebookPlacementId", "fb-placement", "FacebookRewardedPlacementId", "fb-rewarded",
                "FacebookInterstitialPlacementId", "fb-interstitial", "FacebookBannerPlacementId", "fb-banner"},
                new TGAdType[]{TGAdType3rdAward, TGAdType3rdVideo, TGAdType3rdBanner}});
        networks.add(new Object[]{new TGSDKADAdcolony(), new String[]{
                "AdcolonyAppId", "ac-app", "AdcolonyIncentivizedZoneId", "ac-reward",
                "AdcolonyInterstitialZoneId", "ac-interstitial", "AdcolonyVideoZoneId", "ac-video"},
                new TGAdType[]{TGAdType3rdAward, TGAdType3rdVideo, TGAdType3rdCP, TGAdType3rdPop}});
        networks.add(new Object[]{new TGSDKADInmobi(), new String[]{
                "InmobiAccountId", "im-account", "InmobiRewardPlacementId", "1001",
                "InmobiVideoPlacementId", "1002", "InmobiInterstitialPlacementId", "1003",
                "InmobiBannerPlacementId", "1004"},
                new TGAdType[]{TGAdType3rdAward, TGAdType3rdVideo, TGAdType3rdCP, TGAdType3rdPop, TGAdType3rdBanner}});
        networks.add(new Object[]{new TGSDKADIronsource(), new String[]{
                "IronSourceAppKey", "is-app-key"},
                new TGAdType[]{TGAdType3rdAward, TGAdType3rdVideo, TGAdType3rdCP, TGAdType3rdPop}});
        // This row lists only the award and video types, so only those two are preloaded and
        // shown.
        networks.add(new Object[]{new TGSDKADUnityads(), new String[]{
                "UnityadsGameId", "1234567", "UnityadsDefaultZone", "video", "UnityadsRewardZone", "rewardedVideo"},
                new TGAdType[]{TGAdType3rdAward, TGAdType3rdVideo}});
        networks.add(new Object[]{new TGSDKADGarleno(), new String[]{
                "GarlenoAppToken", "example-app-token", "GarlenoRewardedVideoId", "rewarded",
                "GarlenoInterstitialVideoId", "video", "GarlenoInterstitialAdId", "card"},
                new TGAdType[]{TGAdType3rdAward, TGAdType3rdVideo, TGAdType3rdCP, TGAdType3rdPop}});
        return networks;
    }

    /** Runs one adapter through the host's steps and returns its lines (host steps and events). */
    static List<String> runAdapter(Activity activity, ITGSDKAD adapter, String[] keys, TGAdType[] types, boolean print) {
        final String name = adapter.name();
        // Wrapped in a synchronized list. The show loop copies it before streaming over the copy.
        final List<String> lines = Collections.synchronizedList(new ArrayList<>());
        final Out out = line -> {
            lines.add(line);
            if (print) {
                // %-10s pads the adapter name to ten characters so the lines align. Longer names
                // are not cut.
                System.out.println(String.format("%-10s %s", name, line));
            }
        };

        // Stored on the shared TGSDK singleton before init, and overwritten by each adapter's run.
        TGSDK.getInstance().context = activity;
        TGSDK.getInstance().appID = "example";
        // config also installs the new TGSDKAD as the singleton's current one, which replaces the
        // previous adapter's.
        TGSDKAD tgsdkAD = config(keys);

        adapter.init(tgsdkAD);
        // Listeners are set after init and before any preload or show, so those events reach out.
        listen(adapter, out);
        ITGPreloadListener preloadListener = new ITGPreloadListener() {
            @Override
            public void onInterstitialLoaded(String n) {
                out.println("onInterstitialLoaded");
            }

            @Override
            public void onInterstitialVideoLoaded(String n) {
                out.println("onInterstitialVideoLoaded");
            }

            @Override
            public void onAwardVideoLoaded(String n) {
                out.println("onAwardVideoLoaded");
            }
        };

        // The result of checkParams is only printed. A false value does not stop the run.
        out.println("checkParams " + adapter.checkParams(tgsdkAD));
        for (TGAdType type : types) {
            out.println("preload " + scene(type));
            // Each config's scene is the type's short name. For example, TGAdType3rdAward gives
            // "award".
            adapter.preload(activity, tgsdkAD, new TGSDKADConfig(type, scene(type)), preloadListener);
        }

        // the preloads answer before the first show (loads answer on the main looper, some later)
        settle(() -> Arrays.stream(types).allMatch(type -> adapter.couldShow(new TGSDKADConfig(type, scene(type)))));
        for (TGAdType type : types) {
            TGSDKADConfig config = new TGSDKADConfig(type, scene(type));
            // the host shows an ad once it is ready
            settle(() -> adapter.couldShow(config));
            // couldShow is asked again after the wait, so false here means the ten-second wait ran
            // out.
            out.println("couldShow " + scene(type) + " " + adapter.couldShow(config));
            out.println("show " + scene(type));
            adapter.show(activity, tgsdkAD, config);
            settle();
            // Only SDKs that start their own activity leave an intent here. getNextStartedActivity
            // removes it from the queue, so each intent is played once.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                playAdActivity(started);
            }
            // Waits for a close or a show failure for any type, or a show success for a banner,
            // which the host closes below. && binds tighter than ||, so the banner condition
            // applies only to onShowSuccess.
            settle(() -> new ArrayList<>(lines).stream().anyMatch(line -> line.startsWith("onADClose " + scene(type))
                    || line.startsWith("onShowSuccess " + scene(type)) && type == TGAdType3rdBanner
                    || line.startsWith("onShowFailed " + scene(type))));
            // Skipped when the adapter left bannerView null, so no click or close is attempted.
            if (type == TGAdType3rdBanner && tgsdkAD.bannerView != null) {
                out.println("click banner");
                tgsdkAD.bannerView.performClick();
                settle();
                out.println("closeBanner");
                adapter.closeBanner();
                settle();
            }
        }
        return lines;
    }

    /** The host's config (key, value, ...), set as the SDK's current one. */
    static TGSDKAD config(String... keys) {
        TGSDKAD tgsdkAD = new TGSDKAD();
        // Keys come in pairs. An odd count throws ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < keys.length; i += 2) {
            tgsdkAD.sgpromo.put(keys[i], keys[i + 1]);
        }
        TGSDK.getInstance().tgsdkAD = tgsdkAD;
        return tgsdkAD;
    }

    /** Writes the adapter's show and monitor events to out. */
    static void listen(ITGSDKAD adapter, Out out) {
        adapter.setADListener(new ITGADListener() {
            @Override
            public void onShowSuccess(String scene, String n) {
                out.println("onShowSuccess " + scene);
            }

            @Override
            public void onShowFailed(String scene, String n, String error) {
                out.println("onShowFailed " + scene + ": " + error);
            }

            @Override
            public void onADClick(String scene, String n) {
                out.println("onADClick " + scene);
            }

            @Override
            public void onADClose(String scene, String n, boolean couldReward) {
                out.println("onADClose " + scene + " reward=" + couldReward);
            }
        });
        adapter.setADMonitorListener(new ITGADMonitorListener() {
            @Override
            public void onADComplete(String scene, String n) {
                out.println("onADComplete " + scene);
            }

            @Override
            public void onADAward(boolean couldReward, String n) {
                out.println("onADAward " + couldReward);
            }

            @Override
            public void onADSkip(String n) {
                out.println("onADSkip");
            }

            @Override
            public void onADFetchFailed(String n, String error) {
                out.println("onADFetchFailed " + error);
            }
        });
    }

    static String scene(TGAdType type) {
        // Drops the first 11 characters, the length of "TGAdType3rd", and lowercases the rest. For
        // example, TGAdType3rdBanner gives "banner".
        return type.name().substring("TGAdType3rd".length()).toLowerCase();
    }

    /**
     * The user's part where an SDK starts its own ad activity: opens it, watches the ad for 30
     * seconds of the looper's clock, and closes it.
     */
    static void playAdActivity(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            settle();
            // Thirty seconds of looper time cover the ad's playback without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            controller.get().finish();
            // Robolectric's finish runs no lifecycle callbacks, so they are driven explicitly.
            controller.pause().stop().destroy();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the stand-ins answer: runs the main looper until it is idle, giving background work a moment. */
    static void settle() {
        // Ten rounds of idling plus 20 ms sleeps give background work about 200 ms to post
        // results, which later rounds then run.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /** Runs the main looper until done holds (at most 10 s), then settles. */
    static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        // done is checked after each idle. On timeout the loop just falls through, without
        // failing.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                break;
            }
            sleep();
        }
        // A full settle follows even when done held on the first check.
        settle();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag. The loops that call sleep keep running.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * A single method, so runAdapter can pass a lambda that both stores and prints each line.
     */
    interface Out {
        void println(String line);
    }
}
