// Stand-in for the AppLovin SDK (not served), under the obfuscated names the adapter calls: AppLovinAdService. loadNextAdForZoneId answers adReceived with a new ad.
package b.b.d;

import android.os.Handler;
import android.os.Looper;

public class f_2 {
    /** loadNextAdForZoneId */
    public void a(String zoneId, d_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.adReceived(new a_2()));
    }
}
