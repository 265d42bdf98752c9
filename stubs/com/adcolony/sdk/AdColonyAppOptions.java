// Stand-in for the AdColony SDK (an ad service, not run here): AdColonyAppOptions.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    public AdColonyAppOptions setGDPRRequired(boolean required) {
        return this;
    }

    public AdColonyAppOptions setAppVersion(String version) {
        return this;
    }

    public AdColonyAppOptions setGDPRConsentString(String consent) {
        return this;
    }

    public AdColonyAppOptions setUserID(String userId) {
        return this;
    }
}
