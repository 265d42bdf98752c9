// Stand-in for the Chartboost SDK's CBImpressionActivity (not served): the activity its adapter looks for in the manifest.
package com.chartboost.sdk;

import android.app.Activity;

public class CBImpressionActivity extends Activity {
}
