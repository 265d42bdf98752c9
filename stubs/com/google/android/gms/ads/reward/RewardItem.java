// Stand-in for Google Mobile Ads (play-services-ads, an ad service, not run here): RewardItem.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
