// Stand-in for the InMobi SDK's InMobiAdActivity (an ad service, not run here): the activity its adapter looks for in the manifest.
package com.inmobi.rendering;

import android.app.Activity;

public class InMobiAdActivity extends Activity {
}
