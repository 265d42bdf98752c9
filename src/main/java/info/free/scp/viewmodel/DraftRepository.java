/*
 * When constructed, gets the draft DAO from the shared AppInfoDatabase and keeps its LiveData
 * draft list for callers.
 */
package info.free.scp.viewmodel;

import androidx.lifecycle.LiveData;

import info.free.scp.bean.DraftModel;
import info.free.scp.db.AppInfoDatabase;
import info.free.scp.db.DraftDao;

import java.util.List;

public final class DraftRepository {
	private DraftDao dao = AppInfoDatabase.Companion.getInstance().draftDao();
	private LiveData<List<DraftModel>> drafts = dao.getDrafts();

	public final LiveData<List<DraftModel>> getDrafts() {
		return drafts;
	}
}
