// Stand-in for the AdColony SDK (not served), under the obfuscated names the adapter calls: AdColonyZone.
package com.adcolony.sdk;

public class x {
    private final String zoneId;

    x(String zoneId) {
        this.zoneId = zoneId;
    }

    /** getZoneID */
    public String c() {
        return zoneId;
    }
}
