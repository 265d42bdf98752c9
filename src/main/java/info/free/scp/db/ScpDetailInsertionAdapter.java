/*
 * Binds a ScpDetail into Room's insert statement for scp_detail. Because the statement uses INSERT
 * OR REPLACE, inserting a link that already exists replaces that row.
 */
package info.free.scp.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import info.free.scp.bean.ScpDetail;

class ScpDetailInsertionAdapter extends EntityInsertionAdapter<ScpDetail> {
    final ScpDetailDaoImpl dao;

    ScpDetailInsertionAdapter(ScpDetailDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ScpDetail scpDetail) {
        // Placeholders 1 to 3 follow the column list in createQuery. A null link or detail is
        // bound as NULL, which the NOT NULL link and detail columns do not accept.
        if (scpDetail.getLink() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, scpDetail.getLink());
        }
        if (scpDetail.getDetail() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, scpDetail.getDetail());
        }
        // getNotFound is bound as a long into the integer not_found column.
        statement.bindLong(3, scpDetail.getNotFound());
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `scp_detail`(`link`,`detail`,`not_found`) VALUES (?,?,?)";
    }
}
