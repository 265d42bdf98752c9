// Stand-in for the AppLovin SDK (not served), under the obfuscated names the adapter calls: AppLovinInterstitialAd.
package com.applovin.adview;

import android.content.Context;

import b.b.d.q;

public class e_2 {
    /** create */
    public static f_2 a(q sdk, Context context) {
        return new f_2();
    }
}
