/*
 * Saves a search result to the read-later records or deletes it, depending on the shared flag,
 * then recolors the clicked button to show the new state.
 */
package info.free.scp.view.search;

import android.view.View;
import android.widget.Toast;

import info.free.scp.ScpApplication;
import info.free.scp.storage.ThemeManager;
import info.free.scp.db.AppInfoDatabase;
import info.free.scp.db.ScpItemRepository;
import info.free.scp.view.base.BaseActivity;

import kotlin.jvm.internal.Ref;

/**
 * Toggles one result in the read-later list. readLaterState is shared with the binding that created
 * this listener, so each click sees the state left by the last one.
 */
final class ReadLaterClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int color;
        // True means the link is already saved, so this click deletes it; border color marks saved
        // items and text color unsaved ones, the same mapping bindItem uses.
        if (readLaterState.element) {
            AppInfoDatabase.Companion.getInstance().getRecordDao().delete(this.link, 1);
            readLaterState.element = false;
            color = ThemeManager.instance.getTextColor();
        } else {
            ScpItemRepository.Companion.getInstance().saveRecord(this.link, this.title, 1);
            // The toast needs a current activity; without one the record is still saved and only
            // the message is skipped.
            BaseActivity activity = ScpApplication.Companion.getCurrentActivity();
            if (activity != null) {
                Toast.makeText(activity, "已加入待读列表", Toast.LENGTH_SHORT).show();
            }

            readLaterState.element = true;
            color = ThemeManager.instance.getBorderColor();
        }

        // Colors the clicked view, which is the read-later button this listener was set on.
        view.setBackgroundColor(color);
    }

    ReadLaterClickListener(Ref.BooleanRef readLaterState, SearchResultViewHolder viewHolder, String link, String title) {
        this.readLaterState = readLaterState;
        this.viewHolder = viewHolder;
        this.link = link;
        this.title = title;
    }

    final Ref.BooleanRef readLaterState;
    final SearchResultViewHolder viewHolder;
    final String link;
    final String title;
}
