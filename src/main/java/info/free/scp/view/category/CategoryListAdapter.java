/*
 * Adapts a list of ScpModel rows to item_category views. The record list is loaded once from the
 * repository when the adapter is built, and every holder receives it on bind so each row can be
 * drawn against it. Each created view sends clicks and long clicks to this adapter, whose listener
 * interfaces come from the base class.
 */
package info.free.scp.view.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.free.scp.R;
import info.free.scp.bean.ScpModel;
import info.free.scp.bean.ScpRecordModel;
import info.free.scp.db.ScpItemRepository;
import info.free.scp.view.base.BaseRecyclerAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class CategoryListAdapter extends BaseRecyclerAdapter<CategoryViewHolder, ScpModel> {
    @NotNull
    private List<ScpRecordModel> records = CollectionsKt.toMutableList(CollectionsKt.emptyList());

    public CategoryListAdapter(@NotNull Context mContext, @NotNull List<ScpModel> dataList) {
        super(mContext, dataList);
        records = ScpItemRepository.Companion.getInstance().getRecords(1, 0);
    }
    
    @Override
    public void onBindViewHolder(@NotNull CategoryViewHolder holder, int position) {
        // The tag is set to the current position on every bind, so a recycled view always carries
        // the position of the row it now shows.
        holder.itemView.setTag(position);
        holder.bind(getDataList().get(position), records);
    }

    @NotNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getMContext()).inflate(R.layout.item_category, parent, false);
        // The null checks only guard the listener calls; the view is passed to the holder either
        // way.
        if (view != null) {
            view.setOnLongClickListener(this);
        }
        if (view != null) {
            view.setOnClickListener(this);
        }
        return new CategoryViewHolder(view);
    }
}
