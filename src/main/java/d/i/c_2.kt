package d.i

class c_2 internal constructor(private val f: d_2) : Iterator<IntRange> {
    private var d_4: IntRange? = null
    private var e = 0
    /**
     * State: -1 not yet computed, 0 exhausted, 1 element waiting in d_4.
     */
    private var a = -1
    private var b = d_2.d(f).coerceIn(0, d_2.b(f).length)
    private var c = b

    private fun a() {
        if (c < 0) {
            a = 0
            d_4 = null
            return
        }
        // With a positive limit, stop matching once it is reached; the remaining input becomes the
        // last element.
        if (d_2.c(f) > 0 && ++e >= d_2.c(f)) {
            c = -1
        } else if (c > d_2.b(f).length) {
            c = -1
        } else {
            val m = d_2.a(f)(d_2.b(f), c) as Pair<*, *>?
            if (m == null) {
                c = -1
            } else {
                val index = (m.first as Number).toInt()
                val length = (m.second as Number).toInt()
                d_4 = b until index
                b = index + length
                // 匹配到的长度为0时，多移动1
                c = b + if (length == 0) 1 else 0
                a = 1
                return
            }
        }
        // Final element starts at b, past the last match.
        d_4 = IntRange(b, d_2.b(f).lastIndex)
        c = -1
        a = 1
    }

    override fun hasNext(): Boolean {
        if (a == -1) a()
        return a == 1
    }

    override fun next(): IntRange {
        if (a == -1) a()
        if (a == 0) throw NoSuchElementException()
        val result = d_4 as IntRange
        // Clean next to avoid keeping reference on yielded instance
        d_4 = null
        a = -1
        return result
    }
}
