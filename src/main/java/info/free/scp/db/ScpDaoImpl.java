/*
 * Reads catalogue rows from a Room database and turns them into ScpItemModel objects (table scps,
 * sometimes joined with scp_detail) and ScpCollectionModel objects (table scp_collection). Every
 * query method follows the same sequence. It acquires a pooled RoomSQLiteQuery sized to its
 * argument count, binds the arguments and checks that no suspending transaction is active. It then
 * runs the query, resolves every column index by name, copies each row into a new model through
 * its constructor and setters, and finally closes the cursor and releases the statement.
 * Single-row lookups return null when nothing matches, and list lookups return an empty list. The
 * only shared state is the RoomDatabase passed to the constructor and the two helpers built from
 * it there.
 */
package info.free.scp.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import info.free.scp.bean.ScpCollectionModel;
import info.free.scp.bean.ScpItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ScpCatalogDao with blocking queries. Each method runs on the calling thread and
 * returns only after its cursor has been read and closed, so callers get fully built models and
 * never hold an open cursor.
 */
public final class ScpDaoImpl implements ScpCatalogDao {
    /**
     * Database that every query runs against. It is also handed to both helpers in the
     * constructor, so they work on the same database as the read methods.
     */
    private final RoomDatabase __db;

    /**
     * Room insertion adapter, created once in the constructor and kept for the life of this DAO,
     * so its compiled statement can be reused instead of being rebuilt on each call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfScpItemModel;

    /**
     * Room shared statement, also built once. A SharedSQLiteStatement reuses one compiled
     * statement and compiles a fresh one only while that one is already in use, so repeated
     * executions avoid parsing the SQL again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Takes the database that every method will query and builds both helpers from it right away,
     * so the first call pays no setup cost; both helpers also receive this DAO instance.
     */
    public ScpDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfScpItemModel = new ScpItemInsertionAdapter(this, __db);
        this.__preparedStmtOfDeleteAll = new ScpDeleteAllQuery(this, __db);
    }

    /**
     * Returns the scp_collection row whose link equals key, or null when there is none. When
     * several rows share a link, ORDER BY _index LIMIT 1 picks the one with the smallest _index,
     * so repeated calls return the same row.
     */
    @Override
    public ScpCollectionModel getCollectionByKey(String key) {
        final String _sql = "SELECT * FROM scp_collection WHERE link = ? ORDER BY _index LIMIT 1";
        // The second argument is the number of ? placeholders in the SQL. Values are bound by
        // 1-based position, so position 1 fills the only ? here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null key binds SQL NULL, and link = NULL is never true in SQL, so a null key yields no
        // row and the method returns null instead of failing.
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        // Room check that no suspending (coroutine) transaction is in progress before this
        // blocking query runs; if one is, it throws instead of running the query.
        __db.assertNotSuspendingTransaction();
        // Passing false tells DBUtil not to copy the result into memory, so rows are read straight
        // from the returned cursor, which the finally block below must close.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // All column indices are resolved by name before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
            // schema mismatch fails here even when the query matched no rows.
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
            final int _cursorIndexOfSubtext = CursorUtil.getColumnIndexOrThrow(_cursor, "subtext");
            final int _cursorIndexOfSnippet = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfSubLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_links");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "scp_type");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final ScpCollectionModel _result;
            // moveToFirst returns false on an empty result. Otherwise only the first row is read,
            // and LIMIT 1 already makes it the only one.
            if (_cursor.moveToFirst()) {
                final String _tmpCreator;
                _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                final String _tmpSubtext;
                _tmpSubtext = _cursor.getString(_cursorIndexOfSubtext);
                final String _tmpSnippet;
                _tmpSnippet = _cursor.getString(_cursorIndexOfSnippet);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                final String _tmpSubLinks;
                _tmpSubLinks = _cursor.getString(_cursorIndexOfSubLinks);
                // The five collection-specific columns go through the constructor. The seven
                // shared columns (id, index, link, title, type, download type, author) are then
                // set one by one, the same split every collection mapping in this class uses.
                _result = new ScpCollectionModel(_tmpCreator,_tmpSubtext,_tmpSnippet,_tmpDesc,_tmpSubLinks);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _result.setLink(_cursor.getString(_cursorIndexOfLink));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setScpType(_cursor.getInt(_cursorIndexOfScpType));
                _result.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _result.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one scps row picked at random, or null if the table is empty. ORDER BY random()
     * gives every row a fresh random key on each call and keeps the lowest, so two calls may
     * return the same row or different ones.
     */
    @Override
    public ScpItemModel getItem() {
        final String _sql = "SELECT * FROM scps ORDER BY random() LIMIT 1;";
        // Zero placeholders, so nothing is bound before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSubScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_scp_type");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "scp_type");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final ScpItemModel _result;
            if (_cursor.moveToFirst()) {
                final String _tmpSubScpType;
                _tmpSubScpType = _cursor.getString(_cursorIndexOfSubScpType);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                // Items take sub_scp_type and created_time through the constructor and the seven
                // shared columns through setters, the same split every item mapping in this class
                // uses.
                _result = new ScpItemModel(_tmpSubScpType,_tmpCreatedTime);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _result.setLink(_cursor.getString(_cursorIndexOfLink));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setScpType(_cursor.getInt(_cursorIndexOfScpType));
                _result.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _result.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Looks up the scps row of the given type whose _index is one below index, and returns null
     * when that neighbour does not exist. Paired with getItemByPosition, which looks one above, it
     * lets a caller step backward and forward through the items of one type.
     */
    @Override
    public ScpItemModel getItemByIds(int index, int type) {
        // entry directly before the given index
        final String _sql = "SELECT * FROM scps WHERE `_index` = ?-1 AND scp_type = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Example: index 5 and type 2 bind 5 and 2, so SQLite evaluates _index = 4 AND scp_type =
        // 2. The subtraction runs in SQLite on 64-bit integers, so index = Integer.MIN_VALUE asks
        // for -2147483649 and does not wrap around as Java int arithmetic would.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, index);
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSubScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_scp_type");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "scp_type");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final ScpItemModel _result;
            // There is no ORDER BY here, so LIMIT 1 keeps whichever matching row SQLite yields
            // first. This matters only if several rows share the same _index and type.
            if (_cursor.moveToFirst()) {
                final String _tmpSubScpType;
                _tmpSubScpType = _cursor.getString(_cursorIndexOfSubScpType);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                _result = new ScpItemModel(_tmpSubScpType,_tmpCreatedTime);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _result.setLink(_cursor.getString(_cursorIndexOfLink));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setScpType(_cursor.getInt(_cursorIndexOfScpType));
                _result.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _result.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Returns one random scps row whose scp_type equals either argument, or null if none does.
     * Both name and series are compared against the same scp_type column, and a fresh random pick
     * is made on each call.
     */
    @Override
    public ScpItemModel getItemByNameAndSeries(String name, String series) {
        final String _sql = "SELECT * FROM scps WHERE scp_type = ? OR scp_type = ? ORDER BY random() LIMIT 1;";
        // Positions follow the SQL: name fills the first ? and series the second.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument binds NULL, which equals nothing, so only the other argument can still
        // match. With both arguments null, no row matches and the method returns null.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (series == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, series);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSubScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_scp_type");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "scp_type");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final ScpItemModel _result;
            if (_cursor.moveToFirst()) {
                final String _tmpSubScpType;
                _tmpSubScpType = _cursor.getString(_cursorIndexOfSubScpType);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                _result = new ScpItemModel(_tmpSubScpType,_tmpCreatedTime);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _result.setLink(_cursor.getString(_cursorIndexOfLink));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setScpType(_cursor.getInt(_cursorIndexOfScpType));
                _result.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _result.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Returns every scp_collection row with the given scp_type, sorted by ascending _index. A type
     * with no rows gives an empty list, never null.
     */
    @Override
    public List<ScpCollectionModel> getCollectionsByType(int type) {
        final String _sql = "SELECT * FROM scp_collection WHERE `scp_type` = ? ORDER BY _index";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
            final int _cursorIndexOfSubtext = CursorUtil.getColumnIndexOrThrow(_cursor, "subtext");
            final int _cursorIndexOfSnippet = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfSubLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_links");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "scp_type");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            // getCount sizes the list to the number of matching rows up front, so the backing
            // array never has to grow while rows are added.
            final List<ScpCollectionModel> _result = new ArrayList<ScpCollectionModel>(_cursor.getCount());
            // A new cursor is positioned before the first row, so moveToNext visits each row
            // exactly once starting with the first. The loop body does not run at all for an empty
            // result.
            while (_cursor.moveToNext()) {
                final ScpCollectionModel _item;
                final String _tmpCreator;
                _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                final String _tmpSubtext;
                _tmpSubtext = _cursor.getString(_cursorIndexOfSubtext);
                final String _tmpSnippet;
                _tmpSnippet = _cursor.getString(_cursorIndexOfSnippet);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                final String _tmpSubLinks;
                _tmpSubLinks = _cursor.getString(_cursorIndexOfSubLinks);
                _item = new ScpCollectionModel(_tmpCreator,_tmpSubtext,_tmpSnippet,_tmpDesc,_tmpSubLinks);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _item.setLink(_cursor.getString(_cursorIndexOfLink));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setScpType(_cursor.getInt(_cursorIndexOfScpType));
                _item.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Returns all scps rows matching both type and sub_scp_type. There is no ORDER BY, so the list
     * comes in whatever order SQLite produces, and callers that need _index order have to sort it
     * themselves.
     */
    @Override
    public List<ScpItemModel> getItemsByTypeAndSeries(int type, String series) {
        final String _sql = "SELECT * FROM scps WHERE `scp_type` = ? AND sub_scp_type = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        // A null series binds NULL, and sub_scp_type = NULL matches no row, so the result is an
        // empty list.
        if (series == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, series);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSubScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_scp_type");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "scp_type");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final List<ScpItemModel> _result = new ArrayList<ScpItemModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScpItemModel _item;
                final String _tmpSubScpType;
                _tmpSubScpType = _cursor.getString(_cursorIndexOfSubScpType);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                _item = new ScpItemModel(_tmpSubScpType,_tmpCreatedTime);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _item.setLink(_cursor.getString(_cursorIndexOfLink));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setScpType(_cursor.getInt(_cursorIndexOfScpType));
                _item.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up the scp_collection row of scp_type whose _index is one above index, or returns
     * null. getCollectionByPosition does the same one below, which gives forward and backward
     * steps through a type's collections.
     */
    @Override
    public ScpCollectionModel getCollectionByIds(int index, int scp_type) {
        // entry directly after the given index
        final String _sql = "SELECT * FROM scp_collection WHERE `_index` = ?+1 AND scp_type = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Example: index 7 and scp_type 1 make SQLite evaluate _index = 8 AND scp_type = 1. For
        // the last collection of a type no such row exists, so null comes back.
        _statement.bindLong(_argIndex, index);
        _argIndex = 2;
        _statement.bindLong(_argIndex, scp_type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
            final int _cursorIndexOfSubtext = CursorUtil.getColumnIndexOrThrow(_cursor, "subtext");
            final int _cursorIndexOfSnippet = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfSubLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_links");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "scp_type");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final ScpCollectionModel _result;
            if (_cursor.moveToFirst()) {
                final String _tmpCreator;
                _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                final String _tmpSubtext;
                _tmpSubtext = _cursor.getString(_cursorIndexOfSubtext);
                final String _tmpSnippet;
                _tmpSnippet = _cursor.getString(_cursorIndexOfSnippet);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                final String _tmpSubLinks;
                _tmpSubLinks = _cursor.getString(_cursorIndexOfSubLinks);
                _result = new ScpCollectionModel(_tmpCreator,_tmpSubtext,_tmpSnippet,_tmpDesc,_tmpSubLinks);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _result.setLink(_cursor.getString(_cursorIndexOfLink));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setScpType(_cursor.getInt(_cursorIndexOfScpType));
                _result.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _result.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first scps row of the given type whose title matches the LIKE pattern in series,
     * or null. LIKE treats % and _ as wildcards and by default compares ASCII letters
     * case-insensitively, so callers supply their own wildcards. For example, "%173%" finds any
     * title containing 173, while a pattern without wildcards must match the whole title. With no
     * ORDER BY, the row picked among several matches is up to SQLite.
     */
    @Override
    public ScpItemModel getItemByIdAndName(int type, String series) {
        final String _sql = "SELECT * FROM scps WHERE scp_type = ? AND title LIKE ?;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        // A null pattern makes title LIKE NULL evaluate to NULL, which never counts as true, so
        // the method returns null.
        if (series == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, series);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSubScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_scp_type");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "scp_type");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final ScpItemModel _result;
            if (_cursor.moveToFirst()) {
                final String _tmpSubScpType;
                _tmpSubScpType = _cursor.getString(_cursorIndexOfSubScpType);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                _result = new ScpItemModel(_tmpSubScpType,_tmpCreatedTime);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _result.setLink(_cursor.getString(_cursorIndexOfLink));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setScpType(_cursor.getInt(_cursorIndexOfScpType));
                _result.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _result.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the scps row whose link equals name, taking the smallest _index if several rows
     * share that link. It returns null when nothing matches or when name is null, because link =
     * NULL never holds.
     */
    @Override
    public ScpItemModel getItemByName(String name) {
        final String _sql = "SELECT * FROM scps WHERE link = ? ORDER BY _index LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSubScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_scp_type");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "scp_type");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final ScpItemModel _result;
            if (_cursor.moveToFirst()) {
                final String _tmpSubScpType;
                _tmpSubScpType = _cursor.getString(_cursorIndexOfSubScpType);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                _result = new ScpItemModel(_tmpSubScpType,_tmpCreatedTime);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _result.setLink(_cursor.getString(_cursorIndexOfLink));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setScpType(_cursor.getInt(_cursorIndexOfScpType));
                _result.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _result.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every scps row of the given type in ascending _index order, or an empty list. It is
     * the item counterpart of getCollectionsByType, with the same ordering and the same
     * empty-result behaviour.
     */
    @Override
    public List<ScpItemModel> getItemsByType(int type) {
        final String _sql = "SELECT * FROM scps WHERE `scp_type` = ? ORDER BY _index";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSubScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_scp_type");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "scp_type");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final List<ScpItemModel> _result = new ArrayList<ScpItemModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScpItemModel _item;
                final String _tmpSubScpType;
                _tmpSubScpType = _cursor.getString(_cursorIndexOfSubScpType);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                _item = new ScpItemModel(_tmpSubScpType,_tmpCreatedTime);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _item.setLink(_cursor.getString(_cursorIndexOfLink));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setScpType(_cursor.getInt(_cursorIndexOfScpType));
                _item.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up the scps row of the given type one _index above index. Example: index 9 and type 3
     * make SQLite evaluate _index = 10 AND scp_type = 3, and past the last item of that type the
     * result is null. It pairs with getItemByIds, which looks one below.
     */
    @Override
    public ScpItemModel getItemByPosition(int index, int type) {
        // entry directly after the given index
        final String _sql = "SELECT * FROM scps WHERE `_index` = ?+1 AND scp_type = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, index);
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSubScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_scp_type");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "scp_type");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final ScpItemModel _result;
            if (_cursor.moveToFirst()) {
                final String _tmpSubScpType;
                _tmpSubScpType = _cursor.getString(_cursorIndexOfSubScpType);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                _result = new ScpItemModel(_tmpSubScpType,_tmpCreatedTime);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _result.setLink(_cursor.getString(_cursorIndexOfLink));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setScpType(_cursor.getInt(_cursorIndexOfScpType));
                _result.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _result.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the scps rows whose joined scp_detail text matches the LIKE pattern in name, so a
     * caller searching body text passes something like "%word%". An item with no detail row gets
     * NULL in detail.detail from the left join, and NULL LIKE anything is not true, so only items
     * with matching detail text come back. An item joined to several matching detail rows appears
     * once per match.
     */
    @Override
    public List<ScpItemModel> getItemsByName(String name) {
        // SELECT * returns the columns of both tables, so a column present in both, such as link,
        // appears twice in the cursor under the same name. Each lookup by name below resolves to a
        // single one of those columns.
        final String _sql = "SELECT * FROM scps as scp left join scp_detail as detail on scp.link = detail.link WHERE detail.detail LIKE ?;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSubScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_scp_type");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "scp_type");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            // This passes the same name as the earlier link lookup, so it returns the same index,
            // and both setLink calls below read the same cell. Because the join requires scp.link
            // = detail.link for every returned row, both link columns hold equal text anyway.
            final int _cursorIndexOfLink_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final List<ScpItemModel> _result = new ArrayList<ScpItemModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScpItemModel _item;
                final String _tmpSubScpType;
                _tmpSubScpType = _cursor.getString(_cursorIndexOfSubScpType);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                _item = new ScpItemModel(_tmpSubScpType,_tmpCreatedTime);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _item.setLink(_cursor.getString(_cursorIndexOfLink));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setScpType(_cursor.getInt(_cursorIndexOfScpType));
                _item.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                // Overwrites the link set just above with the value read through the second index.
                // As the note on that index shows, the final link is unchanged.
                _item.setLink(_cursor.getString(_cursorIndexOfLink_1));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up the scp_collection row of the given type whose _index is one below index, or
     * returns null. Example: index 3 and type 1 make SQLite evaluate _index = 2 AND scp_type = 1.
     * It pairs with getCollectionByIds, which looks one above.
     */
    @Override
    public ScpCollectionModel getCollectionByPosition(int index, int type) {
        // entry directly before the given index
        final String _sql = "SELECT * FROM scp_collection WHERE `_index` = ?-1 AND scp_type = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, index);
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
            final int _cursorIndexOfSubtext = CursorUtil.getColumnIndexOrThrow(_cursor, "subtext");
            final int _cursorIndexOfSnippet = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfSubLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_links");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "scp_type");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final ScpCollectionModel _result;
            if (_cursor.moveToFirst()) {
                final String _tmpCreator;
                _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                final String _tmpSubtext;
                _tmpSubtext = _cursor.getString(_cursorIndexOfSubtext);
                final String _tmpSnippet;
                _tmpSnippet = _cursor.getString(_cursorIndexOfSnippet);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                final String _tmpSubLinks;
                _tmpSubLinks = _cursor.getString(_cursorIndexOfSubLinks);
                _result = new ScpCollectionModel(_tmpCreator,_tmpSubtext,_tmpSnippet,_tmpDesc,_tmpSubLinks);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _result.setLink(_cursor.getString(_cursorIndexOfLink));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setScpType(_cursor.getInt(_cursorIndexOfScpType));
                _result.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _result.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every scps row whose title matches the LIKE pattern in series, across all types and
     * in SQLite's own order. A null series matches nothing and gives an empty list. Unlike
     * getItemByIdAndName, there is no type filter, and every match is returned rather than only
     * the first.
     */
    @Override
    public List<ScpItemModel> getItemsBySeries(String series) {
        final String _sql = "SELECT * FROM scps WHERE `title` LIKE ?;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (series == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, series);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSubScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_scp_type");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_index");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfScpType = CursorUtil.getColumnIndexOrThrow(_cursor, "scp_type");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final List<ScpItemModel> _result = new ArrayList<ScpItemModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScpItemModel _item;
                final String _tmpSubScpType;
                _tmpSubScpType = _cursor.getString(_cursorIndexOfSubScpType);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                _item = new ScpItemModel(_tmpSubScpType,_tmpCreatedTime);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _item.setLink(_cursor.getString(_cursorIndexOfLink));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setScpType(_cursor.getInt(_cursorIndexOfScpType));
                _item.setDownloadType(_cursor.getInt(_cursorIndexOfDownloadType));
                _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
