/*
 * Builds log tags from class simple names cut to 23 characters, and writes info messages under the
 * logger's tag only when that tag is loggable at INFO.
 */
@file:JvmName("Logging")

package org.jetbrains.anko

import android.util.Log

fun getTag(clazz: Class<*>): String {
    return clazz.shortSimpleName()
}

fun AnkoLogger.info(msg: Any?, e: Throwable? = null) {
    val tag = loggerTag
    if (!Log.isLoggable(tag, Log.INFO)) return
    if (e != null) Log.i(tag, msg.toString(), e) else Log.i(tag, msg.toString())
}

private fun Class<*>.shortSimpleName(): String {
    val name = simpleName
    return if (name.length > 23) name.substring(0, 23) else name
}
