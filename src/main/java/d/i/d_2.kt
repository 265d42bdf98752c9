package d.i

/**
 * The ranges of [input] between the delimiters that [getNextMatch] finds, from [startIndex], at most
 * [limit] of them when [limit] is positive: what a split iterates. [c_2] walks it.
 */
class d_2(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = c_2(this)

    companion object {
        fun a(s: d_2) = s.getNextMatch
        fun b(s: d_2) = s.input
        fun c(s: d_2) = s.limit
        fun d(s: d_2) = s.startIndex
    }
}
