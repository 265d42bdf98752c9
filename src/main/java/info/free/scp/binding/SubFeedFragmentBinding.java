/*
 * Abstract binding for the sub-feed fragment layout. It holds its list view and swipe-refresh
 * container, and has no bindable variables. The static inflate helpers inflate
 * R.layout.sub_feed_fragment and return the binding that the mapper builds for it.
 */
package info.free.scp.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import info.free.scp.R;

public abstract class SubFeedFragmentBinding extends ViewDataBinding {
    public final RecyclerView rvFeed;
    public final SwipeRefreshLayout slFeed;

    /**
     * The list and swipe container are passed in by the concrete subclass after the views are
     * mapped; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected SubFeedFragmentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView,
                                     SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);

        this.rvFeed = recyclerView;
        this.slFeed = swipeRefresh;
    }

    /**
     * Uses the default binding component and delegates to the overload below.
     */
    public static SubFeedFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        final Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }

    @Deprecated
    public static SubFeedFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                 Object component) {
        // The cast relies on the mapper building a SubFeedFragmentBinding subclass for this
        // layout.
        return (SubFeedFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sub_feed_fragment, root, attachToRoot, component);
    }
}
