/*
 * Toggles whether a row's link is on the read-later list. The flag is a Ref.BooleanRef shared with
 * the code that built this listener, so flipping it here keeps both views of the state in step.
 * The button background switches between the theme's text and border colors to show the new state.
 */
package info.free.scp.view.category;

import android.view.View;
import android.widget.Toast;

import info.free.scp.ScpApplication;
import info.free.scp.bean.ScpModel;
import info.free.scp.db.AppInfoDatabase;
import info.free.scp.db.ScpItemRepository;
import info.free.scp.storage.Analytics;
import info.free.scp.storage.ThemeManager;
import info.free.scp.view.base.BaseActivity;

import kotlin.jvm.internal.Ref;

final class ReadLaterClickListener implements View.OnClickListener {
    final CategoryViewHolder holder;
    final Ref.BooleanRef isLater;
    final ScpModel model;

    ReadLaterClickListener(CategoryViewHolder holder, Ref.BooleanRef isLater, ScpModel model) {
        this.holder = holder;
        this.isLater = isLater;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        if (this.isLater.element) {
            // Leaving the list deletes the link's read-later record.
            AppInfoDatabase.Companion.getInstance().getRecordDao().delete(model.getLink(), 1);
            this.isLater.element = false;
            view.setBackgroundColor(ThemeManager.instance.getTextColor());
        } else {
            // Saving uses the same type value 1 that the delete branch passes, so both branches
            // act on the same kind of record.
            ScpItemRepository.Companion.getInstance().saveRecord(model.getLink(), model.getTitle(), 1);
            BaseActivity activity = ScpApplication.Companion.getCurrentActivity();
            // With no current activity the toast is skipped, but the record, the analytics event,
            // the flag and the color still change.
            if (activity != null) {
                Toast.makeText(activity, "已加入待读列表", Toast.LENGTH_SHORT).show();
            }
            Analytics.INSTANCE.onEvent(CategoryViewHolder.getContext(holder), "add_later_read");
            this.isLater.element = true;
            view.setBackgroundColor(ThemeManager.instance.getBorderColor());
        }
    }
}
