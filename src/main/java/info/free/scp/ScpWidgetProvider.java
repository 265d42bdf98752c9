/*
 * Home-screen widget provider. It records an analytics event when the widget is enabled. On each
 * update it builds a fresh remote view for every widget id, refreshes it, records the current time
 * and pushes the view through the AppWidgetManager.
 */
package info.free.scp;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import info.free.scp.storage.Analytics;
import info.free.scp.storage.AppSettings;
import info.free.scp.view.ScpRemoteView;

public final class ScpWidgetProvider extends AppWidgetProvider {
    @Override
    public void onEnabled(final Context context) {
        super.onEnabled(context);
        Analytics.INSTANCE.track(context, "add_widget");
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        // The time is recorded once for each id, so an update covering three widgets calls
        // recordUpdate three times.
        for (final int appWidgetId : appWidgetIds) {
            final ScpRemoteView view = new ScpRemoteView(context.getPackageName());
            view.refresh();
            AppSettings.INSTANCE.recordUpdate(System.currentTimeMillis());
            // With a null manager, each view is still built and the time still recorded, but
            // nothing is pushed to the widget.
            if (appWidgetManager != null) {
                appWidgetManager.updateAppWidget(appWidgetId, view);
            }
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
