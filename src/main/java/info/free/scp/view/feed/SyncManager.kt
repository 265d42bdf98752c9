package info.free.scp.view.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import info.free.scp.R
import info.free.scp.storage.ThemeManager
import info.free.scp.view.base.BaseFragment

/** The feed tab: the latest original entries (type 0) and the latest translated ones (type 1). */
class SyncManager : BaseFragment() {
    // Kotlin reads FeedFragment.Companion as the nested class, not the Java static field
    private val pages = listOf(0, 1).map { FeedFragment.Companion(null).newInstance(it) }
    private val titles = listOf("最新原创", "最新翻译")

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyColours()
    }

    /** Recolours the tab with the current theme colours, then fetches the pages that are showing again. */
    override fun refresh() {
        applyColours()
        pages.filter { it.view != null }.forEach { it.refresh() }
    }

    private fun applyColours() {
        val root = view ?: return
        val theme = ThemeManager.instance
        root.setBackgroundColor(theme.backgroundColor)
        val tabs = root.findViewById<TabLayout>(R.id.tab_feed)!!
        tabs.setBackgroundColor(theme.backgroundColor)
        tabs.setTabTextColors(theme.borderColor, theme.textColor)
        tabs.setSelectedTabIndicatorColor(theme.textColor)
        // the rows take their colours from the theme as they are inflated: setting the adapter
        // again drops the rows on hand, so they are inflated anew in the current theme
        pages.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rv_feed) }.forEach { it.adapter = it.adapter }
    }

    companion object {
        fun getInstance() = SyncManager()
    }
}
