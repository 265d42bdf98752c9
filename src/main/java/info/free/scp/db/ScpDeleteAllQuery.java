package info.free.scp.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
class ScpDeleteAllQuery extends SharedSQLiteStatement {
  final ScpDaoImpl __db;

  ScpDeleteAllQuery(ScpDaoImpl __db,   RoomDatabase __database) {
    super(__database);
    this.__db = __db;
  }

  @Override
  public String createQuery() {
    // With no WHERE clause, this removes every row in scps. The shared statement is compiled once
    // and reused.
    final String _query = "DELETE FROM scps";
    return _query;
  }
}
