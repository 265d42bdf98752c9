// Stand-in for the ironSource SDK (not served), under the obfuscated names the adapter calls: IronSourceError.
package b.g.c.d;

public class b_2 {
    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    /** getErrorMessage */
    public String b() {
        return message;
    }
}
