package info.free.scp.db;

import androidx.lifecycle.LiveData;

import info.free.scp.bean.DraftModel;

import java.util.List;

public interface DraftDao {
    void deleteDraft(int i);

    int getDraftCount();

    DraftModel getDraft(int i);

    /**
     * Only this read is observable; the other reads return once.
     */
    LiveData<List<DraftModel>> getDrafts();

    void insertDraft(DraftModel draftModel);
}
