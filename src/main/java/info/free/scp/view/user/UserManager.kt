package info.free.scp.view.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import info.free.scp.view.base.BaseFragment

/** The user tab. */
class UserManager : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LinearLayout(inflater.context)
    }

    companion object {
        fun getInstance() = UserManager()
    }
}
