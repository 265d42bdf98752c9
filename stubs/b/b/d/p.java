// Stand-in for the AppLovin SDK (not served), under the obfuscated names the adapter calls: AppLovinPrivacySettings.
package b.b.d;

import android.content.Context;

public class p {
    /** setHasUserConsent */
    public static void a(boolean hasUserConsent, Context context) {
    }

    /** setIsAgeRestrictedUser */
    public static void b(boolean isAgeRestrictedUser, Context context) {
    }
}
