package info.free.scp.db;

import android.database.Cursor;

import info.free.scp.bean.ScpDetail;

public final class ScpDetailDaoImpl implements ScpDetailDao {
    private final androidx.room.s database;
    private final androidx.room.b_2<ScpDetail> insertionAdapter;

    public ScpDetailDaoImpl(androidx.room.s database) {
        this.database = database;
        this.insertionAdapter = new ScpDetailInsertionAdapter(this, database);
    }

    @Override
    public String getDetail(String str) {
        String str2 = null;
        // The SQL has a single placeholder, so exactly one argument is bound.
        androidx.room.v statement = androidx.room.v.a("SELECT detail FROM scp_detail WHERE link = ?", 1);
        if (str == null) {
            statement.c(1);
        } else {
            statement.a(1, str);
        }
        this.database.b();
        Cursor cursor = androidx.room.b.b_2.a(this.database, statement, false);
        try {
            // Only the first row is read, and link as primary key allows at most one. With no row,
            // the result stays null.
            if (cursor.moveToFirst()) {
                str2 = cursor.getString(0);
            }
            return str2;
        } finally {
            cursor.close();
            statement.b();
        }
    }
}
