/*
 * The base class of every screen. It applies the saved theme before the framework's onCreate and
 * keeps ScpApplication.currentActivity pointing at the screen in front. It also re-themes through
 * applyTheme when a local "changeTheme" broadcast arrives. Registration and unregistration of the
 * receiver pair up in onCreate and onDestroy.
 */
package info.free.scp.view.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.jetbrains.anko.AnkoLogger
import info.free.scp.ScpApplication
import info.free.scp.storage.ThemeManager

/** Every screen: themed by ThemeManager, registered as the current activity, re-themed on "changeTheme". */
open class BaseActivity : AppCompatActivity(), AnkoLogger {
    private val themeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            applyTheme()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that it is in place when the views are
        // inflated.
        ThemeManager.instance.applyActivityTheme(this)
        super.onCreate(savedInstanceState)
        ScpApplication.currentActivity = this
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, IntentFilter("changeTheme"))
    }

    override fun onResume() {
        super.onResume()
        // Setting it again on resume makes an earlier screen current once the user comes back to
        // it.
        ScpApplication.currentActivity = this
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver)
        // The identity check keeps a newer screen, already made current, from being cleared when
        // an older one is destroyed.
        if (ScpApplication.currentActivity === this) ScpApplication.currentActivity = null
        super.onDestroy()
    }

    /** Recolours the screen after a theme change. */
    open fun applyTheme() {}
}
