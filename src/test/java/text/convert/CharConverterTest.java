/*
 * Checks that CharConverter turns traditional characters into simplified ones and back, leaving
 * Latin letters, digits and spaces as they are.
 */
package text.convert;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharConverterTest {
    @Test
    public void convertsBothWaysAndKeepsUnmappedCharacters() throws Exception {
        CharConverter converter = CharConverter.getInstance();
        assertEquals("SCP-173 的这个项目记录", converter.forwardString("SCP-173 的這個項目記錄"));
        assertEquals("SCP-173 的這個項目記錄", converter.reverseString("SCP-173 的这个项目记录"));
    }
}
