/*
 * Runs the app's startup data checks through one shared instance that holds the current activity.
 * The constructor registers itself as that shared instance, so getOrCreate either points the
 * existing instance at a new activity or builds a new one. checkAppData runs first-run setup,
 * resets the app info database when the stored data version differs from the built-in version, and
 * starts UpdateCheckAction in the background when an update check is due.
 */
package info.free.scp.storage;

import android.util.Log;

import org.jetbrains.anko.AsyncKt;
import org.jetbrains.anko.Logging;

import info.free.scp.db.AppInfoDatabase;
import info.free.scp.view.base.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppChecker {
    /**
     * Overwritten by every constructor call, so the most recently built AppChecker is the one
     * returned.
     */
    private static AppChecker sInstance;
    public static final InstanceHolder Companion = new InstanceHolder(null);
    private final int dataVersion = 15;
    private BaseActivity activity;

    public static final class InstanceHolder {
        private InstanceHolder() {
        }

        public InstanceHolder(DefaultConstructorMarker marker) {
            this();
        }

        public final AppChecker getInstance() {
            return AppChecker.getInstance();
        }

        /**
         * An existing instance is returned with its activity replaced by newActivity; otherwise a
         * new one is built, which registers itself through the constructor.
         */
        public final AppChecker getOrCreate(BaseActivity newActivity) {
            AppChecker instance = getInstance();
            if (instance != null) {
                AppChecker.setActivity(instance, newActivity);
            }
            AppChecker current = getInstance();
            return current == null ? new AppChecker(newActivity) : current;
        }
    }

    public AppChecker(BaseActivity activity) {
        this.activity = activity;
        // After this, getInstance returns this object even if it was created directly rather than
        // through getOrCreate.
        sInstance = this;
    }

    public static final BaseActivity getActivity(AppChecker appChecker) {
        return appChecker.activity;
    }

    public static final void setActivity(AppChecker appChecker, BaseActivity activity) {
        appChecker.activity = activity;
    }

    public static final int getDataVersion(AppChecker appChecker) {
        return appChecker.dataVersion;
    }

    public final void checkAppData() {
        Logging.info(this.activity, "start checkAppData()", null);
        // The first-run flag is marked done before the data updater and defaults are initialized,
        // so this block runs on one launch only.
        if (PreferenceUtil.INSTANCE.isFirstRun()) {
            PreferenceUtil.INSTANCE.setFirstRunDone();
            DataUpdater.INSTANCE.init(this.activity);
            PreferenceUtil.INSTANCE.initDefaults();
        }
        // The version is compared as a string. When the stored value differs from "15", the new
        // value is saved before the reset, so the database is reset once per version change.
        if (PreferenceUtil.INSTANCE.isDataVersionChanged(String.valueOf(this.dataVersion))) {
            PreferenceUtil.INSTANCE.setDataVersion(String.valueOf(this.dataVersion));
            AppInfoDatabase.Companion.reset();
        }
        if (UpdateChecker.INSTANCE.shouldCheckUpdate(this.activity)) {
            // The flag is stored before the background work starts.
            PreferenceUtil.INSTANCE.setCheckUpdateFlag(1);
            Log.i("scp", "checkUpdate");
            // Runs the update check in the background
            AsyncKt.doAsync(this, null, new UpdateCheckAction(this));
        }
    }

    public static final AppChecker getInstance() {
        return sInstance;
    }
}
