/*
 * Reads and writes the records table, where each row holds a link, a title, an integer
 * viewListType and a nullable view time. The single DateConverter field is shared with
 * RecordInsertionAdapter, so times are written with toTimestamp and read back with fromTimestamp.
 * Inserts and both deletes each run in their own transaction, and the shared delete statements are
 * released in finally. Reads acquire a pooled query, map columns by name, then close the cursor
 * and release the query.
 */
package info.free.scp.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import info.free.scp.bean.ScpRecordModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ScpRecordDaoImpl implements ScpRecordDao {
  public ScpRecordDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new RecordInsertionAdapter(this, __db);
    this.deleteByLinkAndTypeQuery = new DeleteRecordQuery(this, __db);
    this.deleteDefaultRecordsQuery = new DeleteDefaultRecordsQuery(this, __db);
  }

  private final RoomDatabase database;

  /**
   * Package-visible so that RecordInsertionAdapter uses this same converter when binding viewTime.
   */
  final DateConverter dateConverter = new DateConverter();

  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement deleteByLinkAndTypeQuery;

  private final SharedSQLiteStatement deleteDefaultRecordsQuery;

  @Override
  public ScpRecordModel findRecord(String link) {
    // If several rows share a link (delete treats link and viewListType as the key together),
    // LIMIT 1 without ORDER BY leaves the choice of row to SQLite.
    final String _sql = "SELECT * FROM records WHERE link = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (link == null) {
      // A null link binds SQL NULL, which matches no row, so the method returns null.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, link);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfViewListType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewListType");
      final int _cursorIndexOfViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "viewTime");
      final ScpRecordModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpViewListType;
        _tmpViewListType = _cursor.getInt(_cursorIndexOfViewListType);
        final Long _tmpViewTime;
        // viewTime is checked for NULL first, because getLong would turn NULL into 0 and give a
        // real timestamp instead of null.
        if (_cursor.isNull(_cursorIndexOfViewTime)) {
          _tmpViewTime = null;
        } else {
          _tmpViewTime = _cursor.getLong(_cursorIndexOfViewTime);
        }
        final Date _tmpViewTime_1;
        // The nullable Long passes straight to the converter, so how a null time maps to a Date
        // depends on fromTimestamp.
        _tmpViewTime_1 = dateConverter.fromTimestamp(_tmpViewTime);
        _result = new ScpRecordModel(_tmpLink,_tmpTitle,_tmpViewListType,_tmpViewTime_1);
      } else {
        // Returns null when no row has this link.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScpRecordModel> getRecordsByTypeAscending(int viewListType) {
    // ASC returns the oldest first, and SQLite places NULL viewTime rows at the front. For
    // example, times 5, NULL, 3 come back as NULL, 3, 5.
    final String _sql = "SELECT * FROM records WHERE viewListType = ? ORDER BY viewTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, viewListType);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfViewListType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewListType");
      final int _cursorIndexOfViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "viewTime");
      // An unmatched viewListType gives an empty list, not null.
      final List<ScpRecordModel> _result = new ArrayList<ScpRecordModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScpRecordModel _item;
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpViewListType;
        _tmpViewListType = _cursor.getInt(_cursorIndexOfViewListType);
        final Long _tmpViewTime;
        if (_cursor.isNull(_cursorIndexOfViewTime)) {
          _tmpViewTime = null;
        } else {
          _tmpViewTime = _cursor.getLong(_cursorIndexOfViewTime);
        }
        final Date _tmpViewTime_1;
        _tmpViewTime_1 = dateConverter.fromTimestamp(_tmpViewTime);
        _item = new ScpRecordModel(_tmpLink,_tmpTitle,_tmpViewListType,_tmpViewTime_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteDefaultRecords() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteDefaultRecordsQuery.acquire();
    database.beginTransaction();
    try {
      // Nothing is bound, because the statement's filter on viewListType 0 is fixed. Rows of every
      // other type are kept.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteDefaultRecordsQuery.release(_stmt);
    }
  }

  @Override
  public void insertRecord(ScpRecordModel record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // INSERT OR REPLACE overwrites a conflicting row instead of failing, so saving the same
      // record again replaces its stored title and time.
      insertionAdapter.insert(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(String link, int type) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByLinkAndTypeQuery.acquire();
    int _argIndex = 1;
    if (link == null) {
      // A null link binds SQL NULL, which matches nothing, so the delete removes no rows.
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, link);
    }
    _argIndex = 2;
    // The type is bound to the second placeholder, so only the row for this exact link and
    // viewListType goes. Other types of the same link stay.
    _stmt.bindLong(_argIndex, type);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released in finally, after the transaction ends, so the shared statement is freed even if
      // the delete throws.
      deleteByLinkAndTypeQuery.release(_stmt);
    }
  }

  @Override
  public List<ScpRecordModel> getRecordsByTypeDescending(int viewListType) {
    // DESC returns the newest first, and SQLite puts NULL viewTime rows last. For example, times
    // 5, NULL, 3 come back as 5, 3, NULL.
    final String _sql = "SELECT * FROM records WHERE viewListType = ? ORDER BY viewTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, viewListType);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfViewListType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewListType");
      final int _cursorIndexOfViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "viewTime");
      final List<ScpRecordModel> _result = new ArrayList<ScpRecordModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScpRecordModel _item;
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpViewListType;
        _tmpViewListType = _cursor.getInt(_cursorIndexOfViewListType);
        final Long _tmpViewTime;
        if (_cursor.isNull(_cursorIndexOfViewTime)) {
          _tmpViewTime = null;
        } else {
          _tmpViewTime = _cursor.getLong(_cursorIndexOfViewTime);
        }
        final Date _tmpViewTime_1;
        _tmpViewTime_1 = dateConverter.fromTimestamp(_tmpViewTime);
        _item = new ScpRecordModel(_tmpLink,_tmpTitle,_tmpViewListType,_tmpViewTime_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
