/*
 * Supplies Room's reusable shared statement that deletes every row of the draft table when
 * executed.
 */
package info.free.scp.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllDraftsQuery extends SharedSQLiteStatement {
  DeleteAllDraftsQuery(DraftDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final DraftDaoImpl dao;

  @Override
  public String createQuery() {
    return "DELETE FROM draft";
  }
}
