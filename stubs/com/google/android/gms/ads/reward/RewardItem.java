// Stand-in for Google Mobile Ads (play-services-ads, not served here): RewardItem.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
