// Stand-in for the AdColony SDK (not served), under the obfuscated names the adapter calls: AdColonyReward.
package com.adcolony.sdk;

public class v {
    /** getRewardAmount */
    public int a() {
        return 1;
    }
}
