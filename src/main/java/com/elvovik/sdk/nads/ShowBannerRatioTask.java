/*
 * Runnable that shows a banner through the BannerManager singleton at the given position and size
 * ratio, deferring the call until run, for example when posted to a handler.
 */
package com.elvovik.sdk.nads;

import android.app.Activity;

import com.elvovik.sdk.nads.manager.BannerManager;

class ShowBannerRatioTask implements Runnable {
    final AdManager adManager;
    final Activity activity;
    final int pos;
    final float ratio;

    ShowBannerRatioTask(AdManager adManager, Activity activity, int pos, float ratio) {
        this.adManager = adManager;
        this.activity = activity;
        this.pos = pos;
        this.ratio = ratio;
    }

    public void run() {
        BannerManager.getInstance().showBanner(this.activity, this.pos, this.ratio);
    }
}
