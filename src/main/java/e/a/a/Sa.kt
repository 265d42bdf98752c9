@file:JvmName("Sa")

package e.a.a

import android.util.Log

fun a(c: Class<*>): String {
    return c.b()
}

fun Ja.a(msg: Any?, e: Throwable? = null) {
    val tag = b()
    if (!Log.isLoggable(tag, Log.INFO)) return
    if (e != null) Log.i(tag, msg.toString(), e) else Log.i(tag, msg.toString())
}

private fun Class<*>.b(): String {
    val name = simpleName
    // Older Android releases reject tags over 23 characters, so names are cut.
    return if (name.length > 23) name.substring(0, 23) else name
}
