/*
 * Room migration that adds the draft table with its four NOT NULL columns and draftId as the key.
 */
package info.free.scp.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DraftMigration extends Migration {
    DraftMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Column order differs from createAllTables, but the post-migration check keys columns by
        // name, so order does not affect it. IF NOT EXISTS leaves an existing draft table
        // untouched.
        database.execSQL("CREATE TABLE IF NOT EXISTS `draft` (`draftId` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `lastModifyTime` INTEGER NOT NULL, PRIMARY KEY(`draftId`))");
    }
}
