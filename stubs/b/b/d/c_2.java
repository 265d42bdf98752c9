// Stand-in for the AppLovin SDK (not served), under the obfuscated names the adapter calls: AppLovinAdDisplayListener.
package b.b.d;

public interface c_2 {
    void adDisplayed(a_2 ad);

    void adHidden(a_2 ad);
}
