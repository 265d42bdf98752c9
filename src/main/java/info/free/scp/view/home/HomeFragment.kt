package info.free.scp.view.home

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import info.free.scp.R
import info.free.scp.storage.ThemeManager
import info.free.scp.view.base.BaseFragment
import info.free.scp.view.category.ScpListActivity
import info.free.scp.view.category.SeriesDocActivity
import info.free.scp.view.search.SearchActivity

/** The home tab: search in the toolbar, then the entries to the series/doc pagers and the lists. */
class HomeFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        // the dark overlay writes the title and the search action in white on the toolbar colour
        val toolbar = Toolbar(ContextThemeWrapper(inflater.context, com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dark_ActionBar))
        toolbar.id = R.id.home_toolbar
        toolbar.setTitle(R.string.app_name)
        toolbar.menu.add(0, R.id.search, 0, "搜索").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        toolbar.setOnMenuItemClickListener {
            startActivity(Intent(context, SearchActivity::class.java))
            true
        }
        root.addView(toolbar)
        // catalogue types: 0 library pages, 1 series I, 2 series II, 3 CN series, 13 tales, 14 CN tales
        addEntry(root, R.id.tv_series_doc, "SCP系列 I", 1, SeriesDocActivity::class.java)
        addEntry(root, View.NO_ID, "SCP系列 II", 2, SeriesDocActivity::class.java)
        addEntry(root, View.NO_ID, "SCP-CN系列", 3, SeriesDocActivity::class.java)
        addEntry(root, R.id.tv_story_doc, "故事", 13, ScpListActivity::class.java)
        addEntry(root, View.NO_ID, "CN故事", 14, ScpListActivity::class.java)
        addEntry(root, R.id.tv_about_doc, "基金会文档", 0, ScpListActivity::class.java)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refresh()
    }

    /** Recolours the tab with the current theme colours: the page, the entries and the toolbar. */
    override fun refresh() {
        val root = view as? ViewGroup ?: return
        root.setBackgroundColor(ThemeManager.instance.backgroundColor)
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (child is TextView) child.setTextColor(ThemeManager.instance.textColor)
            else child.setBackgroundColor(ThemeManager.instance.toolbarColor)
        }
    }

    private fun addEntry(root: LinearLayout, viewId: Int, title: String, listType: Int, screen: Class<*>) {
        val entry = TextView(root.context)
        entry.id = viewId
        entry.text = title
        entry.textSize = 18f
        entry.setPadding(48, 32, 48, 32)
        entry.setOnClickListener {
            startActivity(Intent(context, screen).putExtra("list_type", listType).putExtra("title", title))
        }
        root.addView(entry)
    }

    companion object {
        fun getInstance() = HomeFragment()
    }
}
