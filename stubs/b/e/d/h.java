// Stand-in for the InMobi SDK (not served), under the obfuscated names the adapter calls: InMobiSdk.
package b.e.d;

import android.content.Context;

import org.json.JSONObject;

public class h {
    /** LogLevel */
    public enum a_2 {
        NONE,
        ERROR,
        DEBUG
    }

    /** setLogLevel */
    public static void a(a_2 level) {
    }

    /** init */
    public static void a(Context context, String accountId) {
    }

    /** init with GDPR consent */
    public static void a(Context context, String accountId, JSONObject consent) {
    }
}
