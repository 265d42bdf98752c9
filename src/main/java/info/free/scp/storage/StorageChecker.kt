package info.free.scp.storage

import android.content.Context

/** Tells whether the catalogue file is in place (DataUpdater puts it there). */
class StorageChecker private constructor(private val context: Context) {
    fun isDatabaseReady() = context.getDatabasePath("scp_data.db").exists()

    companion object {
        fun getInstance(context: Context) = StorageChecker(context)
    }
}
