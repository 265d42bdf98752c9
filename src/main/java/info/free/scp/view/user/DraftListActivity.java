/*
 * Shows the drafts in a RecyclerView fed by DraftViewModel's observed list. Each emission replaces
 * the contents of the drafts list, toggles the empty-state text and refreshes the whole adapter.
 * The adapter reads that list directly and keeps no copy. Tapping a row opens DraftEditActivity
 * with the row's id, the add button opens it with no id, and a long press asks before deleting
 * through the DAO. The delete never edits the drafts list, so a row disappears only when the
 * observed list emits again.
 */
package info.free.scp.view.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.free.scp.R;
import info.free.scp.bean.DraftModel;
import info.free.scp.binding.ItemDraftBinding;
import info.free.scp.db.AppInfoDatabase;
import info.free.scp.storage.ThemeManager;
import info.free.scp.view.base.BaseActivity;
import info.free.scp.viewmodel.DraftViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The drafts: a tap opens a draft for editing, a long press deletes it after asking.
 */
public final class DraftListActivity extends BaseActivity {
    /**
     * Shared by the observer and DraftAdapter. Only the observer writes to it.
     */
    private final List<DraftModel> drafts = new ArrayList<>();
    private final DraftAdapter adapter = new DraftAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_list);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // No "draftId" extra is passed, so the editor reads 0 and creates a new draft.
        findViewById(R.id.add_draft).setOnClickListener(v -> startActivity(new Intent(this, DraftEditActivity.class)));
        DraftViewModel viewModel = new ViewModelProvider(this).get(DraftViewModel.class);
        viewModel.getDrafts().observe(this, list -> {
            drafts.clear();
            drafts.addAll(list);
            // The empty-state text is visible only when the emitted list has no items.
            findViewById(R.id.tv_empty_draft).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void applyTheme() {
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setBackgroundColor(ThemeManager.instance.getBackgroundColor());
        findViewById(R.id.draft_list_toolbar).setBackgroundColor(ThemeManager.instance.getToolbarColor());
        ((TextView) findViewById(R.id.tv_empty_draft)).setTextColor(ThemeManager.instance.getTextColor());
    }

    private void confirmDelete(DraftModel draft) {
        // The title is joined into the message by string concatenation, so a null title shows as
        // the text "null". Cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("删除“" + draft.getTitle() + "”？")
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        AppInfoDatabase.Companion.getInstance().draftDao().deleteDraft(draft.getDraftId()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private final class DraftAdapter extends RecyclerView.Adapter<DraftHolder> {
        @Override
        public DraftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DraftHolder(ItemDraftBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(DraftHolder holder, int position) {
            // Each bind captures its own draft, so the listeners act on the draft shown at bind
            // time until a later emission rebinds the row.
            DraftModel draft = drafts.get(position);
            holder.binding.setModel(draft);
            holder.binding.setClickListener(v -> startActivity(new Intent(DraftListActivity.this, DraftEditActivity.class)
                    .putExtra("draftId", draft.getDraftId())));
            holder.binding.setLongClickListener(v -> {
                confirmDelete(draft);
                // Returning true marks the long press as handled.
                return true;
            });
            // Applies the bound values at once instead of on the next frame, so a recycled row
            // does not briefly show the previous draft.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return drafts.size();
        }
    }

    /**
     * Holds the inflated item binding, so binds set model and listeners without looking up views.
     */
    private static final class DraftHolder extends RecyclerView.ViewHolder {
        final ItemDraftBinding binding;

        DraftHolder(ItemDraftBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
