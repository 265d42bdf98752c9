/*
 * Builds a pager screen in code: a toolbar, tabs and a ViewPager whose pages are the fragments
 * collected in onCreate. The first page lists the whole type; each distinct sub type found among
 * the type's entries adds a SeriesFragment page titled with it. currentFragment starts at the
 * first page and is read and set through the static accessors.
 */
package info.free.scp.view.category;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import info.free.scp.R;
import info.free.scp.bean.ScpItemModel;
import info.free.scp.bean.ScpModel;
import info.free.scp.db.ScpItemRepository;
import info.free.scp.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The series/doc pager of one catalogue type (extras list_type, title): a page with all its entries,
 * then a page for each of its series (sub types).
 */
public final class SeriesDocActivity extends BaseActivity {
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Parallel to fragments: titles.get(i) labels fragments.get(i).
     */
    private final List<String> titles = new ArrayList<>();
    private Fragment currentFragment;

    public static final List<Fragment> getFragments(SeriesDocActivity activity) {
        return activity.fragments;
    }

    public static final Fragment getCurrentFragment(SeriesDocActivity activity) {
        return activity.currentFragment;
    }

    public static final void setCurrentFragment(SeriesDocActivity activity, Fragment fragment) {
        activity.currentFragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int listType = getIntent().getIntExtra("list_type", 0);
        fragments.add(ScpListFragment.newInstance(listType));
        titles.add("全部");
        for (ScpModel model : ScpItemRepository.Companion.getInstance().getItemsByType(listType)) {
            // Only ScpItemModel entries carry a sub type; any other model counts as none.
            String subType = model instanceof ScpItemModel ? ((ScpItemModel) model).getSubScpType() : null;
            // Empty and repeated sub types add no page. Example: sub types A, A, "", B give pages
            // 全部, A, B, in the order first seen.
            if (subType != null && subType.length() > 0 && !titles.contains(subType)) {
                fragments.add(SeriesFragment.newInstance(listType, subType));
                titles.add(subType);
            }
        }
        currentFragment = fragments.get(0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = ScpListActivity.createToolbar(this, R.id.series_toolbar, getIntent().getStringExtra("title"));
        toolbar.setOnMenuItemClickListener(new SeriesDocMenuListener(this));
        root.addView(toolbar);
        TabLayout tabs = new TabLayout(this);
        tabs.setId(R.id.tab_series_doc);
        root.addView(tabs);
        ViewPager pager = new ViewPager(this);
        pager.setId(R.id.vp_series_doc);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // Only the page on screen is resumed; getItem hands out the fragments built above, and the
        // pager asks for one only when it has no fragment for that position.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Page changes go to SeriesPageChangeListener, which is given this activity.
        pager.addOnPageChangeListener(new SeriesPageChangeListener(this));
        // Called after the adapter is set, so the tabs take their labels from getPageTitle.
        tabs.setupWithViewPager(pager);
    }
}
