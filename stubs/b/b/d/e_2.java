// Stand-in for the AppLovin SDK (not served), under the obfuscated names the adapter calls: AppLovinAdRewardListener.
package b.b.d;

import java.util.Map;

public interface e_2 {
    void userRewardVerified(a_2 ad, Map map);

    void userOverQuota(a_2 ad, Map map);

    void userRewardRejected(a_2 ad, Map map);

    void validationRequestFailed(a_2 ad, int errorCode);

    void userDeclinedToViewAd(a_2 ad);
}
