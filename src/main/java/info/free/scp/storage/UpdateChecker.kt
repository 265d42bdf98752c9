package info.free.scp.storage

import android.content.Context

/** When to ask the config server for a newer version. */
object UpdateChecker {
    /** Once a day: not when today's check has started already. */
    fun shouldCheckUpdate(context: Context) = PreferenceUtil.getCheckUpdateFlag() == 0
}
