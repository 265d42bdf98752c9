/*
 * Keeps the activity's current fragment equal to the pager page just selected, by looking up that
 * position in the activity's fragment list. Scroll progress and scroll state changes are ignored.
 * The fragment list therefore needs an entry at every page index the pager can report.
 */
package info.free.scp.view.category;

import androidx.viewpager.widget.ViewPager;

public final class SeriesPageChangeListener implements ViewPager.OnPageChangeListener {
    final SeriesDocActivity activity;

    SeriesPageChangeListener(SeriesDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int offsetPixel) {
        
    }

    @Override
    public void onPageSelected(int position) {

        SeriesDocActivity.setCurrentFragment(activity, SeriesDocActivity.getFragments(activity).get(position));
    }
}
