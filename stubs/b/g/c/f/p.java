// Stand-in for the ironSource SDK (not served), under the obfuscated names the adapter calls: InterstitialListener.
package b.g.c.f;

import b.g.c.d.b_2;

public interface p {
    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(b_2 error);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();

    void onInterstitialAdShowSucceeded();

    void onInterstitialAdShowFailed(b_2 error);

    void onInterstitialAdClicked();
}
