// Stand-in for the ironSource SDK (not served), under the obfuscated names the adapter calls: RewardedVideoListener.
package b.g.c.f;

import b.g.c.d.b_2;
import b.g.c.e.k;

public interface N {
    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAvailabilityChanged(boolean available);

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdEnded();

    void onRewardedVideoAdRewarded(k placement);

    void onRewardedVideoAdShowFailed(b_2 error);

    void onRewardedVideoAdClicked(k placement);
}
