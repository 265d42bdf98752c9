/*
 * Keeps one process-wide Room database for scp_data.db, built lazily by Companion.getInstance once
 * storage reports the database ready, with main-thread queries allowed. The Companion's
 * synchronized methods all lock the single Companion object, so a build and a reset cannot
 * interleave. If building throws SQLiteDatabaseCorruptException, the exception is caught and an
 * error toast is shown when there is a current activity. The caller then receives whatever
 * instance is held, which may be null.
 */
package info.free.scp.db;

import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.widget.Toast;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import info.free.scp.ScpApplication;
import info.free.scp.storage.StorageChecker;
import info.free.scp.view.base.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScpDatabase extends RoomDatabase {
    /**
     * Null until a build succeeds, and null again after reset closes it while storage is not
     * ready.
     */
    private static ScpDatabase instance;
    public static final Companion Companion = new Companion(null);

    public static final ScpDatabase getInstance() {
        return ScpDatabase.instance;
    }

    public static final void setInstance(ScpDatabase database) {
        ScpDatabase.instance = database;
    }

    public abstract ScpCatalogDao getScpDao();

    public abstract ScpDetailDao getScpDetailDao();

    public static final class Companion {
        /**
         * The marker is ignored; both constructors yield the same empty Companion.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final synchronized ScpDatabase getInstance() {
            try {
                // A build happens only when nothing is held and storage is ready. Otherwise the
                // current value is returned unchanged, which stays null for as long as storage has
                // never been ready.
                if (ScpDatabase.getInstance() == null && StorageChecker.Companion.getInstance(ScpApplication.Companion.getContext()).isDatabaseReady()) {
                    RoomDatabase.Builder<ScpDatabase> builder = Room.databaseBuilder(ScpApplication.Companion.getContext(), ScpDatabase.class, "scp_data.db");
                    builder.allowMainThreadQueries();
                    ScpDatabase.setInstance(builder.build());
                }
            } catch (SQLiteDatabaseCorruptException e) {
                BaseActivity activity = ScpApplication.Companion.getCurrentActivity();
                if (activity != null) {
                    Toast.makeText(activity, "创建数据库出错，请重试", Toast.LENGTH_SHORT).show();
                }
            }
            return ScpDatabase.getInstance();
        }

        /**
         * Closes the old instance, then rebuilds unconditionally. If storage is not ready,
         * nothing is held until getInstance finds it ready.
         */
        public final synchronized void reset() {
            // The old database is closed and cleared before rebuilding, so any code still holding
            // that reference holds a closed database.
            ScpDatabase database = ScpDatabase.getInstance();
            if (database != null) {
                database.close();
                ScpDatabase.setInstance(null);
            }
            try {
                if (StorageChecker.Companion.getInstance(ScpApplication.Companion.getContext()).isDatabaseReady()) {
                    RoomDatabase.Builder<ScpDatabase> builder = Room.databaseBuilder(ScpApplication.Companion.getContext(), ScpDatabase.class, "scp_data.db");
                    builder.allowMainThreadQueries();
                    ScpDatabase.setInstance(builder.build());
                }
            } catch (SQLiteDatabaseCorruptException e) {
                BaseActivity activity = ScpApplication.Companion.getCurrentActivity();
                if (activity != null) {
                    Toast.makeText(activity, "创建数据库出错，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
