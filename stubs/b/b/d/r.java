// Stand-in for the AppLovin SDK (not served), under the obfuscated names the adapter calls: AppLovinSdkSettings.
package b.b.d;

public class r {
    /** setVerboseLogging */
    public void b(boolean verbose) {
    }
}
