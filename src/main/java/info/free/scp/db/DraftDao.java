/*
 * Declares draft operations keyed by integer id, plus a count, an insert and a LiveData-wrapped
 * list of drafts.
 */
package info.free.scp.db;

import androidx.lifecycle.LiveData;

import info.free.scp.bean.DraftModel;

import java.util.List;

public interface DraftDao {
    void deleteDraft(int id);

    int getDraftCount();

    DraftModel getDraft(int id);

    LiveData<List<DraftModel>> getDrafts();

    void insertDraft(DraftModel draftModel);
}
