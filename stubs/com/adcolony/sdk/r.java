// Stand-in for the AdColony SDK (not served), under the obfuscated names the adapter calls: AdColonyInterstitialListener.
package com.adcolony.sdk;

public abstract class r {
    public abstract void onRequestFilled(q ad);

    public void onRequestNotFilled(x zone) {
    }

    public void onOpened(q ad) {
    }

    public void onClosed(q ad) {
    }

    public void onClicked(q ad) {
    }

    public void onLeftApplication(q ad) {
    }

    public void onExpiring(q ad) {
    }

    public void onAudioStarted(q ad) {
    }

    public void onAudioStopped(q ad) {
    }

    public void onIAPEvent(q ad, String productId, int engagementType) {
    }
}
