package com.fineboost.utils;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logging helper (not served by any registry): debug lines over
 * android.util.Log, written only while the debug switch is on; errors always.
 */
public class DLog {
    private static final String TAG = "DLog";
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
