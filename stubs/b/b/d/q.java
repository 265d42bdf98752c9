// Stand-in for the AppLovin SDK (not served), under the obfuscated names the adapter calls: AppLovinSdk.
package b.b.d;

import android.content.Context;

public class q {
    private final f_2 adService = new f_2();

    /** getInstance */
    public static q a(String sdkKey, r settings, Context context) {
        return new q();
    }

    /** initializeSdk */
    public void b(String sdkKey, r settings, Context context) {
    }

    /** getAdService */
    public f_2 a() {
        return adService;
    }
}
