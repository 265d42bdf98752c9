// Stand-in for the ironSource SDK's OpenUrlActivity (not served): the activity its adapter looks for in the manifest.
package com.ironsource.sdk.controller;

import android.app.Activity;

public class OpenUrlActivity extends Activity {
}
