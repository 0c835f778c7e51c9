/*
 * Timer task that marks AdManager's configuration as loaded, then requests caching for banner,
 * interstitial, video, native and offerwall ads in that order, calling isConfigurationBidding
 * right after the interstitial and video requests.
 */
package com.elvovik.sdk.nads;

import java.util.TimerTask;

class ConfigLoadTask extends TimerTask {
    final AdManager adManager;

    ConfigLoadTask(AdManager adManager) {
        this.adManager = adManager;
    }

    public void run() {
        adManager.configLoaded = true;
        adManager.cache("banner", "initDataConfig");
        adManager.cache("interstitial", "initDataConfig");
        adManager.isConfigurationBidding("interstitial");
        adManager.cache("video", "initDataConfig");
        adManager.isConfigurationBidding("video");
        adManager.cache("native", "initDataConfig");
        adManager.cache("offerwall", "initDataConfig");
    }
}
