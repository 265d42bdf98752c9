/*
 * Supplies the schema hooks that Room's RoomOpenHelper calls for the database holding the records,
 * like_table and draft tables. For a new file, RoomOpenHelper runs createAllTables and then
 * onCreate. On upgrade it runs onPreMigrate, the migrations, validateMigration and then
 * onPostMigrate. When the file is opened, onOpen hands the SQLite handle to the shared database
 * object and starts its invalidation tracker. Only after that does it relay the open event to each
 * registered callback.
 */
package info.free.scp.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class AppInfoDatabaseCallback extends RoomOpenHelper.Delegate {
    /**
     * Database object whose callback list, handle and invalidation tracker these hooks work on;
     * the constructor sets it once.
     */
    final AppInfoDatabase_Impl database;

    AppInfoDatabaseCallback(AppInfoDatabase_Impl impl, int version) {
        // The version is kept by RoomOpenHelper.Delegate for RoomOpenHelper's own version
        // handling.
        super(version);
        this.database = impl;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // link is the primary key, so each link has at most one row in records or like_table, and
        // the same holds for draftId in draft.
        db.execSQL("CREATE TABLE IF NOT EXISTS `records` (`link` TEXT NOT NULL, `title` TEXT NOT NULL, `viewListType` INTEGER NOT NULL, `viewTime` INTEGER NOT NULL, PRIMARY KEY(`link`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `like_table` (`link` TEXT NOT NULL, `title` TEXT NOT NULL, `like` INTEGER NOT NULL, `hasRead` INTEGER NOT NULL, PRIMARY KEY(`link`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `draft` (`draftId` INTEGER NOT NULL, `lastModifyTime` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`draftId`))");
        // The row with id 42 stores the schema's identity hash. RoomOpenHelper reads it back on
        // later opens to check that the file matches this schema, and INSERT OR REPLACE keeps that
        // to a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c130fa006ae251d23a9896925eac7a6d')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the three entity tables are dropped; room_master_table and its hash stay in place.
        db.execSQL("DROP TABLE IF EXISTS `records`");
        db.execSQL("DROP TABLE IF EXISTS `like_table`");
        db.execSQL("DROP TABLE IF EXISTS `draft`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
        // A null list skips the relay; otherwise each callback gets onCreate in list order with
        // the same handle.
        if (this.database.callbacks() != null) {
            int size = this.database.callbacks().size();
            for (int i = 0; i < size; i++) {
                this.database.callbacks().get(i).onCreate(db);
            }
        }
    }

    /**
     * The database is set before the tracker starts and the loop, so both already see it.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        this.database.setDatabase(db);
        this.database.initInvalidationTracker(db);
        if (this.database.callbacks() != null) {
            int size = this.database.callbacks().size();
            for (int i = 0; i < size; i++) {
                this.database.callbacks().get(i).onOpen(db);
            }
        }
    }

    /**
     * Nothing runs here, because validateMigration has already checked every table before this
     * hook is called.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are removed before any migration alters the tables.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    protected void validateMigration(SupportSQLiteDatabase db) {
        // Each expected column is a TableInfo.Column of name, SQLite type, NOT NULL flag and
        // primary-key position. Here 1 marks the only key column and 0 a non-key column, and the
        // map is keyed by column name.
        HashMap columnsRecords = new HashMap(4);
        columnsRecords.put("link", new TableInfo.Column("link", "TEXT", true, 1));
        columnsRecords.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        columnsRecords.put("viewListType", new TableInfo.Column("viewListType", "INTEGER", true, 0));
        columnsRecords.put("viewTime", new TableInfo.Column("viewTime", "INTEGER", true, 0));
        HashSet foreignKeysRecords = new HashSet(0);
        HashSet indicesRecords = new HashSet(0);
        TableInfo expectedRecords = new TableInfo("records", columnsRecords, foreignKeysRecords, indicesRecords);
        // TableInfo.read inspects the live table. A missing table, an extra or missing column, or
        // a different type, nullability or key position makes equals fail, and the exception
        // prints both shapes.
        TableInfo foundRecords = TableInfo.read(db, "records");
        if (!expectedRecords.equals(foundRecords)) {
            throw new IllegalStateException("Migration didn't properly handle records(info.free.scp.bean.ScpRecordModel).\n Expected:\n" + expectedRecords + "\n Found:\n" + foundRecords);
        }
        // like_table and draft get the same check in turn. The first table that fails throws, so
        // the tables after it are not checked.
        HashMap columnsLikes = new HashMap(4);
        columnsLikes.put("link", new TableInfo.Column("link", "TEXT", true, 1));
        columnsLikes.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        columnsLikes.put("like", new TableInfo.Column("like", "INTEGER", true, 0));
        columnsLikes.put("hasRead", new TableInfo.Column("hasRead", "INTEGER", true, 0));
        HashSet foreignKeysLikes = new HashSet(0);
        HashSet indicesLikes = new HashSet(0);
        TableInfo expectedLikes = new TableInfo("like_table", columnsLikes, foreignKeysLikes, indicesLikes);
        TableInfo foundLikes = TableInfo.read(db, "like_table");
        if (!expectedLikes.equals(foundLikes)) {
            throw new IllegalStateException("Migration didn't properly handle like_table(info.free.scp.bean.ScpLikeModel).\n Expected:\n" + expectedLikes + "\n Found:\n" + foundLikes);
        }
        HashMap columnsDrafts = new HashMap(4);
        columnsDrafts.put("draftId", new TableInfo.Column("draftId", "INTEGER", true, 1));
        columnsDrafts.put("lastModifyTime", new TableInfo.Column("lastModifyTime", "INTEGER", true, 0));
        columnsDrafts.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        columnsDrafts.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        HashSet foreignKeysDrafts = new HashSet(0);
        HashSet indicesDrafts = new HashSet(0);
        TableInfo expectedDrafts = new TableInfo("draft", columnsDrafts, foreignKeysDrafts, indicesDrafts);
        TableInfo foundDrafts = TableInfo.read(db, "draft");
        if (!expectedDrafts.equals(foundDrafts)) {
            throw new IllegalStateException("Migration didn't properly handle draft(info.free.scp.bean.DraftModel).\n Expected:\n" + expectedDrafts + "\n Found:\n" + foundDrafts);
        }
    }
}
