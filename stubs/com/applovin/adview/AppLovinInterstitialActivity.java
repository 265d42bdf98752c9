// Stand-in for the AppLovin SDK's AppLovinInterstitialActivity (an ad service, not run here): the activity its adapter looks for in the manifest.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinInterstitialActivity extends Activity {
}
