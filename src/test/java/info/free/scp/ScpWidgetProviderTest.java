/*
 * Drives the home-screen widget provider under Robolectric. An enable broadcast must log an
 * analytics event. Creating two widgets through the shadow widget manager must run the provider's
 * update and stamp the update time in the app settings. Each widget must show a dated title whose
 * click starts the detail page for a catalogue entry. DataUpdater.init loads the shipped catalogue
 * first, and both database singletons are closed and cleared after the test so later tests open
 * them fresh.
 */
package info.free.scp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import info.free.scp.db.AppInfoDatabase;
import info.free.scp.db.ScpDatabase;
import info.free.scp.storage.DataUpdater;
import info.free.scp.view.detail.DetailActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;

/** The home-screen widget on the shipped catalogue. */
@RunWith(RobolectricTestRunner.class)
public class ScpWidgetProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabases() {
        // Closing alone leaves the instance in place, so setInstance(null) clears it and the next
        // getInstance opens a new one.
        ScpDatabase.Companion.getInstance().close();
        ScpDatabase.setInstance(null);
        AppInfoDatabase.Companion.reset();
    }

    @Test
    public void enablingCountsTheEventAndUpdateOfTwoWidgetsShowsDateAndEntryAndOpensItsDetail() {
        new ScpWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("MobclickAgent");
        // The analytics call is seen through its log line under the MobclickAgent tag; the newest
        // line must be the one this broadcast produced.
        assertEquals("onEvent: add_widget", events.get(events.size() - 1).msg);

        // The catalogue must be loaded before the widgets are created, because creating them runs
        // the update that reads an entry.
        DataUpdater.INSTANCE.init(app);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // creating the widgets runs the provider's onUpdate with both ids
        int[] ids = widgets.createWidgets(ScpWidgetProvider.class, R.layout.widget_layout, 2);
        assertEquals(2, ids.length);
        // 0 is the default for a key never written, so a positive value shows the update stored
        // its time.
        assertTrue(app.getSharedPreferences("app_settings", 0).getLong("widget_update_time", 0) > 0);

        for (int id : ids) {
            View widget = widgets.getViewFor(id);
            String date = ((TextView) widget.findViewById(R.id.tv_widget_date)).getText().toString();
            // Expects an English weekday name ending in "day", a space, then a four-digit year and
            // a one- or two-digit month and day joined by dots; the text itself is the failure
            // message.
            assertTrue(date, date.matches("[A-Z][a-z]+day \\d{4}\\.\\d{1,2}\\.\\d{1,2}"));
            TextView title = widget.findViewById(R.id.tv_widget_scp_title);
            title.performClick();

            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
            String link = started.getStringExtra("link");
            // The clicked title must equal the title the catalogue stores under the link the click
            // put on the intent, so the widget shows the entry it opens.
            assertEquals(ScpDatabase.Companion.getInstance().getScpDao().getItemByName(link).getTitle(), title.getText().toString());
        }
    }
}
