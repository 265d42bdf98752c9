// Stand-in for the AppLovin SDK (not served), under the obfuscated names the adapter calls: AppLovinAdSize.
package b.b.d;

public class g_2 {
    /** BANNER */
    public static final g_2 a = new g_2();
}
