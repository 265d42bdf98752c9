package info.free.scp.db;

public final class DraftMigration extends androidx.room.a.a_2 {
    DraftMigration(int i, int i2) {
        super(i, i2);
    }

    @Override
    public void a(a.h.a.b_2 database) {
        // IF NOT EXISTS lets this run on a file already containing draft.
        database.a("CREATE TABLE IF NOT EXISTS `draft` (`draftId` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `lastModifyTime` INTEGER NOT NULL, PRIMARY KEY(`draftId`))");
    }
}
