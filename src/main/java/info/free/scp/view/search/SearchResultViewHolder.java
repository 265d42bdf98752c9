/*
 * Fills one result row with its title, an optional time and, when records are given, a read-later
 * button colored by whether the link is already saved. Each bind creates a fresh flag and a new
 * ReadLaterClickListener that shares it, so a recycled row never keeps the previous item's state.
 */
package info.free.scp.view.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.free.scp.R;
import info.free.scp.storage.ThemeManager;
import info.free.scp.bean.ScpRecordModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final void bindItem(String link, String title, String date, List<ScpRecordModel> records) {
        TextView titleView = this.itemView.findViewById(R.id.tv_search_title);
        if (titleView != null) {
            titleView.setText(title);
        }

        // A null date leaves the time view with whatever text it already had.
        if (date != null) {
            TextView timeView = this.itemView.findViewById(R.id.tv_view_time);
            if (timeView != null) {
                timeView.setText(date);
            }
        }

        // Without records the button's visibility is not changed here.
        if (records != null) {
            ImageButton readLaterButton = this.itemView.findViewById(R.id.btn_search_read_later);
            readLaterButton.setVisibility(View.VISIBLE);
            Ref.BooleanRef readLaterState = new Ref.BooleanRef();
            // Collects the saved links so the check below is a plain contains; for records [a, b]
            // and link b the flag starts true.
            List<String> links = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
            Iterator<ScpRecordModel> iterator = records.iterator();

            while (iterator.hasNext()) {
                links.add(iterator.next().getLink());
            }

            // the item is highlighted when its link is already in the read-later list
            readLaterState.element = links.contains(link);
            int color;
            if (readLaterState.element) {
                color = ThemeManager.instance.getBorderColor();
            } else {
                color = ThemeManager.instance.getTextColor();
            }

            readLaterButton.setBackgroundColor(color);
            // Replacing the listener on each bind ties the button to this item's link, title and
            // new flag.
            readLaterButton.setOnClickListener(new ReadLaterClickListener(readLaterState, this, link, title));
        }

    }

    public SearchResultViewHolder(View view) {
        super(view);
        this.context = this.itemView.getContext();
    }

    private Context context;
}
