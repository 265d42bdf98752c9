package info.free.scp.view.category;

import android.os.Bundle;

import info.free.scp.bean.ScpModel;
import info.free.scp.db.ScpItemRepository;

import java.util.List;

/**
 * The entries of one series (sub type) of a type, as a list page of the series/doc pager.
 */
public final class SeriesFragment extends ScpListFragment {
    public static SeriesFragment newInstance(int listType, String subType) {
        SeriesFragment fragment = new SeriesFragment();
        Bundle args = new Bundle();
        args.putInt("list_type", listType);
        args.putString("sub_type", subType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<ScpModel> loadItems(int listType) {
        return ScpItemRepository.Companion.getInstance().getItemsBySubType(listType, requireArguments().getString("sub_type"));
    }
}
