/*
 * Reads and writes the draft table through Room. Inserts and deletes each run in their own
 * transaction, which is begun, marked successful and ended, so an exception rolls the change back.
 * The insertion adapter and delete statement are built once in the constructor and reused, with
 * each statement released after use. One-shot reads release their pooled query in a finally block,
 * while getDrafts hands its query to DraftListCallable, which keeps it for repeated runs.
 */
package info.free.scp.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import info.free.scp.bean.DraftModel;

import java.util.List;

public final class DraftDaoImpl implements DraftDao {
  public DraftDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new DraftInsertionAdapter(this, __db);
    this.deleteByIdQuery = new DeleteDraftByIdQuery(this, __db);
    this.deleteAllQuery = new DeleteAllDraftsQuery(this, __db);
  }

  /**
   * Package-visible so that DraftListCallable can run its query against this same database.
   */
  final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement deleteByIdQuery;

  private final SharedSQLiteStatement deleteAllQuery;

  @Override
  public LiveData<List<DraftModel>> getDrafts() {
    final String _sql = "SELECT * FROM draft ORDER BY lastModifyTime DESC;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker re-runs DraftListCallable whenever the draft table changes, so
    // observers get a fresh list, newest lastModifyTime first, after each insert or delete. The
    // false argument means the query does not run inside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"draft"}, false,  new DraftListCallable(this, _statement));
  }

  @Override
  public void deleteDraft(int id) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteByIdQuery.acquire();
    // Binds id to the single placeholder. An id with no matching row deletes nothing and does not
    // throw.
    _stmt.bindLong(1, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released in finally, after the transaction ends, so the shared statement is freed even
      // when the delete throws.
      deleteByIdQuery.release(_stmt);
    }
  }

  @Override
  public void insertDraft(DraftModel draft) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The statement is INSERT OR REPLACE, so a draft whose draftId already exists overwrites
      // that row instead of failing.
      insertionAdapter.insert(draft);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int getDraftCount() {
    final String _sql = "SELECT count(*) FROM draft;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _result;
      // count(*) without GROUP BY yields exactly one row, so the 0 fallback only covers an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DraftModel getDraft(int id) {
    final String _sql = "SELECT * FROM draft WHERE draftId = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final DraftModel _result;
      // Returns null when no row has this draftId. Columns are found by name, so the order in
      // which SELECT * returns them does not matter, and a missing column throws.
      if(_cursor.moveToFirst()) {
        final int _tmpDraftId;
        _tmpDraftId = _cursor.getInt(_cursorIndexOfDraftId);
        final long _tmpLastModifyTime;
        _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result = new DraftModel(_tmpDraftId,_tmpLastModifyTime,_tmpTitle,_tmpContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
