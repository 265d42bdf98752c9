/*
 * Edits a single draft and saves it through the draft DAO. onCreate reads the "draftId" extra,
 * which defaults to 0, and fills the title and content fields only when getDraft returns a draft.
 * On save, id 0 gets a fresh id, and a DraftModel with the current time and both field texts is
 * inserted before the activity finishes. applyTheme recolours the root view, the toolbar and both
 * fields from ThemeManager.
 */
package info.free.scp.view.user;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import info.free.scp.R;
import info.free.scp.bean.DraftModel;
import info.free.scp.db.AppInfoDatabase;
import info.free.scp.db.DraftDao;
import info.free.scp.storage.ThemeManager;
import info.free.scp.view.base.BaseActivity;

/**
 * Writes a draft: a new one, or the one named by the "draftId" extra.
 */
public final class DraftEditActivity extends BaseActivity {
    /**
     * Fetched when the activity is constructed. Every DAO call here runs on the main thread, from
     * onCreate or the click handler.
     */
    private final DraftDao draftDao = AppInfoDatabase.Companion.getInstance().draftDao();
    private int draftId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);
        EditText titleInput = findViewById(R.id.et_title);
        EditText contentInput = findViewById(R.id.et_content);
        // 0 marks a new draft. The save handler tests for it and then replaces it with a real id.
        draftId = getIntent().getIntExtra("draftId", 0);
        DraftModel draft = draftDao.getDraft(draftId);
        if (draft != null) {
            titleInput.setText(draft.getTitle());
            contentInput.setText(draft.getContent());
        }
        findViewById(R.id.save_draft).setOnClickListener(v -> {
            if (draftId == 0) {
                // A new draft takes the first free id after the count (deletions leave gaps).
                draftId = draftDao.getDraftCount() + 1;
                // Example: with three drafts left after deleting id 2 and ids 1, 3 and 4 in use,
                // the count gives 4, which is taken, so the loop moves on and stops at 5.
                while (draftDao.getDraft(draftId) != null) {
                    draftId++;
                }
            }
            // The texts are read when the button is pressed, and the timestamp is the save time,
            // not the load time.
            draftDao.insertDraft(new DraftModel(draftId, System.currentTimeMillis(),
                    titleInput.getText().toString(), contentInput.getText().toString()));
            finish();
        });
    }

    @Override
    public void applyTheme() {
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setBackgroundColor(ThemeManager.instance.getBackgroundColor());
        findViewById(R.id.draft_toolbar).setBackgroundColor(ThemeManager.instance.getToolbarColor());
        ((EditText) findViewById(R.id.et_title)).setTextColor(ThemeManager.instance.getTextColor());
        ((EditText) findViewById(R.id.et_content)).setTextColor(ThemeManager.instance.getTextColor());
    }
}
