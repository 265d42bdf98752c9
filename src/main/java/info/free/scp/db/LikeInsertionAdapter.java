/*
 * Binds a ScpLikeModel to an INSERT OR REPLACE on like_table, turning its two boolean flags into
 * integer columns.
 */
package info.free.scp.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import info.free.scp.bean.ScpLikeModel;

class LikeInsertionAdapter extends EntityInsertionAdapter<ScpLikeModel> {
  LikeInsertionAdapter(ScpLikeDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  final ScpLikeDaoImpl dao;

  @Override
  public String createQuery() {
    // like is quoted with backticks because LIKE is an SQL keyword; without the quotes the
    // statement would not parse.
    return "INSERT OR REPLACE INTO `like_table`(`link`,`title`,`like`,`hasRead`) VALUES (?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ScpLikeModel value) {
    // A null link or title is stored as SQL NULL.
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
    final int _tmp;
    // Booleans are stored as 1 or 0. This matches the `like` = 1 and hasRead = 1 filters used by
    // ScpLikeDaoImpl.
    _tmp = value.getLike() ? 1 : 0;
    stmt.bindLong(3, _tmp);
    final int _tmp_1;
    _tmp_1 = value.getHasRead() ? 1 : 0;
    stmt.bindLong(4, _tmp_1);
  }
}
