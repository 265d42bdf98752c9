/*
 * Concrete binding for a download row. mapBindings fills six slots: slot 0 is the root card, slot
 * 1 is the title view (bound but without an id), and slots 2 to 5 come from sViewsWithIds. Each
 * setter stores its value, sets its dirty bit and requests a rebind. executeBindings then applies
 * only the parts whose bits are set: the title text from the model, and the click listener on the
 * card.
 */
package info.free.scp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import info.free.scp.BR;

import info.free.scp.R;
import info.free.scp.bean.DownloadModel;

public class ItemDownloadBindingImpl extends ItemDownloadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.duplicate_text, 3);
        sViewsWithIds.put(R.id.parent_list, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }

    private final CardView cardView;

    private long dirtyFlags;

    public ItemDownloadBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[1], (TextView) bindings[4], (View) bindings[5]);

        // -1 marks everything dirty during construction; invalidateAll then narrows it to the
        // full-refresh bit.
        dirtyFlags = -1;

        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        // The bound title view's tag is cleared once mapping no longer needs it.
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 1 is the model, 2 is the click listener, 4 is a full refresh. Setting 4
            // alone forces every branch in executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setModel(DownloadModel model) {
        this.model = model;
        synchronized (this) {
            // OR keeps a listener change that is still pending, so both are applied in the same
            // pass.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        // Several setters in a row set several bits but are applied together once executeBindings
        // runs.
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false and changes nothing; a value of the wrong type for a known
        // id throws ClassCastException on the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((DownloadModel) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        String name = null;
        DownloadModel model;
        View.OnClickListener listener;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        model = this.model;
        listener = this.clickListener;

        // Mask 5 means the model or a full refresh. Example: only setModel gives flags 1, so 1 & 5
        // updates the title while 1 & 6 is 0 and the listener is left alone. A null model gives a
        // null title text.
        if ((flags & 5L) != 0) {
            if (model != null) {
                name = model.getTitle();
            }
        }
        // Mask 6 means the listener or a full refresh; a null listener removes the card's click
        // handler.
        if ((flags & 6L) != 0) {
            this.cardView.setOnClickListener(listener);
        }
        if ((flags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, name);
        }
    }
}
