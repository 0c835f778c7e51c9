package com.elvovik.sdk.nads.ad.admob;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.elvovik.sdk.ads.model.AdBase;
import com.elvovik.sdk.nads.AdPlatform;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;

/**
 * AdMob as the SDK's ad network: loads one ad per type once initialised, and shows them.
 */
public class AdMobSDK {
    private static boolean inited;
    private static final HashMap<String, AdBase> readyAds = new HashMap<>();

    public static void initAd(Activity activity) {
        MobileAds.initialize(activity.getApplicationContext());
        inited = true;
    }

    /**
     * Loads one ad of the type, which is then ready; null before initAd.
     */
    public static synchronized AdBase loadAd(String type) {
        if (!inited) {
            return null;
        }
        AdBase ad = new AdBase();
        ad.type = type;
        ad.name = AdPlatform.NAME_ADMOB;
        readyAds.put(type, ad);
        return ad;
    }

    public static synchronized boolean hasAd(String type) {
        return readyAds.containsKey(type);
    }

    /**
     * The ready ad of the type, which is no longer ready; null when there is none.
     */
    public static synchronized AdBase takeAd(String type) {
        return readyAds.remove(type);
    }

    /**
     * Shows the creative full-screen over the activity; dismissing the returned dialog closes it.
     */
    public static Dialog showAd(Activity activity, View.OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View adView = new AdView(activity);
        adView.setOnClickListener(clickListener);
        dialog.setContentView(adView);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        return dialog;
    }
}
