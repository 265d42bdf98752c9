// Stand-in for the AdColony SDK (an ad service, not run here): AdColonyReward.
package com.adcolony.sdk;

public class AdColonyReward {
    public int getRewardAmount() {
        return 1;
    }
}
