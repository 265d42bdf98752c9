// Stand-in for the AppLovin SDK (not served), under the obfuscated names the adapter calls: AppLovinAdView. loadNextAd answers adReceived; a click on the view answers adClicked.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import b.b.d.a_2;
import b.b.d.c_2;
import b.b.d.d_2;
import b.b.d.g_2;
import b.b.d.q;

public class b_2 extends FrameLayout {
    private d_2 loadListener;
    private b.b.d.b_2 clickListener;
    private c_2 displayListener;
    private a_2 ad;

    public b_2(q sdk, g_2 size, Context context) {
        super(context);
        setOnClickListener(v -> {
            if (clickListener != null && ad != null) {
                clickListener.adClicked(ad);
            }
        });
    }

    public void setAdLoadListener(d_2 listener) {
        loadListener = listener;
    }

    public void setAdClickListener(b.b.d.b_2 listener) {
        clickListener = listener;
    }

    public void setAdDisplayListener(c_2 listener) {
        displayListener = listener;
    }

    /** loadNextAd */
    public void c() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = new a_2();
            if (loadListener != null) {
                loadListener.adReceived(ad);
            }
            if (displayListener != null) {
                displayListener.adDisplayed(ad);
            }
        });
    }

    /** destroy */
    public void b() {
        loadListener = null;
        clickListener = null;
        displayListener = null;
    }
}
