// Stand-in for the ironSource SDK (not served), under the obfuscated names the adapter calls: Placement.
package b.g.c.e;

public class k {
    public k(String name) {
    }
}
