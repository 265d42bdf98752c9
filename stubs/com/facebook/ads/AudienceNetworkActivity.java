// Stand-in for the Facebook Audience Network SDK's AudienceNetworkActivity (an ad service, not run here): the activity its adapter looks for in the manifest.
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
