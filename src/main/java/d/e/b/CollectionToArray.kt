/*
 * Copies a collection's elements into an array by walking its iterator, using size only as a first
 * guess: the array grows by about half when the iterator yields more, and is trimmed when it
 * yields fewer. The no-argument form returns Array<Any?>. The second form fills the caller's array
 * when it is large enough, or else a new array of the same component type, and marks the end with
 * null.
 */
@file:JvmName("CollectionToArray")

package d.e.b

import java.util.Arrays

private val EMPTY = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size == 0) return EMPTY
    val it = iterator()
    if (!it.hasNext()) return EMPTY
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // Grows by half, rounded. For example, i=10 gives 31 ushr 1 = 15. If i*3+1 overflows
            // Int, the result is not above i, and the next branch caps the size instead.
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                // overflow - Int.MAX_VALUE
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            return result.copyOf(i)
        }
    }
}

fun <T> Collection<*>.toArray(array: Array<T>): Array<T> {
    val size = size
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null as T
        return array
    }
    val it = iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) array[0] = null as T
        return array
    }
    var result: Array<T> = if (size<=array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>
    var i = 0
    while (true) {
        @Suppress("UNCHECKED_CAST")
        result[i++] = it.next() as T
        if (i >= result.size) {
            if (!it.hasNext()) return result
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                // overflow - Int.MAX_VALUE
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!it.hasNext()) {
            // When the caller's own array held more slots than elements, null marks where the
            // content ends instead of returning a trimmed copy.
            if (result === array) {
                array[i] = null as T
                return array
            }
            return Arrays.copyOf(result, i)
        }
    }
}
