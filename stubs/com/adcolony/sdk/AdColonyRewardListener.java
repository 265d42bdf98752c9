// Stand-in for the AdColony SDK (an ad service, not run here): AdColonyRewardListener.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
