/*
 * Builds the user tab and recolours it when the theme changes. Its three rows either flip the
 * theme mode between 1 and 0 or open the draft list or the download activity. refresh applies
 * ThemeManager's background and text colours to the root and the same three rows. It returns early
 * while the fragment has no view.
 */
package info.free.scp.view.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import info.free.scp.R
import info.free.scp.storage.ThemeManager
import info.free.scp.view.base.BaseFragment
import info.free.scp.view.download.DownloadActivity

/** The user tab: theme switch, drafts, catalogue downloads. */
class UserManager : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_user, container, false)
        root.findViewById<View>(R.id.change_theme)!!.setOnClickListener {
            // 1 becomes 0, and any other mode, 0 included, becomes 1.
            val mode = if (ThemeManager.instance.themeMode == 1) 0 else 1
            ThemeManager.instance.setThemeMode(activity, mode)
        }
        root.findViewById<View>(R.id.rl_draft_list)!!.setOnClickListener {
            startActivity(Intent(activity, DraftListActivity::class.java))
        }
        root.findViewById<View>(R.id.rl_download_list)!!.setOnClickListener {
            startActivity(Intent(activity, DownloadActivity::class.java))
        }
        return root
    }

    /** Recolours the tab with the current theme colours. */
    override fun refresh() {
        val root = view ?: return
        root.setBackgroundColor(ThemeManager.instance.backgroundColor)
        for (id in intArrayOf(R.id.change_theme, R.id.rl_draft_list, R.id.rl_download_list)) {
            // All three ids must resolve to TextViews in the inflated layout. Because of the
            // not-null assertion, a missing view throws.
            root.findViewById<TextView>(id)!!.setTextColor(ThemeManager.instance.textColor)
        }
    }

    companion object {
        /**
         * Returns a new fragment on each call, not a shared one.
         */
        fun getInstance() = UserManager()
    }
}
