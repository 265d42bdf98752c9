/*
 * Concrete binding for a draft row. No view has an id, so mapBindings fills three slots with bound
 * views only: the root card (0), the title (1) and the time (2). Setters record bits 1 (click), 2
 * (long click) and 4 (model); bit 8 means full refresh. executeBindings tests each part against
 * its own bit combined with 8.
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

import info.free.scp.bean.DraftModel;

public class ItemDraftBindingImpl extends ItemDraftBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final CardView cardView;

    private long dirtyFlags;

    public ItemDraftBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemDraftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);

        // -1 marks everything dirty during construction; invalidateAll then narrows it to bit 8.
        dirtyFlags = -1;

        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        timeText.setTag(null);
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
            // Bit 8 alone falls inside masks 12, 9 and 10, so every text and both listeners are
            // applied.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
        synchronized (this) {
            // Long-click uses bit 2; tested with mask 10 in executeBindings.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.longClickListener);
        super.requestRebind();
    }

    @Override
    public void setModel(DraftModel model) {
        this.model = model;
        synchronized (this) {
            // Model uses bit 4; tested with mask 12, which covers both texts.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Click uses bit 1; tested with mask 9.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false; a value of the wrong type for a known id throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.longClickListener == variableId) {
            setLongClickListener((View.OnLongClickListener) variable);
        } else if (BR.model == variableId) {
            setModel((DraftModel) variable);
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
        String timeTextGetLastTimeString = null;
        View.OnClickListener clickListener;
        View.OnLongClickListener longClickListener;
        DraftModel model;
        String titleTextGetTitle = null;
        synchronized (this) {
            flags = dirtyFlags;
            // Clearing under the lock means a setter running during binding sets a fresh bit for
            // the next pass.
            dirtyFlags = 0;
        }
        clickListener = this.clickListener;
        longClickListener = this.longClickListener;
        model = this.model;

        // Example: setModel then setClickListener before a rebind gives flags 5. 5 & 12 updates
        // both texts, 5 & 9 sets the click listener, and 5 & 10 is 0, so the long-click listener
        // is left alone. A null model sets both texts to null.
        if ((flags & 12L) != 0) {
            if (model != null) {
                timeTextGetLastTimeString = model.getLastTimeString();
                titleTextGetTitle = model.getTitle();
            }
        }
        if ((flags & 9L) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
        if ((flags & 10L) != 0) {
            this.cardView.setOnLongClickListener(longClickListener);
        }
        if ((flags & 12L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, timeTextGetLastTimeString);
            TextViewBindingAdapter.setText(this.titleText, titleTextGetTitle);
        }
    }
}
