package d.i

class c_2 internal constructor(private val f: d_2) : Iterator<d.f.d_2> {
    private var d_4: d.f.d_2? = null
    private var e = 0
    /**
     * State: -1 not yet computed, 0 exhausted, 1 element waiting in d_4.
     */
    private var a = -1
    private var b = d.f.e_2.a(d_2.d(f), 0, d_2.b(f).length)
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
            val m = d_2.a(f).a(d_2.b(f), c) as d.j?
            if (m == null) {
                c = -1
            } else {
                val index = (m.v() as Number).toInt()
                val length = (m.w() as Number).toInt()
                d_4 = d.f.e_2.d(b, index)
                b = index + length
                // 匹配到的长度为0时，多移动1
                c = b + if (length == 0) 1 else 0
                a = 1
                return
            }
        }
        // Final element starts at b, past the last match.
        d_4 = d.f.d_2(b, q.a(d_2.b(f)))
        c = -1
        a = 1
    }

    override fun hasNext(): Boolean {
        if (a == -1) a()
        return a == 1
    }

    override fun next(): d.f.d_2 {
        if (a == -1) a()
        if (a == 0) throw NoSuchElementException()
        val result = d_4 as d.f.d_2
        // Clean next to avoid keeping reference on yielded instance
        d_4 = null
        a = -1
        return result
    }
}
