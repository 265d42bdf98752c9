/*
 * Abstract binding for one download list row. It holds the row's text views and divider, plus two
 * bindable variables, the model and the click listener, which the generated subclass applies in
 * executeBindings. The static inflate helpers inflate the row layout and return the binding the
 * mapper builds for it.
 */
package info.free.scp.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import info.free.scp.R;
import info.free.scp.bean.DownloadModel;

public abstract class ItemDownloadBinding extends ViewDataBinding {
    public final TextView sizeText;
    public final TextView titleText;
    public final TextView speedText;
    public final TextView percentText;
    public final View divider;

    protected View.OnClickListener clickListener;
    protected DownloadModel model;

    /**
     * The parameter order is sizeText, speedText, titleText, which differs from the field order;
     * callers must pass views in this order.
     */
    protected ItemDownloadBinding(Object bindingComponent, View root, int localFieldCount, TextView sizeText, TextView speedText,
                                  TextView titleText, TextView percentText, View divider) {
        super(bindingComponent, root, localFieldCount);

        this.sizeText = sizeText;
        this.speedText = speedText;
        this.titleText = titleText;
        this.percentText = percentText;
        this.divider = divider;
    }

    public abstract void setModel(DownloadModel model);

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Uses the library's default binding component, then delegates to the overload below.
     */
    public static ItemDownloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        final Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }

    @Deprecated
    public static ItemDownloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                              Object component) {
        // The cast relies on the mapper building an ItemDownloadBinding subclass for
        // R.layout.item_download.
        return (ItemDownloadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_download, root, attachToRoot, component);
    }
}
