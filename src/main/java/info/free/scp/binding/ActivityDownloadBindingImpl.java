/*
 * Concrete binding for the download screen. sViewsWithIds gives each view id a slot in the array
 * that mapBindings fills: slot 0 is the root, and slots 1 to 4 are the four views passed to the
 * base class. The layout binds no variables, so the dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears a single bit.
 */
package info.free.scp.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import info.free.scp.R;
import info.free.scp.view.download.DownloadNoticeHeader;

public class ActivityDownloadBindingImpl extends ActivityDownloadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the indexes cast in the private constructor; changing one without
     * the other hands the wrong view to a field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_download_list, 1);
        sViewsWithIds.put(R.id.download_toolbar, 2);
        sViewsWithIds.put(R.id.layout_download_header, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public ActivityDownloadBindingImpl(DataBindingComponent component, View root) {
        // 5 is the slot count: the root plus the four views that have ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1],
                (Toolbar) bindings[2], (DownloadNoticeHeader) bindings[3], (RecyclerView) bindings[4]);
        // -1 marks everything dirty while construction runs; invalidateAll then replaces it with
        // its single bit.
        dirtyFlags = -1;

        rootLayout = (ConstraintLayout) bindings[0];
        // The root tag is cleared after it has been used to pick this binding, and setRootTag then
        // records this binding on the root view.
        rootLayout.setTag(null);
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
            // A single bit, because this layout binds no variables. executeBindings clears it without touching
            // any view.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are read and cleared under the same lock the setters use, so a change made
            // while binding is not lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

    }
}
