// Stand-in for the AppLovin SDK (not served), under the obfuscated names the adapter calls: AppLovinInterstitialAdDialog. showAndRender plays the ad: displayed,
// playback began, the user's click, playback ended, hidden.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import b.b.d.a_2;
import b.b.d.b_2;
import b.b.d.c_2;
import b.b.d.j;

public class f_2 {
    private b_2 clickListener;
    private c_2 displayListener;
    private j playbackListener;

    /** setAdClickListener */
    public void a(b_2 listener) {
        clickListener = listener;
    }

    /** setAdDisplayListener */
    public void a(c_2 listener) {
        displayListener = listener;
    }

    /** setAdVideoPlaybackListener */
    public void a(j listener) {
        playbackListener = listener;
    }

    /** showAndRender */
    public void a(a_2 ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            displayListener.adDisplayed(ad);
            playbackListener.videoPlaybackBegan(ad);
            clickListener.adClicked(ad);
            playbackListener.videoPlaybackEnded(ad, 100, true);
            displayListener.adHidden(ad);
        });
    }
}
