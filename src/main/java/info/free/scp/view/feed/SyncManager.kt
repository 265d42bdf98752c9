package info.free.scp.view.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import info.free.scp.R
import info.free.scp.view.base.BaseFragment

/** The feed tab: the latest original entries (type 0) and the latest translated ones (type 1). */
class SyncManager : BaseFragment() {
    // Kotlin reads FeedFragment.Companion as the nested class, not the Java static field
    private val pages = listOf(0, 1).map { FeedFragment.Companion(null).newInstance(it) }
    private val titles = listOf("Latest original", "Latest translated")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pager = ViewPager(inflater.context).apply { id = R.id.vp_feed }
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int) = pages[position]
            override fun getCount() = pages.size
            override fun getPageTitle(position: Int) = titles[position]
        }
        val tabs = TabLayout(inflater.context).apply { id = R.id.tab_feed }
        tabs.setupWithViewPager(pager)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs)
            addView(pager, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /** Fetches the pages that are showing again. */
    override fun refresh() {
        pages.filter { it.view != null }.forEach { it.refresh() }
    }

    companion object {
        fun getInstance() = SyncManager()
    }
}
