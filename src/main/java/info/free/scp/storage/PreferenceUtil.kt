package info.free.scp.storage

import android.content.Context
import android.content.SharedPreferences
import info.free.scp.ScpApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's saved settings: first run, data version, today's update-check flag, theme mode. */
object PreferenceUtil {
    private val prefs: SharedPreferences
        get() = ScpApplication.context.getSharedPreferences("scp_settings", Context.MODE_PRIVATE)

    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    fun isFirstRun() = prefs.getBoolean("first_run", true)

    fun setFirstRunDone() = prefs.edit().putBoolean("first_run", false).apply()

    /** Settings that start with a value of their own on a new install. */
    fun initDefaults() = prefs.edit().putInt("theme_mode", 0).apply()

    fun isDataVersionChanged(version: String) = prefs.getString("data_version", "") != version

    fun setDataVersion(version: String) = prefs.edit().putString("data_version", version).apply()

    /** The flag holds for the day it was set on; on another day it reads 0. */
    fun getCheckUpdateFlag() =
        if (prefs.getString("check_update_date", "") == today()) prefs.getInt("check_update_flag", 0) else 0

    fun setCheckUpdateFlag(flag: Int) =
        prefs.edit().putInt("check_update_flag", flag).putString("check_update_date", today()).apply()

    fun getThemeMode() = prefs.getInt("theme_mode", 0)

    fun setThemeMode(mode: Int) = prefs.edit().putInt("theme_mode", mode).apply()
}
