package info.free.scp.db;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema text and shape checks for records, like_table and draft. Create, drop and check must list
 * the same three tables.
 */
class AppInfoDatabaseCallback extends androidx.room.u.a_2 {
    final AppInfoDatabase_Impl database;

    AppInfoDatabaseCallback(AppInfoDatabase_Impl impl, int i) {
        super(i);
        this.database = impl;
    }

    /**
     * IF NOT EXISTS leaves existing tables untouched when this runs again.
     */
    @Override
    public void a(a.h.a.b_2 db) {
        db.a("CREATE TABLE IF NOT EXISTS `records` (`link` TEXT NOT NULL, `title` TEXT NOT NULL, `viewListType` INTEGER NOT NULL, `viewTime` INTEGER NOT NULL, PRIMARY KEY(`link`))");
        db.a("CREATE TABLE IF NOT EXISTS `like_table` (`link` TEXT NOT NULL, `title` TEXT NOT NULL, `like` INTEGER NOT NULL, `hasRead` INTEGER NOT NULL, PRIMARY KEY(`link`))");
        db.a("CREATE TABLE IF NOT EXISTS `draft` (`draftId` INTEGER NOT NULL, `lastModifyTime` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`draftId`))");
        db.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 with INSERT OR REPLACE keeps exactly one hash row.
        db.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c130fa006ae251d23a9896925eac7a6d')");
    }

    /**
     * Drops exactly the three tables created above. A new table needs a matching drop here.
     */
    @Override
    public void b(a.h.a.b_2 db) {
        db.a("DROP TABLE IF EXISTS `records`");
        db.a("DROP TABLE IF EXISTS `like_table`");
        db.a("DROP TABLE IF EXISTS `draft`");
    }

    @Override
    protected void c(a.h.a.b_2 db) {
        if (this.database.h != null) {
            int size = this.database.h.size();
            for (int i = 0; i < size; i++) {
                ((androidx.room.s.b_2) this.database.h.get(i)).a(db);
            }
        }
    }

    /**
     * a_5 is set before a(db) and the loop, so both already see it.
     */
    @Override
    public void d(a.h.a.b_2 db) {
        this.database.a_5 = db;
        this.database.a(db);
        if (this.database.h != null) {
            int size = this.database.h.size();
            for (int i = 0; i < size; i++) {
                ((androidx.room.s.b_2) this.database.h.get(i)).b(db);
            }
        }
    }

    @Override
    public void e(a.h.a.b_2 db) {
    }

    @Override
    public void f(a.h.a.b_2 db) {
        androidx.room.b.b_2.a(db);
    }

    @Override
    protected void g(a.h.a.b_2 db) {
        // records is keyed by link. All four columns are NOT NULL, and the trailing 1 marks the
        // only primary-key column.
        HashMap hashMap = new HashMap(4);
        hashMap.put("link", new androidx.room.b.c_2.a_2("link", "TEXT", true, 1));
        hashMap.put("title", new androidx.room.b.c_2.a_2("title", "TEXT", true, 0));
        hashMap.put("viewListType", new androidx.room.b.c_2.a_2("viewListType", "INTEGER", true, 0));
        hashMap.put("viewTime", new androidx.room.b.c_2.a_2("viewTime", "INTEGER", true, 0));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        androidx.room.b.c_2 expectedRecords = new androidx.room.b.c_2("records", hashMap, hashSet, hashSet2);
        androidx.room.b.c_2 foundRecords = androidx.room.b.c_2.a(db, "records");
        // On a mismatch this throws IllegalStateException, printing the expected and found shapes.
        if (!expectedRecords.equals(foundRecords)) {
            throw new IllegalStateException("Migration didn't properly handle records(info.free.scp.bean.ScpRecordModel).\n Expected:\n" + expectedRecords + "\n Found:\n" + foundRecords);
        }
        HashMap hashMap2 = new HashMap(4);
        // like_table is also keyed by link. like and hasRead are stored as INTEGER, NOT NULL.
        hashMap2.put("link", new androidx.room.b.c_2.a_2("link", "TEXT", true, 1));
        hashMap2.put("title", new androidx.room.b.c_2.a_2("title", "TEXT", true, 0));
        hashMap2.put("like", new androidx.room.b.c_2.a_2("like", "INTEGER", true, 0));
        hashMap2.put("hasRead", new androidx.room.b.c_2.a_2("hasRead", "INTEGER", true, 0));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        androidx.room.b.c_2 expectedLikes = new androidx.room.b.c_2("like_table", hashMap2, hashSet3, hashSet4);
        androidx.room.b.c_2 foundLikes = androidx.room.b.c_2.a(db, "like_table");
        if (!expectedLikes.equals(foundLikes)) {
            throw new IllegalStateException("Migration didn't properly handle like_table(info.free.scp.bean.ScpLikeModel).\n Expected:\n" + expectedLikes + "\n Found:\n" + foundLikes);
        }
        HashMap hashMap3 = new HashMap(4);
        // The expected shape is a HashMap keyed by column name. Declaration order in any CREATE
        // text is therefore not recorded here; draftId alone is the key.
        hashMap3.put("draftId", new androidx.room.b.c_2.a_2("draftId", "INTEGER", true, 1));
        hashMap3.put("lastModifyTime", new androidx.room.b.c_2.a_2("lastModifyTime", "INTEGER", true, 0));
        hashMap3.put("title", new androidx.room.b.c_2.a_2("title", "TEXT", true, 0));
        hashMap3.put("content", new androidx.room.b.c_2.a_2("content", "TEXT", true, 0));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        androidx.room.b.c_2 expectedDrafts = new androidx.room.b.c_2("draft", hashMap3, hashSet5, hashSet6);
        androidx.room.b.c_2 foundDrafts = androidx.room.b.c_2.a(db, "draft");
        if (!expectedDrafts.equals(foundDrafts)) {
            throw new IllegalStateException("Migration didn't properly handle draft(info.free.scp.bean.DraftModel).\n Expected:\n" + expectedDrafts + "\n Found:\n" + foundDrafts);
        }
    }
}
