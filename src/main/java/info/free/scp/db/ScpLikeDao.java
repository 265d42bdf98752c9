/*
 * Declares lookups, a save and counts over like_table entries keyed by link, implemented by
 * ScpLikeDaoImpl.
 */
package info.free.scp.db;

import info.free.scp.bean.ScpLikeModel;

import java.util.List;

public interface ScpLikeDao {
  ScpLikeModel findByLink(String link);

  void save(ScpLikeModel like);

  Boolean getLikeFlag(String link);
  Boolean getHasRead(String link);
  List<ScpLikeModel> getLikedItems();
  List<ScpLikeModel> getLikedItemsByTitle();
  List<ScpLikeModel> getReadItems();
  int getLikedCount();
  int getReadCount();
}
