/*
 * Converts text one character at a time using a table resource that is read once into two maps.
 * The table is a flat run of characters taken in pairs (from, to). forwardMap maps the first of
 * each pair to the second, and reverseMap maps the second back to the first. Characters missing
 * from a map are returned unchanged. getInstance builds the single instance on first use and
 * returns it after that.
 */
package text.convert;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CharConverter {
    private Map<Character, Character> forwardMap;
    private Map<Character, Character> reverseMap;
    private static CharConverter instance;

    public static CharConverter getInstance() throws IOException {
        if (instance == null) {
            instance = new CharConverter();
        }
        return instance;
    }

    private CharConverter() throws IOException {
        List<Character> list = loadTable();
        forwardMap = new HashMap<>();
        reverseMap = new HashMap<>();
        // Pairs are taken two at a time: characters a, b, c, d give a to b and c to d. A repeated
        // key is overwritten by its later pair in each map, so reverse need not undo forward.
        for (int i = 0; i < list.size(); i+=2) {
            Character from = list.get(i);
            Character to = list.get(i+1);
            forwardMap.put(from, to);
            reverseMap.put(to, from);
        }
    }

    private List<Character> readChars(String name, String encoding) throws IOException {
        int c;
        List<Character> list = new ArrayList<>();

        // Every character is kept, line breaks included, so a line break in the table counts as a
        // character in a pair. A missing resource gives a null stream and the reader constructor
        // fails.
        BufferedReader reader = new BufferedReader(new InputStreamReader(CharConverter.class.getResourceAsStream(name), encoding));
        while ((c = reader.read()) != -1) {
            list.add((char) c);
        }
        reader.close();
        return list;
    }

    private List<Character> loadTable() throws IOException {
        List<Character> list = readChars("/cfg/ts.tab", "UTF-8");
        // An odd count throws here; an even count keeps the index i + 1 in range in the
        // constructor loop.
        if (list.size() % 2 != 0) {
            throw new RuntimeException("The conversion table may be damaged or not exists");
        }
        return list;
    }

    /**
     * An unmapped character comes back unchanged; the map is looked up twice.
     */
    public Character reverseChar(char c) {
        if (reverseMap.get(c) == null) {
            return c;
        } else {
            return reverseMap.get(c);
        }
    }

    public String reverseString(String s) {
        // Output length always equals input length; characters are converted per UTF-16 unit, and
        // a null string throws on s.length().
        char[] c = new char[s.length()];
        for (int i = 0; i < s.length(); i++) {
            c[i] = reverseChar(s.charAt(i));
        }
        return new String(c);
    }

    public Character forwardChar(char c) {
        if (forwardMap.get(c) == null) {
            return c;
        } else {
            return forwardMap.get(c);
        }
    }

    public String forwardString(String s) {
        // Same per-unit conversion as reverseString, but through forwardMap.
        char[] c = new char[s.length()];
        for (int i = 0; i < s.length(); i++) {
            c[i] = forwardChar(s.charAt(i));
        }
        return new String(c);
    }
}
