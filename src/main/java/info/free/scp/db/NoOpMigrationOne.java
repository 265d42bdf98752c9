package info.free.scp.db;

/**
 * Covers a version step with no schema change, so data stays.
 */
public final class NoOpMigrationOne extends androidx.room.a.a_2 {
    NoOpMigrationOne(int i, int i2) {
        super(i, i2);
    }

    @Override
    public void a(a.h.a.b_2 database) {
        // Nothing to change.
    }
}
