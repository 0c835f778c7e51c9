/*
 * Runnable that shows a banner at the given position through the BannerManager singleton when run;
 * it is the variant without a ratio, alongside ShowBannerRatioTask.
 */
package com.elvovik.sdk.nads;

import android.app.Activity;

import com.elvovik.sdk.nads.manager.BannerManager;

class ShowBannerTask implements Runnable {
    final AdManager adManager;
    final Activity activity;
    final int pos;

    ShowBannerTask(AdManager adManager, Activity activity, int pos) {
        this.adManager = adManager;
        this.activity = activity;
        this.pos = pos;
    }

    public void run() {
        BannerManager.getInstance().showBanner(this.activity, this.pos);
    }
}
