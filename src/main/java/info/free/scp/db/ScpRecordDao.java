/*
 * Declares lookup, ordered listing, insertion and deletion of records rows, implemented by
 * ScpRecordDaoImpl.
 */
package info.free.scp.db;

import info.free.scp.bean.ScpRecordModel;

import java.util.List;

public interface ScpRecordDao {
  ScpRecordModel findRecord(String link);

  List<ScpRecordModel> getRecordsByTypeAscending(int viewListType);

  void deleteDefaultRecords();

  List<ScpRecordModel> getRecordsByTypeDescending(int viewListType);

  void insertRecord(ScpRecordModel record);

  void delete(String link, int type);
}
