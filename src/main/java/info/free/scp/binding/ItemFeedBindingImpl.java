/*
 * Concrete binding for a feed row. No view has an id, so mapBindings fills four slots with bound
 * views: the root layout (0), the title (1), the rank (2) and the time (3). Setters record bit 1
 * (click listener) or bit 2 (model); bit 4 means full refresh. executeBindings updates the three
 * texts for mask 6 and the root's click listener for mask 5.
 */
package info.free.scp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import info.free.scp.BR;

import info.free.scp.bean.FeedModel;

public class ItemFeedBindingImpl extends ItemFeedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public ItemFeedBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3],
                (TextView) bindings[2], (TextView) bindings[1]);

        // -1 marks everything dirty during construction; invalidateAll then narrows it to bit 4.
        dirtyFlags = -1;

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        timeText.setTag(null);
        rankText.setTag(null);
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
            // Bit 4 alone falls inside both masks 6 and 5, so texts and the listener are all
            // applied.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setModel(FeedModel model) {
        this.model = model;
        synchronized (this) {
            // Model uses bit 2; a pending listener bit is kept by the OR.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Click listener uses bit 1.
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
        if (BR.model == variableId) {
            setModel((FeedModel) variable);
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
        String timeTextGetCreatedTime = null;
        String rankTextGetRank = null;
        String titleTextGetTitle = null;
        FeedModel model;
        View.OnClickListener clickListener;
        synchronized (this) {
            flags = dirtyFlags;
            // Clearing under the lock means a setter running during binding sets a fresh bit for
            // the next pass.
            dirtyFlags = 0;
        }
        model = this.model;
        clickListener = this.clickListener;

        // Example: only setModel gives flags 2. 2 & 6 refreshes the texts, while 2 & 5 is 0, so
        // the listener is left alone. A null model sets all three texts to null.
        if ((flags & 6L) != 0) {
            if (model != null) {
                timeTextGetCreatedTime = model.getCreatedTime();
                rankTextGetRank = model.getRank();
                titleTextGetTitle = model.getTitle();
            }
        }
        // A null listener removes the row's click handler.
        if ((flags & 5L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((flags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, timeTextGetCreatedTime);
            TextViewBindingAdapter.setText(this.rankText, rankTextGetRank);
            TextViewBindingAdapter.setText(this.titleText, titleTextGetTitle);
        }
    }
}
