/*
 * Boots MainActivity under Robolectric with native graphics on a fixed small-phone screen, while a
 * stub HTTP server serves stubs/data on port 18089. The tests switch among the three
 * bottom-navigation tabs and check that only the tapped tab's fragment is visible. They also write
 * PNG snapshots of the window, and toggle the theme from the user tab to check background and text
 * colours on the home and feed tabs. tap idles the main looper after each click. feedRow polls
 * until the feed list has rows, because the feed arrives from the server asynchronously.
 */
package info.free.scp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import info.free.scp.storage.ThemeManager;
import info.free.scp.view.base.BaseFragment;

import stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher activity, with the stub server running, shows the home tab and the bottom
 * navigation; its picture goes to target/start.png, the feed and user tabs' to start-feed.png and
 * start-user.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {
    /**
     * Dark-theme background and text colours, and the light-theme text colour; the light
     * background is compared against Color.WHITE.
     */
    private static final int DARK_BACKGROUND = Color.parseColor("#121212");
    private static final int DARK_TEXT = Color.parseColor("#EEEEEE");
    private static final int LIGHT_TEXT = Color.parseColor("#212121");

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server, resolving stubs/data against the working directory;
        // stopping it in stopServer frees the port for the next test.
        server = StubServer.start(18089, new File("stubs/data"));
    }

    @After
    public void stopServer() {
        server.stop();
        // Resets the theme mode and applies the application theme again, so a theme the switch
        // test left behind does not leak into later tests.
        ThemeManager.instance.setThemeMode(null, 0);
        ThemeManager.instance.applyApplicationTheme(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensHomeTabAndSwitchesTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs main-thread work posted during setup, such as fragment transactions, before the
        // checks read the fragments.
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // One item per fragment that tap compares: home, feed and about.
        assertEquals(3, navigation.getMenu().size());
        assertSame(activity.getHomeFragment(), activity.getSupportFragmentManager().findFragmentById(R.id.flMainContainer));
        assertTrue(activity.getHomeFragment().isVisible());

        // The target directory must already exist, otherwise FileOutputStream throws.
        picture(activity, "target/start.png");

        tap(activity, R.id.navigation_feed, activity.getSyncManager());
        // Waits for feed rows first so the snapshot shows loaded content.
        feedRow(activity);
        picture(activity, "target/start-feed.png");

        tap(activity, R.id.navigation_about, activity.getUserManager());
        assertSame(activity.getUserManager(), activity.getCurrentFragment());
        picture(activity, "target/start-user.png");
    }

    private static void picture(MainActivity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the item; only its tab is on screen afterwards. */
    private static void tap(MainActivity activity, int item, BaseFragment tab) {
        // The item's view is found inside the navigation bar by its menu item id and clicked, then
        // the looper is idled so the fragment switch completes.
        activity.findViewById(R.id.navigation).findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // All three fragments are checked: the tapped one must be visible and the other two
        // hidden, so a route that leaves the old tab showing fails.
        for (BaseFragment each : new BaseFragment[]{activity.getHomeFragment(), activity.getSyncManager(), activity.getUserManager()}) {
            assertEquals(each == tab, each.isVisible());
        }
    }

    @Test
    public void everyRouteShowsTheTappedTabOnly() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity, R.id.navigation_feed, activity.getSyncManager());
        tap(activity, R.id.navigation_home, activity.getHomeFragment());
        tap(activity, R.id.navigation_about, activity.getUserManager());

        // A fresh activity visits the tabs in the reverse order, so the crossings about to home
        // and home to feed are covered too.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity, R.id.navigation_about, activity.getUserManager());
        tap(activity, R.id.navigation_home, activity.getHomeFragment());
        tap(activity, R.id.navigation_feed, activity.getSyncManager());
    }

    private static TextView text(View view, String text) {
        // Depth-first search for the first TextView whose text equals the given string exactly;
        // contentEquals compares the CharSequence without converting it, and null comes back when
        // nothing in the tree matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static int backgroundOf(View view) {
        // Works only for a plain colour background; any other drawable type throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** The feed tab's first row, laid out; it waits for the feed to come from the server. */
    private static TextView feedRow(MainActivity activity) throws InterruptedException {
        // Up to 200 tries, each with 25 ms of real sleep, so roughly five seconds before the
        // AssertionError below.
        for (int i = 0; i < 200; i++) {
            // The feed tab's first child fragment holds the list. The list is measured and laid
            // out by hand at 720 by 1000 pixels, so the RecyclerView creates row views even though
            // nothing else lays it out.
            View page = activity.getSyncManager().getChildFragmentManager().getFragments().get(0).getView();
            RecyclerView rows = page.findViewById(R.id.rv_feed);
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 720, 1000);
            // The first child of the first row is taken as its text view.
            if (rows.getChildCount() > 0) return (TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
            // The sleep gives background loading time to finish, and idling the main looper then
            // runs whatever it posted.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no feed rows");
    }

    @Test
    public void themeSwitchRecoloursTheHomeAndFeedTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = activity.getHomeFragment().getView();
        Toolbar toolbar = home.findViewById(R.id.home_toolbar);
        // Before any switch, the toolbar's app name and search label are white.
        assertEquals(Color.WHITE, text(toolbar, activity.getString(R.string.app_name)).getCurrentTextColor());
        assertEquals(Color.WHITE, text(toolbar, "搜索").getCurrentTextColor());
        tap(activity, R.id.navigation_feed, activity.getSyncManager());
        assertEquals(LIGHT_TEXT, feedRow(activity).getCurrentTextColor());

        // Each pair is {background, text}. The same change_theme button is pressed each round: the
        // first press must give the dark colours, the second the light ones again.
        for (int[] colours : new int[][]{{DARK_BACKGROUND, DARK_TEXT}, {Color.WHITE, LIGHT_TEXT}}) {
            tap(activity, R.id.navigation_about, activity.getUserManager());
            // The press is followed by idling the looper so the recolouring work runs.
            activity.getUserManager().getView().findViewById(R.id.change_theme).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Home and feed were hidden while the theme changed, so these checks show that hidden
            // tabs are recoloured too.
            tap(activity, R.id.navigation_home, activity.getHomeFragment());
            assertEquals(colours[0], backgroundOf(home));
            assertEquals(colours[1], ((TextView) home.findViewById(R.id.tv_story_doc)).getCurrentTextColor());
            tap(activity, R.id.navigation_feed, activity.getSyncManager());
            assertEquals(colours[0], backgroundOf(activity.getSyncManager().getView()));
            // The tab strip's text colour is read for the selected state; 0 is what comes back if
            // the colour list has no entry for it.
            assertEquals(colours[1], ((TabLayout) activity.findViewById(R.id.tab_feed)).getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));
            assertEquals(colours[1], feedRow(activity).getCurrentTextColor());
        }
    }
}
