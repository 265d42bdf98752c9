package d.i

/**
 * The ranges of [input] between the delimiters that [getNextMatch] finds, from [startIndex], at most
 * [limit] of them when [limit] is positive: what a split iterates. [DelimitedRangesIterator] walks it.
 */
class DelimitedRangesSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = DelimitedRangesIterator(this)

    companion object {
        fun nextMatchOf(s: DelimitedRangesSequence) = s.getNextMatch
        fun inputOf(s: DelimitedRangesSequence) = s.input
        fun limitOf(s: DelimitedRangesSequence) = s.limit
        fun startIndexOf(s: DelimitedRangesSequence) = s.startIndex
    }
}
