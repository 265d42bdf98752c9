/*
 * Concrete Room database for scps, scp_detail and scp_collection. createOpenHelper wires a
 * ScpDatabaseCallback at schema version 1 into a RoomOpenHelper and builds the SQLite helper from
 * the configuration's factory. The two DAO getters each create their DAO on first use and then
 * reuse it. The package-private methods expose RoomDatabase internals so the callback can install
 * the opened handle and start invalidation tracking.
 */
package info.free.scp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class ScpDatabase_Impl extends ScpDatabase {
    private volatile ScpCatalogDao scpDao;
    private volatile ScpDetailDao scpDetailDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash must match the one ScpDatabaseCallback writes into room_master_table, so
        // the two must be changed together.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new ScpDatabaseCallback(this, 1), "fd163fb5e8c01bf6e54ee403c747cc13", "cedd747864e126cfebbf80c3b73eb140");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow-table or view mappings; the three names listed
        // are the tables whose changes the tracker watches.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "scps", "scp_detail", "scp_collection");
    }

    @Override
    public void clearAllTables() {
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // All three deletes share one transaction. If any DELETE throws, endTransaction runs
        // without setTransactionSuccessful and rolls back, so no table is left half-cleared.
        super.beginTransaction();
        try {
            _db.execSQL("DELETE FROM `scps`");
            _db.execSQL("DELETE FROM `scp_detail`");
            _db.execSQL("DELETE FROM `scp_collection`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    // RoomDatabase keeps these protected; ScpDatabaseCallback reaches them through here.
    List<Callback> callbacks() {
        return mCallbacks;
    }

    void setDatabase(SupportSQLiteDatabase db) {
        mDatabase = db;
    }

    void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }

    @Override
    public ScpDetailDao getScpDetailDao() {
        // The volatile read skips locking once the DAO exists, and the synchronized recheck stops
        // two threads from each building one.
        if (this.scpDetailDao != null) {
            return this.scpDetailDao;
        }
        synchronized (this) {
            if (this.scpDetailDao == null) {
                this.scpDetailDao = new ScpDetailDaoImpl(this);
            }
            return this.scpDetailDao;
        }
    }

    @Override
    public ScpCatalogDao getScpDao() {
        if (this.scpDao != null) {
            return this.scpDao;
        }
        synchronized (this) {
            if (this.scpDao == null) {
                this.scpDao = new ScpDaoImpl(this);
            }
            return this.scpDao;
        }
    }
}
