package info.free.scp.storage

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import info.free.scp.ScpApplication
import java.io.File

/** When to ask the config server for a newer version. */
object UpdateChecker {
    /** Once a day: not when today's check has started already. */
    fun shouldCheckUpdate(context: Context) = PreferenceUtil.getCheckUpdateFlag() == 0

    /** Saves a screenshot as the PNG file [name].png in the app's picture folder. */
    fun saveImage(bitmap: Bitmap, name: String) {
        val dir = ScpApplication.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
