/*
 * Room statement that deletes every row of scps. SharedSQLiteStatement reuses one compiled
 * statement across calls from ScpDaoImpl.
 */
package info.free.scp.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
class ScpDeleteAllQuery extends SharedSQLiteStatement {
  final ScpDaoImpl dao;

  ScpDeleteAllQuery(ScpDaoImpl dao, RoomDatabase __database) {
    super(__database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM scps";
    return _query;
  }
}
