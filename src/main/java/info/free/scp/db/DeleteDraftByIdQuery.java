/*
 * Supplies Room's reusable shared statement that deletes the draft row matching the one bound
 * draftId placeholder, which DraftDaoImpl.deleteDraft fills in.
 */
package info.free.scp.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteDraftByIdQuery extends SharedSQLiteStatement {
  DeleteDraftByIdQuery(DraftDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final DraftDaoImpl dao;

  @Override
  public String createQuery() {
    return "DELETE FROM draft WHERE draftId = ?";
  }
}
