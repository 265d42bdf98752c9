// Stand-in for the AppLovin SDK (not served), under the obfuscated names the adapter calls: AppLovinAdVideoPlaybackListener.
package b.b.d;

public interface j {
    void videoPlaybackBegan(a_2 ad);

    void videoPlaybackEnded(a_2 ad, double percentViewed, boolean fullyWatched);
}
