/*
 * Concrete Room database behind AppInfoDatabase, covering the records, like_table and draft
 * tables. createOpenHelper builds the SQLite helper around a RoomOpenHelper.
 * createInvalidationTracker tells Room which tables observers depend on. Each DAO is created on
 * first request and then reused. The package-level hooks give AppInfoDatabaseCallback access to
 * protected RoomDatabase state.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppInfoDatabase_Impl extends AppInfoDatabase {
  // Volatile so that the unlocked first check in a getter sees a fully built DAO.
  private volatile ScpLikeDao _likeDao;

  private volatile ScpRecordDao _recordDao;

  private volatile DraftDao _draftDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper checks the schema identity stored in the file against these hash strings when
    // the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new AppInfoDatabaseCallback(this, 6), "c130fa006ae251d23a9896925eac7a6d", "4555abafa26dadfcea12e25f18c1b06f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The actual helper comes from the factory in the configuration, so the builder's factory
    // decides which SQLite backend is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to any of these three tables notify observing queries, such as those returning
    // LiveData. There are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "records","like_table","draft");
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All three DELETEs share one transaction, so either every table is emptied or none is.
    super.beginTransaction();
    try {
      _db.execSQL("DELETE FROM `records`");
      _db.execSQL("DELETE FROM `like_table`");
      _db.execSQL("DELETE FROM `draft`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws. Because setTransactionSuccessful was not reached in that
      // case, the partial deletes roll back.
      super.endTransaction();
    }
  }

  // RoomDatabase keeps these protected; AppInfoDatabaseCallback reaches them through here.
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
  public ScpRecordDao getRecordDao() {
    if (_recordDao != null) {
      return _recordDao;
    } else {
      // The second null check inside the lock stops two threads that both passed the unlocked
      // check from each building a DAO.
      synchronized(this) {
        if(_recordDao == null) {
          _recordDao = new ScpRecordDaoImpl(this);
        }
        return _recordDao;
      }
    }
  }

  @Override
  public ScpLikeDao getLikeDao() {
    if (_likeDao != null) {
      return _likeDao;
    } else {
      synchronized(this) {
        if(_likeDao == null) {
          _likeDao = new ScpLikeDaoImpl(this);
        }
        return _likeDao;
      }
    }
  }

  @Override
  public DraftDao draftDao() {
    if (_draftDao != null) {
      return _draftDao;
    } else {
      synchronized(this) {
        if(_draftDao == null) {
          _draftDao = new DraftDaoImpl(this);
        }
        return _draftDao;
      }
    }
  }
}
