// Stand-in for the AppLovin SDK (not served), under the obfuscated names the adapter calls: AppLovinAdLoadListener.
package b.b.d;

public interface d_2 {
    void adReceived(a_2 ad);

    void failedToReceiveAd(int errorCode);
}
