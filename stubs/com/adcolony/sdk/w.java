// Stand-in for the AdColony SDK (not served), under the obfuscated names the adapter calls: AdColonyRewardListener.
package com.adcolony.sdk;

public interface w {
    void onReward(v reward);
}
