/*
 * Runnable that starts the AdMob SDK for the given activity when run; adManager is stored but not
 * read in run.
 */
package com.elvovik.sdk.nads;

import android.app.Activity;

import com.elvovik.sdk.nads.ad.admob.AdMobSDK;

class AdMobInitRunnable implements Runnable {
    final AdManager adManager;
    final Activity activity;

    AdMobInitRunnable(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    public void run() {
        AdMobSDK.initAd(activity);
    }
}
