/*
 * Shows one catalogue type's entries in a RecyclerView built in code. refresh reloads dataList
 * through loadItems, which subclasses override to narrow the source, then, when onlyLiked is set,
 * drops entries whose link is not liked, and notifies the adapter; onMenuClick flips that flag.
 * Item taps go to CategoryItemClickListener.
 */
package info.free.scp.view.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.free.scp.R;
import info.free.scp.bean.ScpLikeModel;
import info.free.scp.bean.ScpModel;
import info.free.scp.db.AppInfoDatabase;
import info.free.scp.db.ScpItemRepository;
import info.free.scp.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one type from the catalogue (types 13 to 22 are collections). The like action
 * switches between all of them and the liked ones.
 */
public class ScpListFragment extends BaseFragment {
    /**
     * The adapter holds this same list, so refresh clears and refills it rather than replacing it.
     */
    private final List<ScpModel> dataList = new ArrayList<>();
    private CategoryListAdapter adapter;
    private boolean onlyLiked;

    public static ScpListFragment newInstance(int listType) {
        ScpListFragment fragment = new ScpListFragment();
        Bundle args = new Bundle();
        args.putInt("list_type", listType);
        fragment.setArguments(args);
        return fragment;
    }

    public static final List<ScpModel> getDataList(ScpListFragment fragment) {
        return fragment.dataList;
    }

    protected List<ScpModel> loadItems(int listType) {
        return ScpItemRepository.Companion.getInstance().getItemsByType(listType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setId(R.id.rv_category_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The adapter must exist before refresh runs, as refresh notifies it.
        adapter = new CategoryListAdapter(inflater.getContext(), dataList);
        adapter.setOnItemClickListener(new CategoryItemClickListener(this));
        list.setAdapter(adapter);
        refresh();
        return list;
    }

    @Override
    public void refresh() {
        dataList.clear();
        // requireArguments throws when the fragment was made without an argument bundle.
        dataList.addAll(loadItems(requireArguments().getInt("list_type")));
        if (onlyLiked) {
            List<String> likedLinks = new ArrayList<>();
            for (ScpLikeModel like : AppInfoDatabase.Companion.getInstance().getLikeDao().getLikedItems()) {
                likedLinks.add(like.getLink());
            }
            // For example, with entries a, b, c and only b liked, just b stays; with no likes the
            // list ends up empty.
            dataList.removeIf(model -> !likedLinks.contains(model.getLink()));
        }
        adapter.notifyDataSetChanged();
    }

    public final void onMenuClick() {
        onlyLiked = !onlyLiked;
        refresh();
    }
}
