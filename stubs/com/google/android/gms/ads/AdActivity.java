// Stand-in for the Google Mobile Ads SDK's AdActivity (an ad service, not run here): the activity its adapter looks for in the manifest.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
