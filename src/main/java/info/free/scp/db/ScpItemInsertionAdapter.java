/*
 * Writes a ScpItemModel into scps. INSERT OR REPLACE means a row that conflicts on a key is
 * replaced rather than making the insert fail.
 */
package info.free.scp.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import info.free.scp.bean.ScpItemModel;

@SuppressWarnings({"unchecked", "deprecation"})
class ScpItemInsertionAdapter extends EntityInsertionAdapter<ScpItemModel> {
  final ScpDaoImpl dao;

  ScpItemInsertionAdapter(ScpDaoImpl dao, RoomDatabase __database) {
    super(__database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // The column order here defines the bind indexes 1 to 9 used in bind. The subclass's
    // sub_scp_type and created_time come first, followed by the inherited ScpModel fields.
    return "INSERT OR REPLACE INTO `scps`(`sub_scp_type`,`created_time`,`_id`,`_index`,`link`,`title`,`scp_type`,`download_type`,`author`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ScpItemModel value) {
    // Each string field binds SQL NULL when its value is null. The int fields are always bound
    // with bindLong.
    if (value.getSubScpType() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getSubScpType());
    }
    if (value.getCreatedTime() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getCreatedTime());
    }
    stmt.bindLong(3, value.getId());
    stmt.bindLong(4, value.getIndex());
    if (value.getLink() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getLink());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getTitle());
    }
    stmt.bindLong(7, value.getScpType());
    stmt.bindLong(8, value.getDownloadType());
    if (value.getAuthor() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getAuthor());
    }
  }
}
