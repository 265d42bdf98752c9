/*
 * Abstract binding for one feed list row. It holds the time, rank and title views and two bindable
 * variables, the model and the click listener, which the generated subclass applies. The static
 * inflate helpers inflate the feed row layout and return its binding.
 */
package info.free.scp.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import info.free.scp.R;
import info.free.scp.bean.FeedModel;

public abstract class ItemFeedBinding extends ViewDataBinding {
    public final TextView timeText;
    public final TextView rankText;
    public final TextView titleText;

    protected FeedModel model;
    protected View.OnClickListener clickListener;

    /**
     * Views are passed in as time, rank, title; the subclass takes them from slots 3, 2 and 1.
     */
    protected ItemFeedBinding(Object bindingComponent, View root, int localFieldCount, TextView timeText,
                              TextView rankText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);

        this.timeText = timeText;
        this.rankText = rankText;
        this.titleText = titleText;
    }

    public abstract void setModel(FeedModel model);

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Uses the default binding component and delegates to the overload below.
     */
    public static ItemFeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        final Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }

    @Deprecated
    public static ItemFeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                          Object component) {
        // The cast relies on the mapper building an ItemFeedBinding subclass for
        // R.layout.item_feed.
        return (ItemFeedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_feed, root, attachToRoot, component);
    }
}
