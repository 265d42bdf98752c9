// Stand-in for the Unity Ads SDK (not served), under the obfuscated names the adapter calls: IUnityAdsListener.
package b.l.a;

public interface a_2 {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, d_2.a_2 result);

    void onUnityAdsError(d_2.c_2 error, String message);
}
