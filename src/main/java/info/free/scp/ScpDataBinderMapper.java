/*
 * Tells the data binding library which binding class to build for each of five layouts. A static
 * block fills LAYOUT_IDS with a type code for each layout resource id. getDataBinder looks up that
 * code, checks that the root view's tag equals the exact string expected for that layout, and
 * constructs the matching Impl class. Layouts missing from the table give null.
 * collectDependencies adds the base adapters mapper, so the library can also consult that mapper.
 */
package info.free.scp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import info.free.scp.binding.ActivityDownloadBindingImpl;
import info.free.scp.binding.ItemDownloadBindingImpl;
import info.free.scp.binding.ItemDraftBindingImpl;
import info.free.scp.binding.ItemFeedBindingImpl;
import info.free.scp.binding.SubFeedFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class ScpDataBinderMapper extends DataBinderMapper {
    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
     * layout does not belong to this mapper.
     */
    private static final int LAYOUT_ACTIVITYDOWNLOAD = 1;
    private static final int LAYOUT_ITEMDOWNLOAD = 2;
    private static final int LAYOUT_ITEMDRAFT = 3;
    private static final int LAYOUT_ITEMFEED = 4;
    private static final int LAYOUT_SUBFEEDFRAGMENT = 5;

    private static final SparseIntArray LAYOUT_IDS;

    public ScpDataBinderMapper() {
        super();
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent context, final View view, final int layoutResID) {
        // Example: R.layout.item_feed gives code 4 and builds ItemFeedBindingImpl; an unlisted
        // layout id gives 0, skips the switch and returns null.
        final int layoutType = ScpDataBinderMapper.LAYOUT_IDS.get(layoutResID);
        if (layoutType > 0) {
            Object tag = view.getTag();
            // A listed layout whose root has no tag fails at once with a RuntimeException rather
            // than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            switch (layoutType) {
                case LAYOUT_ACTIVITYDOWNLOAD: {
                    // The tag must match exactly; any other tag value throws
                    // IllegalArgumentException, and the message includes the tag that was
                    // received.
                    if ("layout/activity_download_0".equals(tag)) {
                        return new ActivityDownloadBindingImpl(context, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMDOWNLOAD: {
                    if ("layout/item_download_0".equals(tag)) {
                        return new ItemDownloadBindingImpl(context, view);
                    }
                    throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMDRAFT: {
                    if ("layout/item_draft_0".equals(tag)) {
                        return new ItemDraftBindingImpl(context, view);
                    }
                    throw new IllegalArgumentException("The tag for item_draft is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMFEED: {
                    if ("layout/item_feed_0".equals(tag)) {
                        return new ItemFeedBindingImpl(context, view);
                    }
                    throw new IllegalArgumentException("The tag for item_feed is invalid. Received: " + tag);
                }
                case LAYOUT_SUBFEEDFRAGMENT: {
                    if ("layout/sub_feed_fragment_0".equals(tag)) {
                        return new SubFeedFragmentBindingImpl(context, view);
                    }
                    throw new IllegalArgumentException("The tag for sub_feed_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent context, final View[] views, final int layoutResID) {
        // Variant for a layout made of several root views. A null or empty array gives null; for a
        // listed layout, an untagged first view throws. Every other input also returns null,
        // because none of these layouts is built from several roots here.
        if (views == null || views.length == 0) {
            return null;
        }
        final int layoutType = ScpDataBinderMapper.LAYOUT_IDS.get(layoutResID);
        if (layoutType > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, so this mapper does no lookup from tag to layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Returns null for every id.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below.
        final ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(1);
        list.add(new DataBinderMapperImpl());
        return list;
    }

    static {
        // Runs once at class initialisation, so the table is complete before any getDataBinder
        // call; capacity 5 matches the five entries.
        LAYOUT_IDS = new SparseIntArray(5);
        ScpDataBinderMapper.LAYOUT_IDS.put(R.layout.activity_download, LAYOUT_ACTIVITYDOWNLOAD);
        ScpDataBinderMapper.LAYOUT_IDS.put(R.layout.item_download, LAYOUT_ITEMDOWNLOAD);
        ScpDataBinderMapper.LAYOUT_IDS.put(R.layout.item_draft, LAYOUT_ITEMDRAFT);
        ScpDataBinderMapper.LAYOUT_IDS.put(R.layout.item_feed, LAYOUT_ITEMFEED);
        ScpDataBinderMapper.LAYOUT_IDS.put(R.layout.sub_feed_fragment, LAYOUT_SUBFEEDFRAGMENT);
    }
}
