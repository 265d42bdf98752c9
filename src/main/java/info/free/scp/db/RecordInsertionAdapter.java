/*
 * Binds a ScpRecordModel to an INSERT OR REPLACE on the records table, converting its view time
 * through the dao's shared DateConverter.
 */
package info.free.scp.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import info.free.scp.bean.ScpRecordModel;

class RecordInsertionAdapter extends EntityInsertionAdapter<ScpRecordModel> {
  RecordInsertionAdapter(ScpRecordDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final ScpRecordDaoImpl dao;

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `records`(`link`,`title`,`viewListType`,`viewTime`) VALUES (?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ScpRecordModel value) {
    if (value.getLink() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getLink());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    // viewListType is bound as a plain integer. Rows with 0 are the ones removed by
    // deleteDefaultRecords.
    stmt.bindLong(3, value.getViewListType());
    final Long _tmp;
    // The Date is turned into a Long by the same converter whose fromTimestamp reads it back in
    // ScpRecordDaoImpl. When the converter returns null, the column gets SQL NULL.
    _tmp = dao.dateConverter.toTimestamp(value.getViewTime());
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, _tmp);
    }
  }
}
