package com.elvovik.sdk.nads.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvovik.sdk.nads.ad.admob.AdMobSDK;
import com.google.android.gms.ads.AdView;

/**
 * Puts the loaded banner over the activity's content at a gravity, and takes it away.
 */
public class BannerManager {
    private static BannerManager instance;
    private View bannerView;

    public static BannerManager getInstance() {
        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }

    public void showBanner(Activity activity, int pos) {
        showBanner(activity, pos, 1f);
    }

    /**
     * Shows a banner 50dp high times ratio, full width, at gravity pos; nothing when no banner is
     * loaded.
     */
    public void showBanner(Activity activity, int pos, float ratio) {
        removeBanner();
        if (!AdMobSDK.hasAd("banner")) {
            return;
        }
        bannerView = new AdView(activity);
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density * ratio);
        activity.addContentView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, pos));
    }

    public void hideBanner(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeBanner();
            }
        });
    }

    private void removeBanner() {
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }
}
