/*
 * Runs the draft list query for the LiveData built by DraftDaoImpl.getDrafts and maps each cursor
 * row to a DraftModel. It queries through the dao's database using the query handed in at
 * construction. Because that same query runs again on each invalidation, call closes only the
 * cursor and leaves the query bound to this object.
 */
package info.free.scp.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import info.free.scp.bean.DraftModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class DraftListCallable implements Callable<List<DraftModel>> {
  DraftListCallable(DraftDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  final DraftDaoImpl dao;

  final RoomSQLiteQuery query;

  @Override
  public List<DraftModel> call() throws Exception {
    // The cursor opened here is closed in finally on every path, including when a column lookup
    // throws.
    final Cursor _cursor = DBUtil.query(dao.database, query, false);
    try {
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // The capacity is set to the row count so the list is sized once. An empty table yields an
      // empty list, not null, and rows are added in cursor order, which keeps the newest-first
      // ORDER BY.
      final List<DraftModel> _result = new ArrayList<DraftModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DraftModel _item;
        final int _tmpDraftId;
        _tmpDraftId = _cursor.getInt(_cursorIndexOfDraftId);
        final long _tmpLastModifyTime;
        _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item = new DraftModel(_tmpDraftId,_tmpLastModifyTime,_tmpTitle,_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // The query is re-run on every change, so it is only given back once this callable is collected.
  @Override
  protected void finalize() {
    query.release();
  }
}
