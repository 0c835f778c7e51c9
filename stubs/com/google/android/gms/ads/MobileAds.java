package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads (an ad service: its library comes only as AARs and needs
 * Google's ad servers). initialize only logs that it ran.
 */
public class MobileAds {
    public static void initialize(Context context) {
        Log.i("MobileAds", "initialize " + context.getPackageName());
    }
}
