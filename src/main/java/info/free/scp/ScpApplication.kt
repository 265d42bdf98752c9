package info.free.scp

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import info.free.scp.storage.ThemeManager
import info.free.scp.view.base.BaseActivity

/** Keeps the app context and the activity in front, and applies the saved theme at start. */
class ScpApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
        ThemeManager.instance.applyApplicationTheme(this)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        var currentActivity: BaseActivity? = null
    }
}
