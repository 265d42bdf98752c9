// Stand-in for the AppLovin SDK (not served), under the obfuscated names the adapter calls: AppLovinAdClickListener.
package b.b.d;

public interface b_2 {
    void adClicked(a_2 ad);
}
