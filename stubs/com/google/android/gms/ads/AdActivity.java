package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Stand-in for Google Mobile Ads' ad activity (see MobileAds): only its presence on the class
 * path matters, as the ad SDK detects AdMob by this class.
 */
public class AdActivity extends Activity {
}
