/*
 * Builds a list screen in code: a toolbar made by createToolbar on top and a container below, into
 * which a ScpListFragment for the list_type extra is placed. The toolbar's menu clicks go to
 * ScpListMenuListener, and the fragment is reachable through getListFragment.
 */
package info.free.scp.view.category;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import info.free.scp.R;
import info.free.scp.storage.ThemeManager;
import info.free.scp.view.base.BaseActivity;

/**
 * One list screen: extras list_type (catalogue type) and title.
 */
public final class ScpListActivity extends BaseActivity {
    private ScpListFragment listFragment;

    public static final ScpListFragment getListFragment(ScpListActivity activity) {
        return activity.listFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = createToolbar(this, R.id.category_toolbar, getIntent().getStringExtra("title"));
        toolbar.setOnMenuItemClickListener(new ScpListMenuListener(this));
        root.addView(toolbar);
        FrameLayout container = new FrameLayout(this);
        // The container needs this id because the fragment transaction places the fragment by it.
        container.setId(R.id.fl_scp_list_container);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // Without the extra, type 0 is listed.
        listFragment = ScpListFragment.newInstance(getIntent().getIntExtra("list_type", 0));
        // On a recreated activity this replaces any restored fragment with the new one, so the
        // field names the fragment that is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_scp_list_container, listFragment).commit();
    }

    /**
     * The toolbar of both list screens: title, back icon, like action.
     */
    static Toolbar createToolbar(BaseActivity activity, int id, String title) {
        Toolbar toolbar = new Toolbar(activity);
        toolbar.setId(id);
        toolbar.setTitle(title);
        toolbar.setBackgroundColor(ThemeManager.instance.getToolbarColor());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> activity.finish());
        // Kept on the bar, not in the overflow; the item gets no listener here, so each caller
        // sets the toolbar's menu listener.
        toolbar.getMenu().add(0, R.id.like, 0, "只看收藏").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return toolbar;
    }
}
