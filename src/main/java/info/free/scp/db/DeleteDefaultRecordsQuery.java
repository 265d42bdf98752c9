/*
 * Supplies Room's reusable shared statement that deletes only the records rows whose viewListType
 * is 0; ScpRecordDaoImpl.deleteDefaultRecords runs it with nothing bound.
 */
package info.free.scp.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteDefaultRecordsQuery extends SharedSQLiteStatement {
  DeleteDefaultRecordsQuery(ScpRecordDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final ScpRecordDaoImpl dao;

  @Override
  public String createQuery() {
    return "DELETE FROM records WHERE viewListType = 0";
  }
}
