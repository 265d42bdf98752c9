// Stand-in for the AdColony SDK's AdColonyInterstitialActivity (not served): the activity its adapter looks for in the manifest.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColonyInterstitialActivity extends Activity {
}
