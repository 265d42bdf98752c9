// Stand-in for Anko's logger interface (Anko is not served): the tag is the class's simple name.
package org.jetbrains.anko

interface AnkoLogger {
    val loggerTag: String
        get() = getTag(javaClass)
}
