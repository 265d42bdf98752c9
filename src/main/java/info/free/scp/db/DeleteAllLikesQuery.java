/*
 * Supplies Room's reusable shared statement that deletes every row of like_table, whatever its
 * like or read flags are.
 */
package info.free.scp.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllLikesQuery extends SharedSQLiteStatement {
  DeleteAllLikesQuery(ScpLikeDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final ScpLikeDaoImpl dao;

  @Override
  public String createQuery() {
    return "DELETE FROM like_table";
  }
}
