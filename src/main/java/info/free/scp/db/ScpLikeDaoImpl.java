/*
 * Reads and writes like_table, where each row holds a link, a title and two flags stored as 1 or
 * 0. save goes through LikeInsertionAdapter inside a transaction. Every read follows the same
 * steps: acquire a pooled query, bind any link, run it on the calling thread, map cursor columns
 * by name, then close the cursor and release the query in finally. The list and count methods
 * filter on `like` = 1 or hasRead = 1, which matches how the adapter encodes true.
 */
package info.free.scp.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import info.free.scp.bean.ScpLikeModel;

import java.util.ArrayList;
import java.util.List;

public final class ScpLikeDaoImpl implements ScpLikeDao {
  public ScpLikeDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new LikeInsertionAdapter(this, __db);
    this.deleteAllQuery = new DeleteAllLikesQuery(this, __db);
  }

  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement deleteAllQuery;

  @Override
  public ScpLikeModel findByLink(String link) {
    // The columns are listed in a different order from the model's constructor. That is harmless
    // because the indexes below are looked up by name.
    final String _sql = "SELECT link, title,hasRead, `like` FROM like_table WHERE link = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (link == null) {
      // A null link binds SQL NULL, and link = NULL is never true in SQL, so a null link always
      // ends in a null result.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, link);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final ScpLikeModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final boolean _tmpHasRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp != 0;
        final boolean _tmpLike;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp_1 != 0;
        // Any nonzero stored flag maps to true; for example, a stored 2 would read as true.
        _result = new ScpLikeModel(_tmpLink,_tmpTitle,_tmpLike,_tmpHasRead);
      } else {
        // Returns null when no row matches, rather than an empty model.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void save(ScpLikeModel like) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // INSERT OR REPLACE replaces an existing row only when the new one conflicts on a unique or
      // primary key of like_table. Otherwise a new row is added.
      insertionAdapter.insert(like);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Boolean getLikeFlag(String link) {
    final String _sql = "SELECT `like` FROM like_table WHERE link = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (link == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, link);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final Boolean _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // The column is checked for SQL NULL before reading, because getInt would turn NULL into 0
        // and report false.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        // Returns null both when no row matches the link and when the stored flag is NULL. Callers
        // must therefore treat null as unknown, not as false.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Boolean getHasRead(String link) {
    final String _sql = "SELECT hasRead FROM like_table WHERE link = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (link == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, link);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final Boolean _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // This null handling follows the same pattern as getLikeFlag: a NULL column gives null,
        // not false.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        // A missing row also gives null, so a link never saved and a NULL flag cannot be told
        // apart.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScpLikeModel> getLikedItems() {
    // There is no ORDER BY, so SQL leaves the order of the returned rows unspecified.
    final String _sql = "SELECT * FROM like_table WHERE `like` = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      // Gives an empty list, never null, when nothing is liked.
      final List<ScpLikeModel> _result = new ArrayList<ScpLikeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScpLikeModel _item;
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final boolean _tmpLike;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp != 0;
        final boolean _tmpHasRead;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp_1 != 0;
        _item = new ScpLikeModel(_tmpLink,_tmpTitle,_tmpLike,_tmpHasRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScpLikeModel> getLikedItemsByTitle() {
    // Sorts ascending by title, and SQLite places rows with a NULL title first.
    final String _sql = "SELECT * FROM like_table WHERE `like` = 1 ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final List<ScpLikeModel> _result = new ArrayList<ScpLikeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScpLikeModel _item;
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final boolean _tmpLike;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp != 0;
        final boolean _tmpHasRead;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp_1 != 0;
        _item = new ScpLikeModel(_tmpLink,_tmpTitle,_tmpLike,_tmpHasRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScpLikeModel> getReadItems() {
    // The filter uses only hasRead, so the result includes read rows whether or not they are
    // liked, in unspecified order.
    final String _sql = "SELECT * FROM like_table WHERE hasRead = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final List<ScpLikeModel> _result = new ArrayList<ScpLikeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScpLikeModel _item;
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final boolean _tmpLike;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp != 0;
        final boolean _tmpHasRead;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp_1 != 0;
        _item = new ScpLikeModel(_tmpLink,_tmpTitle,_tmpLike,_tmpHasRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getLikedCount() {
    final String _sql = "SELECT count(*) FROM like_table WHERE `like` = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _result;
      // count(*) always returns one row, so the 0 branch is reached only if the cursor is empty.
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
  public int getReadCount() {
    // Counts rows with hasRead = 1, independent of the like flag.
    final String _sql = "SELECT count(*) FROM like_table WHERE hasRead = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _result;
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
}
