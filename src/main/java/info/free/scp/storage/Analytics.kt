package info.free.scp.storage

import android.content.Context
import com.umeng.analytics.MobclickAgent

/** The app's one entry point for counted events (widget added, read marks, searches): each goes to Umeng. */
object Analytics {
    fun track(context: Context, event: String) {
        MobclickAgent.onEvent(context, event)
    }

    @JvmOverloads
    fun onEvent(context: Context, event: String, value: String? = null) {
        if (value == null) MobclickAgent.onEvent(context, event) else MobclickAgent.onEvent(context, event, value)
    }

    fun logEvent(context: Context, event: String, value: String?) {
        onEvent(context, event, value)
    }
}
