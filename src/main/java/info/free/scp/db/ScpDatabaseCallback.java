/*
 * Supplies the schema hooks that RoomOpenHelper calls for scp_data.db: creating and dropping the
 * scps, scp_detail and scp_collection tables, relaying create and open events, and checking each
 * table's shape after a migration. On open, ScpDatabase_Impl first gets the handle through
 * setDatabase and starts invalidation tracking for the three tables listed in its
 * createInvalidationTracker. Only then does each registered callback get onOpen. An
 * IllegalStateException from validateMigration propagates out of the upgrade and stops the
 * database from opening.
 */
package info.free.scp.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class ScpDatabaseCallback extends RoomOpenHelper.Delegate {
    /**
     * ScpDatabase_Impl whose package-private callbacks, setDatabase and initInvalidationTracker
     * methods these hooks call.
     */
    final ScpDatabase_Impl database;

    ScpDatabaseCallback(ScpDatabase_Impl impl, int version) {
        super(version);
        this.database = impl;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // scps is keyed by _id. link is NOT NULL but not unique, so two catalog rows may share a
        // link, while sub_scp_type, created_time and author accept NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scps` (`sub_scp_type` TEXT, `created_time` TEXT, `_id` INTEGER NOT NULL, `_index` INTEGER NOT NULL, `link` TEXT NOT NULL, `title` TEXT NOT NULL, `scp_type` INTEGER NOT NULL, `download_type` INTEGER NOT NULL, `author` TEXT, PRIMARY KEY(`_id`))");
        // scp_detail is keyed by link, so the INSERT OR REPLACE issued by
        // ScpDetailInsertionAdapter overwrites an existing row for the same link instead of adding
        // a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scp_detail` (`link` TEXT NOT NULL, `detail` TEXT NOT NULL, `not_found` INTEGER NOT NULL, PRIMARY KEY(`link`))");
        // scp_collection repeats the scps catalog columns and adds five nullable text columns:
        // creator, subtext, snippet, desc and sub_links.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scp_collection` (`creator` TEXT, `subtext` TEXT, `snippet` TEXT, `desc` TEXT, `sub_links` TEXT, `_id` INTEGER NOT NULL, `_index` INTEGER NOT NULL, `link` TEXT NOT NULL, `title` TEXT NOT NULL, `scp_type` INTEGER NOT NULL, `download_type` INTEGER NOT NULL, `author` TEXT, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash equals the first string ScpDatabase_Impl passes to RoomOpenHelper.
        // RoomOpenHelper compares the stored value with that string on open, so changing one
        // without the other makes opening fail.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd163fb5e8c01bf6e54ee403c747cc13')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // room_master_table survives this step; only the three entity tables are dropped.
        db.execSQL("DROP TABLE IF EXISTS `scps`");
        db.execSQL("DROP TABLE IF EXISTS `scp_detail`");
        db.execSQL("DROP TABLE IF EXISTS `scp_collection`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
        // Skipped entirely when there is no callback list.
        if (this.database.callbacks() != null) {
            // The size is read once, and each callback then gets onCreate in list order with the
            // same handle.
            int size = this.database.callbacks().size();
            for (int i = 0; i < size; i++) {
                this.database.callbacks().get(i).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The database is set before the tracker starts and the loop runs, so both already see it set.
        this.database.setDatabase(db);
        // Forwards to Room's internalInitInvalidationTracker, which prepares change tracking for
        // scps, scp_detail and scp_collection.
        this.database.initInvalidationTracker(db);
        if (this.database.callbacks() != null) {
            int size = this.database.callbacks().size();
            for (int i = 0; i < size; i++) {
                this.database.callbacks().get(i).onOpen(db);
            }
        }
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are removed before migrations alter the tables.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    protected void validateMigration(SupportSQLiteDatabase db) {
        // The map is sized to the nine scps columns. Each TableInfo.Column carries name, SQLite
        // type, NOT NULL flag and primary-key position, where 1 marks _id as the sole key and 0
        // marks the rest.
        HashMap columnsScps = new HashMap(9);
        columnsScps.put("sub_scp_type", new TableInfo.Column("sub_scp_type", "TEXT", false, 0));
        columnsScps.put("created_time", new TableInfo.Column("created_time", "TEXT", false, 0));
        columnsScps.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        columnsScps.put("_index", new TableInfo.Column("_index", "INTEGER", true, 0));
        columnsScps.put("link", new TableInfo.Column("link", "TEXT", true, 0));
        columnsScps.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        columnsScps.put("scp_type", new TableInfo.Column("scp_type", "INTEGER", true, 0));
        columnsScps.put("download_type", new TableInfo.Column("download_type", "INTEGER", true, 0));
        columnsScps.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        HashSet foreignKeysScps = new HashSet(0);
        HashSet indicesScps = new HashSet(0);
        TableInfo expectedScps = new TableInfo("scps", columnsScps, foreignKeysScps, indicesScps);
        // Both shapes must agree on every column and on the empty foreign-key and index sets. For
        // example, if the file had author as NOT NULL, equals would fail and the message would
        // show Expected with notNull false against Found with true.
        TableInfo foundScps = TableInfo.read(db, "scps");
        if (!expectedScps.equals(foundScps)) {
            throw new IllegalStateException("Migration didn't properly handle scps(info.free.scp.bean.ScpItemModel).\n Expected:\n" + expectedScps + "\n Found:\n" + foundScps);
        }
        // scp_detail expects three columns with link as the key; a detail column that accepts NULL
        // in the file would fail this check.
        HashMap columnsDetail = new HashMap(3);
        columnsDetail.put("link", new TableInfo.Column("link", "TEXT", true, 1));
        columnsDetail.put("detail", new TableInfo.Column("detail", "TEXT", true, 0));
        columnsDetail.put("not_found", new TableInfo.Column("not_found", "INTEGER", true, 0));
        HashSet foreignKeysDetail = new HashSet(0);
        HashSet indicesDetail = new HashSet(0);
        TableInfo expectedDetail = new TableInfo("scp_detail", columnsDetail, foreignKeysDetail, indicesDetail);
        TableInfo foundDetail = TableInfo.read(db, "scp_detail");
        if (!expectedDetail.equals(foundDetail)) {
            throw new IllegalStateException("Migration didn't properly handle scp_detail(info.free.scp.bean.ScpDetail).\n Expected:\n" + expectedDetail + "\n Found:\n" + foundDetail);
        }
        // scp_collection is checked last, so it is reached only if scps and scp_detail both
        // matched.
        HashMap columnsCollection = new HashMap(12);
        columnsCollection.put("creator", new TableInfo.Column("creator", "TEXT", false, 0));
        columnsCollection.put("subtext", new TableInfo.Column("subtext", "TEXT", false, 0));
        columnsCollection.put("snippet", new TableInfo.Column("snippet", "TEXT", false, 0));
        columnsCollection.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        columnsCollection.put("sub_links", new TableInfo.Column("sub_links", "TEXT", false, 0));
        columnsCollection.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        columnsCollection.put("_index", new TableInfo.Column("_index", "INTEGER", true, 0));
        columnsCollection.put("link", new TableInfo.Column("link", "TEXT", true, 0));
        columnsCollection.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        columnsCollection.put("scp_type", new TableInfo.Column("scp_type", "INTEGER", true, 0));
        columnsCollection.put("download_type", new TableInfo.Column("download_type", "INTEGER", true, 0));
        columnsCollection.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        HashSet foreignKeysCollection = new HashSet(0);
        HashSet indicesCollection = new HashSet(0);
        TableInfo expectedCollection = new TableInfo("scp_collection", columnsCollection, foreignKeysCollection, indicesCollection);
        TableInfo foundCollection = TableInfo.read(db, "scp_collection");
        if (!expectedCollection.equals(foundCollection)) {
            throw new IllegalStateException("Migration didn't properly handle scp_collection(info.free.scp.bean.ScpCollectionModel).\n Expected:\n" + expectedCollection + "\n Found:\n" + foundCollection);
        }
    }
}
