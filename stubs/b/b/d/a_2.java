// Stand-in for the AppLovin SDK (not served), under the obfuscated names the adapter calls: AppLovinAd.
package b.b.d;

public class a_2 {
    private static long nextId = 1;
    private final long id = nextId++;

    /** getAdIdNumber */
    public long b() {
        return id;
    }
}
