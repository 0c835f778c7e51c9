/*
 * Runnable that asks AdManager to cache ads of one type; tag appears only in the debug log line,
 * and exceptions from cacheAd are logged instead of reaching the running thread.
 */
package com.elvovik.sdk.nads;

import com.fineboost.utils.DLog;

class CacheAdTask implements Runnable {
    final AdManager adManager;
    final String type;
    final String tag;

    CacheAdTask(AdManager adManager, String type, String tag) {
        this.adManager = adManager;
        this.type = type;
        this.tag = tag;
    }

    public void run() {
        try {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdManager_[cache]_BaseAgent.HANDLER_type: " + this.type + "_tag: " + this.tag);
            }

            this.adManager.cacheAd(this.type);
        } catch (Exception e) {
            DLog.e(e);
        }

    }
}
