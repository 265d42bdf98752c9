/*
 * Lazily walks the sequence's input, yielding the range before each delimiter match and, last, the
 * rest of the input. hasNext and next compute a range only when none is pending, and next clears
 * the state so the following call computes again. A null match, the limit being reached or a
 * search index past the end turns the rest into the final range and sets the index to -1, which
 * ends iteration.
 */
package d.i

class DelimitedRangesIterator internal constructor(private val sequence: DelimitedRangesSequence) : Iterator<IntRange> {
    private var nextItem: IntRange? = null
    private var counter = 0
    /**
     * State: -1 not yet computed, 0 exhausted, 1 element waiting in nextItem.
     */
    private var nextState = -1
    private var currentStartIndex = DelimitedRangesSequence.startIndexOf(sequence).coerceIn(0, DelimitedRangesSequence.inputOf(sequence).length)
    private var nextSearchIndex = currentStartIndex

    private fun calcNext() {
        if (nextSearchIndex < 0) {
            nextState = 0
            nextItem = null
            return
        }
        // With limit 2 the first call returns the range before the first match and the second
        // returns the whole remainder, so at most limit ranges come out.
        if (DelimitedRangesSequence.limitOf(sequence) > 0 && ++counter >= DelimitedRangesSequence.limitOf(sequence)) {
            nextSearchIndex = -1
        } else if (nextSearchIndex > DelimitedRangesSequence.inputOf(sequence).length) {
            nextSearchIndex = -1
        } else {
            val match = DelimitedRangesSequence.nextMatchOf(sequence)(DelimitedRangesSequence.inputOf(sequence), nextSearchIndex)
            if (match == null) {
                nextSearchIndex = -1
            } else {
                val index = match.first
                val length = match.second
                // For input "a,b" with a one-character match at 1, this yields 0..0 and resumes at
                // 2; the next call finds no match and yields 2..2.
                nextItem = currentStartIndex until index
                currentStartIndex = index + length
                // 匹配到的长度为0时，多移动1
                nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                nextState = 1
                return
            }
        }
        // Final element starts at currentStartIndex, past the last match.
        nextItem = IntRange(currentStartIndex, DelimitedRangesSequence.inputOf(sequence).lastIndex)
        nextSearchIndex = -1
        nextState = 1
    }

    override fun hasNext(): Boolean {
        if (nextState == -1) calcNext()
        return nextState == 1
    }

    override fun next(): IntRange {
        if (nextState == -1) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem as IntRange
        // Clean next to avoid keeping reference on yielded instance
        nextItem = null
        nextState = -1
        return result
    }
}
