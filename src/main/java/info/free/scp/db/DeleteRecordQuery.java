/*
 * Supplies Room's reusable shared statement that deletes records rows matching both a link and a
 * viewListType, which ScpRecordDaoImpl.delete binds in that order.
 */
package info.free.scp.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteRecordQuery extends SharedSQLiteStatement {
  DeleteRecordQuery(ScpRecordDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final ScpRecordDaoImpl dao;

  @Override
  public String createQuery() {
    return "DELETE FROM records WHERE link = ? AND viewListType = ?";
  }
}
