/*
 * Binds search results to rows that show the title and a read-later toggle. The read-later records
 * are loaded once in the constructor and not reloaded here, so a toggle changes the database and
 * the row's shared flag but not this list.
 */
package info.free.scp.view.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.free.scp.R;
import info.free.scp.bean.ScpItemModel;
import info.free.scp.bean.ScpModel;
import info.free.scp.bean.ScpRecordModel;
import info.free.scp.db.ScpItemRepository;
import info.free.scp.view.base.BaseRecyclerAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SearchResultAdapter extends BaseRecyclerAdapter<SearchResultViewHolder, ScpItemModel> {
    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_result, parent, false);
        if (view != null) {
            view.setOnLongClickListener(this);
        }

        if (view != null) {
            view.setOnClickListener(this);
        }

        return new SearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        // The position is stored as the row's tag on every bind, because a recycled view moves to
        // new positions.
        holder.itemView.setTag(position);
        ScpModel linkModel = this.getDataList().get(position);
        String link;
        // A null item or link becomes an empty string; the null date leaves the time view
        // untouched, and the records list makes the read-later button visible.
        if (linkModel == null || (link = linkModel.getLink()) == null) {
            link = "";
        }
        ScpModel titleModel = this.getDataList().get(position);
        String title;
        if (titleModel == null || (title = titleModel.getTitle()) == null) {
            title = "";
        }
        holder.bindItem(link, title, null, this.readLaterRecords);
    }

    public SearchResultAdapter(Context mContext, List<ScpItemModel> dataList) {
        super(mContext, dataList);
        // Replaces the empty initial list, so rows bind against the stored records from the first
        // bind.
        this.readLaterRecords = ScpItemRepository.Companion.getInstance().getRecords(1, 0);
    }

    private List<ScpRecordModel> readLaterRecords = CollectionsKt.toMutableList(CollectionsKt.emptyList());
}
