// Stand-in for Google Play Services' AdvertisingIdClient (not served); the AdColony adapter only looks the class up.
package com.google.android.gms.ads.identifier;

public class AdvertisingIdClient {
}
