package info.free.scp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import info.free.scp.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher activity, with the stub server running, shows the home tab and the bottom
 * navigation; its picture goes to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {
    @Test
    public void opensHomeTabAndSwitchesTabs() throws Exception {
        StubServer server = StubServer.start(18089, new File("stubs/data"));
        try {
            start();
        } finally {
            server.stop();
        }
    }

    private void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(3, navigation.getMenu().size());
        assertSame(activity.getHomeFragment(), activity.getSupportFragmentManager().findFragmentById(R.id.flMainContainer));
        assertTrue(activity.getHomeFragment().isVisible());

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        navigation.findViewById(R.id.navigation_feed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSyncManager().isVisible());
        assertFalse(activity.getHomeFragment().isVisible());

        navigation.findViewById(R.id.navigation_about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getUserManager().isVisible());
        assertFalse(activity.getSyncManager().isVisible());
        assertSame(activity.getUserManager(), activity.getCurrentFragment());
    }
}
