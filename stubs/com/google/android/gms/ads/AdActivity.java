// Stand-in for the Google Mobile Ads SDK's AdActivity (not served): the activity its adapter looks for in the manifest.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
