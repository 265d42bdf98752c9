// Stand-in for the Unity Ads SDK's AdUnitActivity (not served): the activity its adapter looks for in the manifest.
package com.unity3d.ads.adunit;

import android.app.Activity;

public class AdUnitActivity extends Activity {
}
