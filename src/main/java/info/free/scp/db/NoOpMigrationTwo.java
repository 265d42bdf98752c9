/*
 * Room migration spanning the constructor's version range with an empty migrate step, leaving
 * tables and rows exactly as found.
 */
package info.free.scp.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NoOpMigrationTwo extends Migration {
    NoOpMigrationTwo(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Nothing to change.
    }
}
