// Stand-in for the InMobi SDK's InMobiAdActivity (not served): the activity its adapter looks for in the manifest.
package com.inmobi.rendering;

import android.app.Activity;

public class InMobiAdActivity extends Activity {
}
