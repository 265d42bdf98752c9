/*
 * Binds the sub-feed fragment's layout, which has a swipe-refresh container holding the feed list.
 * The constructor finds both views once and hands them to the base class. The class has no
 * variables or observed fields, so binding only clears the dirty flags. dirtyFlags is read and
 * written under the object's lock, so hasPendingBindings sees what invalidateAll set or
 * executeBindings cleared.
 */
package info.free.scp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import info.free.scp.R;

public class SubFeedFragmentBindingImpl extends SubFeedFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list needs an id entry here; the existing comment covers the root's slot.
        sViewsWithIds.put(R.id.rv_feed, 1);
    }

    private long dirtyFlags;

    public SubFeedFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the refresh container (the root) at 0, the list at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SubFeedFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);

        // Starting at -1 sets every bit, so the binding counts as pending until the first
        // executeBindings.
        dirtyFlags = -1;

        slFeed.setTag(null);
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no layout variables, every id is declined by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
