/*
 * Opens the detail screen for a tapped row of the list fragment. It reads the fragment's data list
 * through a static accessor and stores a detail source value in app settings. It then starts
 * DetailActivity for a result, passing the row's link and a type flag. When the list is null the
 * tap does nothing.
 */
package info.free.scp.view.category;

import android.content.Intent;
import android.view.View;

import info.free.scp.bean.ScpCollectionModel;
import info.free.scp.bean.ScpModel;
import info.free.scp.storage.AppSettings;
import info.free.scp.view.base.BaseRecyclerAdapter;
import info.free.scp.view.detail.DetailActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CategoryItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final ScpListFragment fragment;

    CategoryItemClickListener(ScpListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(@NotNull View view, int position) {
        List<ScpModel> dataList = ScpListFragment.getDataList(fragment);
        if (dataList != null) {
            AppSettings.INSTANCE.setDetailSource(2);
            Intent intent = new Intent();
            intent.putExtra("link", dataList.get(position) == null ? null : dataList.get(position).getLink());
            // The type flag is 1 only for ScpCollectionModel rows. Plain models get 0, and so do
            // null rows, because instanceof is false for null; a null row also sends a null link
            // extra.
            intent.putExtra("scp_type", dataList.get(position) instanceof ScpCollectionModel ? 1 : 0);
            intent.setClass(fragment.getContext(), DetailActivity.class);
            fragment.startActivityForResult(intent, 0);
        }
    }
}
