package info.free.scp.view.base

import androidx.fragment.app.Fragment

/** A tab of the main screen; refresh() redraws it, e.g. after a theme change. */
abstract class BaseFragment : Fragment() {
    open fun refresh() {}
}
