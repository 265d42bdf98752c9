// Stand-in for the ironSource SDK's ControllerActivity (not served): the activity its adapter looks for in the manifest.
package com.ironsource.sdk.controller;

import android.app.Activity;

public class ControllerActivity extends Activity {
}
