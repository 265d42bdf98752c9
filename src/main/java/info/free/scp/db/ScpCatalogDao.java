/*
 * Declares lookups that return ScpItemModel or ScpCollectionModel values, either singly or as
 * lists. They are keyed by integer pairs, names, a number and name, series strings, a key, or a
 * type with a position. A no-argument getItem is also declared.
 */
package info.free.scp.db;

import info.free.scp.bean.ScpCollectionModel;
import info.free.scp.bean.ScpItemModel;

import java.util.List;

public interface ScpCatalogDao {
  ScpItemModel getItemByIds(int index, int type);

  ScpCollectionModel getCollectionByIds(int index, int type);

  ScpItemModel getItemByName(String name);

  List<ScpItemModel> getItemsByName(String name);

  ScpItemModel getItemByIdAndName(int number, String name);

  ScpItemModel getItemByNameAndSeries(String name, String link);

  ScpCollectionModel getCollectionByKey(String key);

  ScpItemModel getItemByPosition(int type, int position);

  ScpCollectionModel getCollectionByPosition(int type, int position);

  List<ScpItemModel> getItemsByType(int type);

  List<ScpCollectionModel> getCollectionsByType(int type);

  List<ScpItemModel> getItemsByTypeAndSeries(int type, String series);

  List<ScpItemModel> getItemsBySeries(String series);

  ScpItemModel getItem();
}
