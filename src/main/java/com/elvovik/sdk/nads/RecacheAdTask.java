package com.elvovik.sdk.nads;

import com.fineboost.utils.DLog;

class RecacheAdTask implements Runnable {
    final AdManager adManager;
    final String type;
    final String tag;

    RecacheAdTask(AdManager adManager, String type, String tag) {
        this.adManager = adManager;
        this.type = type;
        this.tag = tag;
    }

    /**
     * Same as CacheAdTask. Exceptions from cacheAd are logged and do not propagate to the thread
     * running this task.
     */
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
