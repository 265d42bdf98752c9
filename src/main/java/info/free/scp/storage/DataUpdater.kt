package info.free.scp.storage

import android.content.Context

/** Puts the shipped data in place on the first run. */
object DataUpdater {
    /** Copies the catalogue that ships in the assets to where ScpDatabase opens it. */
    fun init(context: Context) {
        val file = context.getDatabasePath("scp_data.db")
        file.parentFile?.mkdirs()
        context.assets.open("scp_data.db").use { input -> file.outputStream().use { input.copyTo(it) } }
    }
}
