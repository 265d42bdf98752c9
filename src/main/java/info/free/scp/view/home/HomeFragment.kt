package info.free.scp.view.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import info.free.scp.R
import info.free.scp.view.base.BaseFragment

/** The home tab. */
class HomeFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(TextView(inflater.context).apply { setText(R.string.app_name) })
        return root
    }

    companion object {
        fun getInstance() = HomeFragment()
    }
}
