package com.elvovik.sdk.nads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elvovik.sdk.AdListener;
import com.elvovik.sdk.GDPRListener;
import com.elvovik.sdk.InitCallback;
import com.elvovik.sdk.ads.model.AdBase;
import com.elvovik.sdk.nads.ad.admob.AdMobSDK;
import com.elvovik.sdk.nads.listener.TimeCallBack;
import com.elvovik.sdk.nads.manager.BannerManager;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.fineboost.utils.http.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

/**
 * The ad SDK's core: start, consent, config loading, caching and showing of full-screen ads.
 */
public class AdManager {
    private static AdManager instance;

    /** Listeners set through SDKAgent; an unset ad listener handles nothing. */
    public AdListener adListener = new AdListener() {
    };
    public GDPRListener gdprListener;
    /** The current activity, over which full-screen ads are shown. */
    public Activity activity;

    /** Entries of the birthday pickers; picker value N shows entry N-1. */
    ArrayList<String> yearList = new ArrayList<>();
    ArrayList<String> monthList = new ArrayList<>();
    TextView birthdayView;
    public int userAge;
    /** Whether the user answered the consent dialog in this run. */
    boolean gdprAnswered;

    volatile boolean configLoaded;
    private AdBase shownAd;
    private Dialog shownDialog;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private AdManager() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int year = thisYear - 94; year <= thisYear; year++) {
            yearList.add("" + year);
        }
        // The pickers' "not selected" entries: year value 96, month value 6.
        yearList.add(95, "----");
        for (int month = 1; month <= 12; month++) {
            monthList.add("" + month);
        }
        monthList.add(5, "--");
    }

    /**
     * The value of the manifest's application <meta-data> under key, null when absent.
     */
    public String getAppMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (Exception e) {
            DLog.e(e);
        }
        return null;
    }

    public void onCreate(Activity activity, InitCallback callback) {
        callback.onStart();
        AppStart.mApp = activity.getApplication();
        this.activity = activity;
        if (!gdprAnswered) {
            showConsent(activity);
        }
        if (AdPlatform.isPlatformSdkIn(AdPlatform.NAME_ADMOB)) {
            activity.runOnUiThread(new AdMobInitRunnable(this, activity));
        }
        callback.onEnd();
    }

    /**
     * Hides the banner; the activity is no longer the one ads are shown over.
     */
    public void onDestroy(Activity activity) {
        BannerManager.getInstance().hideBanner(activity);
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /**
     * Runs ConfigLoadTask on a timer thread: the configuration counts as loaded, then every ad
     * type is cached.
     */
    public void loadAds() {
        new Timer(true).schedule(new ConfigLoadTask(this), 0);
    }

    /**
     * Once the configuration is loaded, loads an ad of the type on the main thread.
     */
    public void cache(String type, String tag) {
        if (configLoaded) {
            new Handler(Looper.getMainLooper()).post(new CacheAdTask(this, type, tag));
        } else if (DLog.isDebug()) {
            DLog.d("NGAds_AdManager_[cache]_config not loaded_type: " + type + "_tag: " + tag);
        }
    }

    void cacheAd(String type) {
        AdBase ad = AdMobSDK.loadAd(type);
        if (ad != null) {
            adListener.onAdLoadSucceeded(ad);
        }
    }

    /**
     * Whether bidding is set up for the type, that is whether the fbidding platform is in.
     */
    public boolean isConfigurationBidding(String type) {
        boolean bidding = AdPlatform.isPlatformSdkIn(AdPlatform.NAME_FBIDDING);
        if (DLog.isDebug()) {
            DLog.d("NGAds_AdManager_isConfigurationBidding_type: " + type + "_bidding: " + bidding);
        }
        return bidding;
    }

    public void showBanner(Activity activity, int pos) {
        activity.runOnUiThread(new ShowBannerTask(this, activity, pos));
    }

    public void showBanner(Activity activity, int pos, float ratio) {
        activity.runOnUiThread(new ShowBannerRatioTask(this, activity, pos, ratio));
    }

    /**
     * Shows the ready ad of the type full-screen over the current activity, on the main thread.
     * Closing it rewards a video, reports the close and caches the type again.
     */
    public void showAd(final String type, String page) {
        final AdBase ad = AdMobSDK.takeAd(type);
        if (ad == null) {
            adListener.onAdNoFound(null);
            return;
        }
        ad.page = page;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    shownDialog = AdMobSDK.showAd(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adListener.onAdClicked(ad);
                        }
                    }, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            shownAd = null;
                            if ("video".equals(type)) {
                                adListener.onRewarded(ad);
                            }
                            adListener.onAdClosed(ad);
                            new Handler(Looper.getMainLooper()).post(new RecacheAdTask(AdManager.this, type, "onAdClosed"));
                        }
                    });
                    shownAd = ad;
                    adListener.onAdShow(ad);
                } catch (Exception e) {
                    adListener.onAdError(ad, type, e);
                }
            }
        });
    }

    public void hideInterstitial() {
        if (shownAd != null && "interstitial".equals(shownAd.type)) {
            shownDialog.dismiss();
        }
    }

    /**
     * Consent dialog: a birthday field that opens the year/month pickers, Save (enabled once a
     * birthday is confirmed) calls GDPRListener.agree(), Decline calls disagree().
     */
    private void showConsent(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        TextView text = new TextView(activity);
        text.setText("We use your data to show you ads. Please enter your birthday.");
        birthdayView = new TextView(activity);
        birthdayView.setHint("Birthday");
        final Button btnSave = new Button(activity);
        btnSave.setText("Save");
        btnSave.setEnabled(false);
        Button btnDecline = new Button(activity);
        btnDecline.setText("Decline");
        birthdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBirthdayPicker(activity, btnSave);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answerConsent(dialog, true);
            }
        });
        btnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answerConsent(dialog, false);
            }
        });
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text);
        layout.addView(birthdayView);
        layout.addView(btnSave);
        layout.addView(btnDecline);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void answerConsent(Dialog dialog, boolean agree) {
        gdprAnswered = true;
        dialog.dismiss();
        if (gdprListener != null) {
            if (agree) {
                gdprListener.agree();
            } else {
                gdprListener.disagree();
            }
        }
    }

    private void showBirthdayPicker(Activity activity, Button btnSave) {
        Dialog dialog = new Dialog(activity);
        NumberPicker yearPicker = newPicker(activity, yearList, 96);
        NumberPicker monthPicker = newPicker(activity, monthList, 6);
        Button btnConfirm = new Button(activity);
        btnConfirm.setText("OK");
        btnConfirm.setOnClickListener(new BirthdayPickerConfirmListener(this, yearPicker, monthPicker, activity, btnSave, dialog));
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(yearPicker);
        layout.addView(monthPicker);
        layout.addView(btnConfirm);
        dialog.setContentView(layout);
        dialog.show();
    }

    private static NumberPicker newPicker(Context context, ArrayList<String> entries, int notSelected) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(1);
        picker.setMaxValue(entries.size());
        picker.setDisplayedValues(entries.toArray(new String[0]));
        picker.setValue(notSelected);
        return picker;
    }

    /**
     * The birthday as the field shows it, for example "1990-5".
     */
    static String getTimeOfYMD(int year, int month) {
        return year + "-" + month;
    }

    /**
     * Parses "y-M-d", for example "1990-5-13"; null when it does not parse.
     */
    static Date converToDate(String ymd) {
        try {
            return new SimpleDateFormat("y-M-d").parse(ymd);
        } catch (Exception e) {
            DLog.e(e);
            return null;
        }
    }

    /**
     * Whole years from the birth date up to today.
     */
    static int getAgeFromBirthTime(Date birth) {
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * Asks the server time at the manifest's SERVER_TIME_URL; the answer comes to callBack on a
     * background thread.
     */
    public void getTime(TimeCallBack callBack) {
        new Request(getAppMetaData(AppStart.mApp, "SERVER_TIME_URL")).send(new TimeResponseCallback(this, callBack));
    }
}
