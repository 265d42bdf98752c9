package info.free.scp.storage

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import info.free.scp.ScpApplication

/** The reader's settings and counters, and whether the device is online. */
object AppSettings {
    private val prefs: SharedPreferences
        get() = ScpApplication.context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    /** A network connection is up. */
    @JvmStatic
    fun isOnline(): Boolean {
        val manager = ScpApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** The feed server's base URL (setting scp.feed.url; the default is the original address). */
    @JvmStatic
    fun feedUrl(): String = System.getProperty("scp.feed.url", "http://203.0.113.10")

    /** Points earned by reading and searching. */
    fun addPoints(points: Int) = prefs.edit().putInt("points", prefs.getInt("points", 0) + points).apply()

    /** Where the detail page takes its text from; a list sets it before it opens an entry. */
    var detailSource: Int
        get() = prefs.getInt("detail_source", 0)
        set(value) = prefs.edit().putInt("detail_source", value).apply()

    /** The time of the widget's last update. */
    fun recordUpdate(time: Long) = prefs.edit().putLong("widget_update_time", time).apply()
}
