/*
 * Binds one category-list row to an entry: the title, a read label shown when the like store marks
 * the link as read, and a read-later button coloured by whether the link is among the given
 * records. Both listeners are created anew on every bind.
 */
package info.free.scp.view.category;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.free.scp.R;
import info.free.scp.bean.ScpModel;
import info.free.scp.bean.ScpRecordModel;
import info.free.scp.db.AppInfoDatabase;
import info.free.scp.storage.ThemeManager;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * One row of a category list: title, read label, read-later button; a long press asks to flip the
 * read mark.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    private final Context context;

    public CategoryViewHolder(View view) {
        super(view);
        this.context = view.getContext();
    }

    public static final Context getContext(CategoryViewHolder holder) {
        return holder.context;
    }

    public final void bind(ScpModel model, List<ScpRecordModel> records) {
        ((TextView) itemView.findViewById(R.id.tv_scp_title)).setText(model.getTitle());
        // Looked up on every bind; a null answer counts as unread, since only Boolean.TRUE shows
        // the label.
        Boolean hasRead = AppInfoDatabase.Companion.getInstance().getLikeDao().getHasRead(model.getLink());
        itemView.findViewById(R.id.iv_read_label).setVisibility(Boolean.TRUE.equals(hasRead) ? View.VISIBLE : View.GONE);

        // the row counts as read-later when its link is among the records
        Ref.BooleanRef isLater = new Ref.BooleanRef();
        // The loop never stops early; one or several matching records give the same true.
        for (ScpRecordModel record : records) {
            if (record.getLink().equals(model.getLink())) {
                isLater.element = true;
            }
        }
        View readLater = itemView.findViewById(R.id.btn_read_later);
        readLater.setBackgroundColor(isLater.element ? ThemeManager.instance.getBorderColor() : ThemeManager.instance.getTextColor());
        // The listener gets the same BooleanRef object, not a copy of its value.
        readLater.setOnClickListener(new ReadLaterClickListener(this, isLater, model));
        itemView.setOnLongClickListener(new ItemLongClickHandler(this, model));
    }
}
