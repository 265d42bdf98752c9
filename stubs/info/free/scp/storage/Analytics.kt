// Stand-in for the analytics service that counts the app's events (not to be had here): each event is written to the log under "Analytics".
package info.free.scp.storage

import android.content.Context
import android.util.Log

/** The app's one entry point for counted events (widget added, read marks, searches). */
object Analytics {
    fun track(context: Context, event: String) {
        Log.i("Analytics", event)
    }

    @JvmOverloads
    fun onEvent(context: Context, event: String, value: String? = null) {
        Log.i("Analytics", if (value == null) event else "$event: $value")
    }

    fun logEvent(context: Context, event: String, value: String?) {
        Log.i("Analytics", "$event: $value")
    }
}
