/*
 * Declares the contract shared by the dispatching manager and its platform backends. Requests
 * return a boolean. Activity lifecycle events are forwarded as void calls. Three callbacks carry
 * results back, each paired with the key of its request.
 */
package com.unity3d.player;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface AddtionBase {
    boolean initSDK(String key);
    boolean closeSDK();
    String getVersion();
    boolean login(String key);
    boolean loginOut();
    boolean sumitScore(String key,int score);
    boolean exit();
    boolean share(String key);
    boolean moreGame();
    boolean book(String key,String value);
    boolean bookAdJuest(String key);

    boolean showBanner();
    boolean hideBanner();
    boolean canShowBanner();
    boolean showInterstitial(String page);
    boolean hideInterstitial(String page);
    boolean canShowInterstitial(String page);
    boolean showVideo(String key);
    boolean canShowVideo(String key);

    boolean pay(String key);
    boolean updateGame();

    void onStart();
    void onResume();
    void onPause();
    void onDestroy();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onNewIntent(Intent intent);
    void onRestart();
    void onStop();
    void onBackPressed();
    void onConfigurationChanged(Configuration newConfig);
    void onRestoreInstanceState(Bundle savedInstanceState);
    void onSaveInstanceState(Bundle outState);

    /**
     * Each callback pairs a result with the key string given to the matching request, so the
     * receiver can tell which request finished. In the shown backend, each callback forwards to
     * the manager singleton.
     */
    void videoCallBack(SDKResult videoResult,String key);
    void payCallBack(PayResult payResult,String key);
    void shareCallBack(SDKResult shareResult,String key);
}
