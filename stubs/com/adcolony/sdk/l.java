// Stand-in for the AdColony SDK (not served), under the obfuscated names the adapter calls: AdColonyAdOptions.
package com.adcolony.sdk;

public class l {
    /** enableConfirmationDialog */
    public l a(boolean enable) {
        return this;
    }

    /** enableResultsDialog */
    public l b(boolean enable) {
        return this;
    }
}
