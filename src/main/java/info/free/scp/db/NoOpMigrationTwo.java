package info.free.scp.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Covers a version step with no schema change, so data stays.
 */
public final class NoOpMigrationTwo extends Migration {
    NoOpMigrationTwo(int i, int i2) {
        super(i, i2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Nothing to change.
    }
}
