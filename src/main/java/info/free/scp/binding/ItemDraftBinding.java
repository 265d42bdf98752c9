/*
 * Abstract binding for one draft list row. It holds the time and title views and three bindable
 * variables, the model, the click listener and the long-click listener, which the generated
 * subclass applies to the row. The static inflate helpers inflate the draft row layout and return
 * its binding.
 */
package info.free.scp.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import info.free.scp.R;
import info.free.scp.bean.DraftModel;

public abstract class ItemDraftBinding extends ViewDataBinding {
    public final TextView timeText;
    public final TextView titleText;

    protected View.OnLongClickListener longClickListener;
    protected View.OnClickListener clickListener;
    protected DraftModel model;

    /**
     * Views are passed in as time, then title; the subclass takes them from slots 2 and 1.
     */
    protected ItemDraftBinding(Object bindingComponent, View root, int localFieldCount, TextView timeText,
                               TextView titleText) {
        super(bindingComponent, root, localFieldCount);

        this.timeText = timeText;
        this.titleText = titleText;
    }

    public abstract void setLongClickListener(View.OnLongClickListener longClickListener);

    public abstract void setModel(DraftModel model);

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Uses the default binding component and delegates to the overload below.
     */
    public static ItemDraftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        final Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }

    @Deprecated
    public static ItemDraftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                           Object component) {
        // The cast relies on the mapper building an ItemDraftBinding subclass for
        // R.layout.item_draft.
        return (ItemDraftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_draft, root, attachToRoot, component);
    }
}
