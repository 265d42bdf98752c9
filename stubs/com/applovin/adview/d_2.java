// Stand-in for the AppLovin SDK (not served), under the obfuscated names the adapter calls: AppLovinIncentivizedInterstitial. preload answers adReceived; show
// plays the video: displayed, playback began, the user's click, playback ended, reward verified, hidden.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import b.b.d.a_2;
import b.b.d.c_2;
import b.b.d.e_2;
import b.b.d.j;
import b.b.d.q;

public class d_2 {
    private a_2 ad;

    /** create */
    public static d_2 a(String zoneId, q sdk) {
        return new d_2();
    }

    /** isAdReadyToDisplay */
    public boolean a() {
        return ad != null;
    }

    /** preload */
    public void a(b.b.d.d_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = new a_2();
            listener.adReceived(ad);
        });
    }

    /** show */
    public void a(Context context, e_2 rewardListener, j playbackListener, c_2 displayListener, b.b.d.b_2 clickListener) {
        final a_2 shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            displayListener.adDisplayed(shown);
            playbackListener.videoPlaybackBegan(shown);
            clickListener.adClicked(shown);
            playbackListener.videoPlaybackEnded(shown, 100, true);
            rewardListener.userRewardVerified(shown, new HashMap<>());
            displayListener.adHidden(shown);
        });
    }
}
