/*
 * Static entry points the game calls for ads, consent and exit. Most of them pass the call to the
 * AdManager or BannerManager singleton. The has-checks ask AdMobSDK directly, showExit builds its
 * own dialog and exit finishes the activity itself. The listeners set here live in AdManager and
 * receive every later ad and consent event. AdMobSDK.loadAd yields nothing until initAd has run,
 * so ads cached by onLoadAds appear only once AdMob has started.
 */
package com.elvovik.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elvovik.sdk.nads.AdManager;
import com.elvovik.sdk.nads.ad.admob.AdMobSDK;
import com.elvovik.sdk.nads.manager.BannerManager;
import com.fineboost.utils.DLog;

/**
 * Entry point of the ad SDK. Each call hands on to AdManager or BannerManager.
 */
public class SDKAgent {

    public static void setDebug(boolean debug) {
        DLog.setDebug(debug);
    }

    public static void setAdListener(AdListener listener) {
        AdManager.getInstance().adListener = listener;
    }

    public static void setGDPRListener(GDPRListener listener) {
        AdManager.getInstance().gdprListener = listener;
    }

    public static void onCreate(Activity activity, InitCallback callback) {
        AdManager.getInstance().onCreate(activity, callback);
    }

    /**
     * The activity argument is not used; config loading and caching run on a timer thread.
     */
    public static void onLoadAds(Activity activity) {
        AdManager.getInstance().loadAds();
    }

    /**
     * Asks whether to leave the game: "Exit" calls listener.onExit(), "No" calls listener.onNo().
     */
    public static void showExit(Activity activity, final ExitListener listener) {
        // The dialog keeps its default cancelable setting, so leaving it with Back calls neither
        // onExit nor onNo.
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNo();
                    }
                })
                .show();
    }

    public static void exit(Activity activity) {
        activity.finish();
    }

    public static void showBanner(Activity activity, int pos) {
        AdManager.getInstance().showBanner(activity, pos);
    }

    public static void hideBanner(Activity activity) {
        BannerManager.getInstance().hideBanner(activity);
    }

    public static void showInterstitial(String page) {
        AdManager.getInstance().showAd("interstitial", page);
    }

    public static boolean hasInterstitial(String page) {
        // Readiness is kept per type only, so page does not change the answer.
        return AdMobSDK.hasAd("interstitial");
    }

    public static void hideInterstitial(Activity activity) {
        // Dismisses only when the ad on screen is an interstitial; a video that is showing stays.
        AdManager.getInstance().hideInterstitial();
    }

    public static void showVideo(String page) {
        // When a video closes, onRewarded is reported before onAdClosed.
        AdManager.getInstance().showAd("video", page);
    }

    public static boolean hasVideo(String page) {
        return AdMobSDK.hasAd("video");
    }

    public static void onResume(Activity activity) {
        // Full-screen ads are shown over the activity set here.
        AdManager.getInstance().activity = activity;
    }

    public static void onPause(Activity activity) {
        if (DLog.isDebug()) {
            DLog.d("SDKAgent onPause: " + activity);
        }
    }

    public static void onDestroy(Activity activity) {
        AdManager.getInstance().onDestroy(activity);
    }
}
