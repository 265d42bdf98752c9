// Stand-in for the AdColony SDK (not served), under the obfuscated names the adapter calls: AdColonyAppOptions.
package com.adcolony.sdk;

public class m {
    /** setGDPRRequired */
    public m a(boolean required) {
        return this;
    }

    /** setAppVersion */
    public m b(String version) {
        return this;
    }

    /** setGDPRConsentString */
    public m c(String consent) {
        return this;
    }

    /** setUserID */
    public m e(String userId) {
        return this;
    }
}
