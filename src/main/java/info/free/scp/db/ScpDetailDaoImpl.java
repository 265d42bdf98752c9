/*
 * Room DAO that reads scp_detail.detail for one link through a pooled RoomSQLiteQuery and returns
 * null when no row matches.
 */
package info.free.scp.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import info.free.scp.bean.ScpDetail;

public final class ScpDetailDaoImpl implements ScpDetailDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ScpDetail> insertionAdapter;

    public ScpDetailDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new ScpDetailInsertionAdapter(this, database);
    }

    @Override
    public String getDetail(String link) {
        String detail = null;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT detail FROM scp_detail WHERE link = ?", 1);
        // A null link binds NULL. Because link = NULL is never true in SQL, that call always
        // returns null.
        if (link == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, link);
        }
        // Throws if called while a suspending transaction is active on this database.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            // Only the first row is read; since link is the primary key, at most one row exists.
            if (cursor.moveToFirst()) {
                detail = cursor.getString(0);
            }
            return detail;
        } finally {
            // The cursor is closed and the statement returned to Room's pool on every path,
            // including when reading throws.
            cursor.close();
            statement.release();
        }
    }
}
