/*
 * Binds a DraftModel to an INSERT OR REPLACE on the draft table, so inserting an existing draftId
 * replaces that row.
 */
package info.free.scp.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import info.free.scp.bean.DraftModel;

class DraftInsertionAdapter extends EntityInsertionAdapter<DraftModel> {
  DraftInsertionAdapter(DraftDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final DraftDaoImpl dao;

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `draft`(`draftId`,`lastModifyTime`,`title`,`content`) VALUES (?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DraftModel value) {
    stmt.bindLong(1, value.getDraftId());
    stmt.bindLong(2, value.getLastModifyTime());
    // A null title or content is stored as SQL NULL. Positions 1 to 4 must follow the column order
    // written in createQuery.
    if (value.getTitle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTitle());
    }
    if (value.getContent() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getContent());
    }
  }
}
