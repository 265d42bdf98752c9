/*
 * Base binding for the download screen layout. It holds final references to the app bar, toolbar,
 * notice header and list, which the generated subclass passes in after mapping the inflated views.
 */
package info.free.scp.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import info.free.scp.view.download.DownloadNoticeHeader;

public abstract class ActivityDownloadBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final DownloadNoticeHeader noticeHeader;
    public final RecyclerView recyclerView;

    /**
     * localFieldCount is passed through to ViewDataBinding; the subclass passes 0 because it
     * observes no fields.
     */
    protected ActivityDownloadBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar,
                                      Toolbar toolbar, DownloadNoticeHeader header, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);


        this.appBar = appBar;
        this.toolbar = toolbar;
        this.noticeHeader = header;
        this.recyclerView = recyclerView;
    }
}
