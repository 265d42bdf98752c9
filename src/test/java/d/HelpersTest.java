/*
 * Checks two helpers: DelimitedRangesSequence, driven by a comma finder, yields the IntRange of
 * each piece between delimiters, and CollectionToArray copies a list into a new array or into a
 * given one.
 */
package d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import d.e.b.CollectionToArray;
import d.i.DelimitedRangesSequence;
import kotlin.Pair;
import kotlin.ranges.IntRange;

import org.junit.Test;

public class HelpersTest {
    private static List<String> split(String input, int limit) {
        // The finder returns a Pair of the comma's index and the delimiter length 1, or null when
        // no comma lies at or after start.
        Iterator<IntRange> it = new DelimitedRangesSequence(input, 0, limit, (cs, start) -> {
            int i = cs.toString().indexOf(',', start);
            return i < 0 ? null : new Pair<>(i, 1);
        }).iterator();
        List<String> pieces = new ArrayList<>();
        while (it.hasNext()) {
            IntRange r = it.next();
            // IntRange is inclusive, so getLast() + 1 is the exclusive end. The empty piece
            // between ",," has a range such as 4..3, which gives substring(4, 4), an empty string.
            pieces.add(input.substring(r.getFirst(), r.getLast() + 1));
        }
        return pieces;
    }

    @Test
    public void delimitedRangesIteratorWalksThePiecesOfASplit() {
        assertEquals(Arrays.asList("a", "b", "", "c"), split("a,b,,c", 0));
        // a positive limit leaves the rest of the input as the last piece
        assertEquals(Arrays.asList("a", "b,,c"), split("a,b,,c", 2));
    }

    @Test
    public void collectionToArrayCopiesCollectionsToArrays() {
        List<String> list = Arrays.asList("x", "y", "z");
        assertArrayEquals(new Object[]{"x", "y", "z"}, CollectionToArray.toArray(list));
        String[] roomy = {"1", "2", "3", "4", "5"};
        assertSame(roomy, CollectionToArray.toArray(list, roomy));
        // An array with room gets the elements at its start and null just after the last one, and
        // the rest is left as it was, so "5" survives.
        assertArrayEquals(new String[]{"x", "y", "z", null, "5"}, roomy);
        // An array that is too small is replaced by a new one of exactly the list's size.
        String[] grown = CollectionToArray.toArray(list, new String[1]);
        assertArrayEquals(new String[]{"x", "y", "z"}, grown);
    }
}
