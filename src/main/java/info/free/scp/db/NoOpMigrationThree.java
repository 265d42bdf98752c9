/*
 * Room migration between the versions passed to its constructor; it alters nothing, and the schema
 * validation that follows still applies.
 */
package info.free.scp.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NoOpMigrationThree extends Migration {
    NoOpMigrationThree(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Nothing to change.
    }
}
