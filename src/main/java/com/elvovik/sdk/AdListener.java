package com.elvovik.sdk;

import com.elvovik.sdk.ads.model.AdBase;

/**
 * Ad callbacks of the SDK. Every callback does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoadSucceeded(AdBase ad) {
    }

    public void onAdNoFound(AdBase ad) {
    }

    public void onAdError(AdBase ad, String adType, Exception e) {
    }

    public void onRewarded(AdBase ad) {
    }

    public void onAdShow(AdBase ad) {
    }

    public void onAdClosed(AdBase ad) {
    }

    public void onAdClicked(AdBase ad) {
    }
}
