/*
 * Connects the game to the SDKAgent ad SDK, Adjust and Umeng game tracking, behind the AddtionBase
 * calls that AddtionManager makes. initSDK must run first. It registers the ad and GDPR listeners,
 * then starts SDKAgent on the manager's main activity and loads ads once startup ends. For
 * rewarded video, showVideo stores the caller's key in mVideoKey, and the ad listener reports a
 * result with that key through videoCallBack, which forwards it to AddtionManager and clears the
 * key. Login, score, share and pay only log and return fixed results, and resume, pause and
 * destroy are passed on to SDKAgent.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.elvovik.sdk.AdListener;
import com.elvovik.sdk.ExitListener;
import com.elvovik.sdk.GDPRListener;
import com.elvovik.sdk.InitCallback;
import com.elvovik.sdk.SDKAgent;
import com.elvovik.sdk.ads.model.AdBase;
import com.umeng.analytics.game.UMGameAgent;

public class AddtionQxplay implements AddtionBase{
    /**
     * Prefixes joined onto Log.d tags; the tag is usually this prefix plus a method name, and the
     * detail goes in the second argument.
     */
    public static String AddtionQxplayBackKey = "AddtionQxplayBackKey";
    public static String AddtionQxplayStartKey = "AddtionQxplayStartKey";
    /**
     * Key of the rewarded video awaiting a result; "" means none is pending.
     */
    public String mVideoKey = "";
    /**
     * Set to this in initSDK before the listeners are built, and the ad callbacks send their
     * results through it, so it stays null until initSDK runs.
     */
    public AddtionQxplay mAddtion = null;

    @Override
    public boolean initSDK(String key) {
        mAddtion = this;
        Log.d(AddtionQxplayStartKey + "initSDK() key=", key);
        SDKAgent.setDebug(false);
        // Every callback reports with the shared mVideoKey and not with any field of the AdBase,
        // so a result always goes to the key that showVideo stored last.
        SDKAgent.setAdListener(new AdListener() {// 设置广告回调如果不设置，默认不处理
            @Override
            public void onAdLoadSucceeded(AdBase ad) {
                Log.d(AddtionQxplayStartKey + "onAdLoadSucceeded()" ,mVideoKey);
            }

            @Override
            public void onAdNoFound(AdBase ad) {
                Log.d(AddtionQxplayStartKey + "onAdNoFound() page" ,mVideoKey);
                // A missing ad is reported as Cancel, not Error, and videoCallBack then clears the
                // pending key.
                mAddtion.videoCallBack(SDKResult.Cancel,mVideoKey);
            }

            @Override
            public void onAdError(AdBase ad, String adType, Exception e) {
                Log.d(AddtionQxplayStartKey + "onAdError() page" ,mVideoKey);
                // A load or play error reports Error and clears the pending key through
                // videoCallBack.
                mAddtion.videoCallBack(SDKResult.Error,mVideoKey);
            }

            @Override
            public void onRewarded(AdBase ad) {
                super.onRewarded(ad);
                Log.d(AddtionQxplayStartKey + "onRewarded() page" ,mVideoKey);
                // Only a reward yields Succeed. A video closed before its reward reports Cancel
                // from onAdClosed.
                mAddtion.videoCallBack(SDKResult.Succeed,mVideoKey);
            }

            @Override
            public void onAdShow(AdBase ad) {
                super.onAdShow(ad);
                Log.d(AddtionQxplayStartKey + "onAdShow() page" ,mVideoKey);
                // The try block keeps a failure while building or sending the Adjust event from
                // escaping the SDK callback.
                try {
                    // Null fields become "" before they are added as callback parameters.
                    if (ad.type == null) {
                        ad.type = "";
                    }
                    if (ad.page == null) {
                        ad.page = "";
                    }
                    if (ad.name == null) {
                        ad.name = "";
                    }
                    if (ad.adId == null) {
                        ad.adId = "";
                    }
                    AdjustEvent adjustEvent = new AdjustEvent("45o79r");
                    adjustEvent.addCallbackParameter("ad_pid", ad.adId);
                    adjustEvent.addCallbackParameter("ad_adtype", ad.type);
                    adjustEvent.addCallbackParameter("ad_adnet", ad.name);
                    adjustEvent.addCallbackParameter("ad_page", ad.page);
                    adjustEvent.addCallbackParameter("ad_event", "" + 1);
                    // ad_date is whole seconds, for example 12345678 ms becomes 12345.
                    long nowStamp = System.currentTimeMillis() / 1000;
                    adjustEvent.addCallbackParameter("ad_date", "" + (int) nowStamp);
                    // The CPM extras are added only when the ad carries them, so events from
                    // networks without them have no such parameters.
                    if(ad.existExt("fb_encryption_cpm")) {
                        adjustEvent.addCallbackParameter("enc_ecpm", ad.getExt("fb_encryption_cpm"));
                    }
                    if(ad.existExt("ecpm")) {
                        adjustEvent.addCallbackParameter("ecpm", ad.getExt("ecpm"));
                    }
                    Adjust.trackEvent(adjustEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClosed(AdBase ad) {
                super.onAdClosed(ad);
                Log.d(AddtionQxplayStartKey + "onAdClosed() page" ,mVideoKey);
                // A close before any reward reports Cancel. After onRewarded, videoCallBack has
                // already reset the key to "", so the close sends no second result.
                if (!mVideoKey.equals("")) {
                    mAddtion.videoCallBack(SDKResult.Cancel,mVideoKey);
                }
            }

            @Override
            public void onAdClicked(AdBase ad) {
                super.onAdClicked(ad);
                Log.d(AddtionQxplayStartKey + "onAdClicked() page" ,mVideoKey);
            }
        });
        // A GDPR choice is only logged here and changes nothing in this class.
        SDKAgent.setGDPRListener(new GDPRListener() {// 设置GDPR协议回调，如果不设置，默认不处理
            @Override
            public void disagree() {
                Log.d(AddtionQxplayStartKey ,"disagree()");
            }

            @Override
            public void agree() {
                Log.d(AddtionQxplayStartKey ,"agree()");
            }
        });

        // The activity is fetched once and captured, so onLoadAds gets the same activity that
        // SDKAgent.onCreate received.
        final Activity main = AddtionManager.getInstance().getMainActive();
        SDKAgent.onCreate(
                main,// activity
                new InitCallback() {
                    @Override
                    public void onStart() {
                        Log.d(AddtionQxplayStartKey + " SDKAgent.onCreate()" ,"onStart()");
                    }

                    @Override
                    public void onEnd() {
                        Log.d(AddtionQxplayStartKey + " SDKAgent.onCreate()" ,"onEnd()");
                        // Ads are requested only after SDK startup ends.
                        SDKAgent.onLoadAds(main);
                    }
                });
        Log.d(AddtionQxplayBackKey + "initSDK() key result","true");
        // The method returns true as soon as the setup calls are made, before onEnd fires, so true
        // does not mean ads are loaded.
        return true;
    }

    @Override
    public void onStart() {

    }

    @Override
    public boolean closeSDK() {
        Log.d(AddtionQxplayStartKey,"closeSDK()");
        Log.d(AddtionQxplayBackKey + "closeSDK() result","true");
        return true;
    }

    @Override
    public boolean login(String key) {
        Log.d(AddtionQxplayStartKey + "login() key = " ,key);
        Log.d(AddtionQxplayBackKey + "login() sendResult","true");
        return true;
    }

    @Override
    public boolean loginOut() {
        Log.d(AddtionQxplayStartKey,"loginOut()");
        Log.d(AddtionQxplayBackKey + "loginOut() result = ","true");
        return true;
    }

    @Override
    public boolean sumitScore(String type, int score) {
        Log.d(AddtionQxplayStartKey,"sumitScore() key = "+type + "score" + score);
        Log.d(AddtionQxplayBackKey,"sumitScore() result = true");
        return true;
    }

    @Override
    public boolean exit() {
        // Shows SDKAgent's exit prompt. Only the confirm branch calls SDKAgent.exit, and declining
        // leaves the game running. The method returns true at once, before the user answers.
        final Activity activity=AddtionManager.getInstance().getMainActive();
        SDKAgent.showExit(
                activity,
                new ExitListener() {
                    @Override
                    public void onExit() {
                        Log.d(AddtionQxplayStartKey ,"exit() ->onExit()");
                        SDKAgent.exit(activity);
                    }

                    @Override
                    public void onNo() {
                        Log.d(AddtionQxplayStartKey ,"exit() ->onExit()");
                    }
                });
        return true;
    }

    @Override
    public boolean share(String shareKey) {
        Log.d(AddtionQxplayStartKey,"share() shareKey=" + shareKey);
        Log.d(AddtionQxplayBackKey,"share() result = true");
        return true;
    }

    @Override
    public void shareCallBack(SDKResult result, String shareKey) {
        Log.d(AddtionQxplayBackKey,"shareCallBack() SDKResult=" + result + "shareKey" + shareKey);
        // Share results are passed to the manager unchanged.
        AddtionManager.getInstance().shareCallBack(result, shareKey);
    }

    @Override
    public boolean moreGame() {
        Log.d(AddtionQxplayBackKey,"moreGame() result=false");
        return true;
    }

    @Override
    public boolean showBanner() {
        Log.d(AddtionQxplayStartKey,"showBanner()");
        // The banner is placed at the bottom of the main activity.
        SDKAgent.showBanner(AddtionManager.getInstance().getMainActive(), Gravity.BOTTOM);
        Log.d(AddtionQxplayBackKey,"showBanner() result=true");
        return true;
    }

    @Override
    public boolean hideBanner() {
        Log.d(AddtionQxplayStartKey,"hideBanner()");
        SDKAgent.hideBanner(AddtionManager.getInstance().getMainActive());
        Log.d(AddtionQxplayBackKey,"hideBanner() result=true");
        return true;
    }

    @Override
    public boolean showInterstitial(String page) {
        Log.d(AddtionQxplayStartKey,"showInterstitial() page = " + page);
        // The page string is passed to SDKAgent as the interstitial placement.
        SDKAgent.showInterstitial(page);
        Log.d(AddtionQxplayBackKey,"showInterstitial() result=true");
        return true;
    }

    @Override
    public boolean canShowInterstitial(String page) {
        Log.d(AddtionQxplayStartKey,"canShowInterstitial() page = " + page);
        boolean result = SDKAgent.hasInterstitial(page);
        Log.d(AddtionQxplayStartKey,"canShowInterstitial() result = " + result);
        return result;
    }

    @Override
    public boolean hideInterstitial(String page) {
        Log.d(AddtionQxplayStartKey,"hideInterstitial() page = " + page);
        // The page is only logged; the hide always acts on the main activity.
        SDKAgent.hideInterstitial(AddtionManager.getInstance().getMainActive());
        Log.d(AddtionQxplayBackKey,"hideInterstitial() result=true");
        return true;
    }

    @Override
    public boolean canShowBanner() {
        Log.d(AddtionQxplayBackKey,"canShowBanner() result" + true);
        return true;
    }

    @Override
    public boolean showVideo(String videoKey) {
        // The key is stored before the show so the listener can report it. A second showVideo
        // before a result overwrites it, and the later result is reported with the newer key only.
        mVideoKey = videoKey;
        Log.d(AddtionQxplayStartKey,"showVideo() key = " + mVideoKey);
        // Both showing and checking use the fixed placement "main", so videoKey never selects
        // which ad plays.
        SDKAgent.showVideo("main");
        Log.d(AddtionQxplayBackKey,"showVideo() result" + true);
        return true;
    }

    @Override
    public boolean canShowVideo(String videoKey) {
        Log.d(AddtionQxplayStartKey,"canShowVideo() key = " + videoKey);
        boolean result = SDKAgent.hasVideo("main");
        Log.d(AddtionQxplayBackKey,"canShowVideo() result" + result);
        return result;
    }

    @Override
    public void videoCallBack(SDKResult result, String videoKey) {
        Log.d(AddtionQxplayStartKey,"videoCallBack() SDKResult = " + result + "key" + videoKey);
        // The manager is told first, and clearing the key afterwards marks that no video is
        // pending, which onAdClosed relies on.
        AddtionManager.getInstance().videoCallBack(result, videoKey);
        Log.d(AddtionQxplayBackKey,"videoCallBack()");
        mVideoKey = "";
    }

    @Override
    public boolean pay(String payKey) {
        Log.d(AddtionQxplayStartKey,"pay() key = " + payKey);
        Log.d(AddtionQxplayBackKey,"pay() result = false");
        // Payment is not handled, and nothing in this class calls payCallBack after it.
        return false;
    }

    @Override
    public void payCallBack(PayResult result, String payKey) {
        Log.d(AddtionQxplayStartKey,"payCallBack() PayResult = " + result + "key" + payKey);
        AddtionManager.getInstance().payCallBack(result, payKey);
    }

    @Override
    public boolean updateGame() {
        Log.d(AddtionQxplayBackKey,"updateGame() result = false");
        return false;
    }

    @Override
    public boolean bookAdJuest(String bookKey) {
        Log.d(AddtionQxplayBackKey,"bookAdJuest() start" + " key = " +bookKey);
        // The Adjust event token is the last slash-separated part, and at least three parts are
        // required. For example "a/b/tok" sends "tok", while "a/tok" returns false. Because split
        // drops trailing empty strings, "a/b/c/" gives three parts and sends "c".
        String[] parts = bookKey.split("/");
        if(parts.length < 3) {
            Log.d(AddtionQxplayBackKey,"bookAdJust() end result = false");
            return false;
        }
        String sendKey = parts[parts.length - 1];
        Log.d(AddtionQxplayBackKey,"SendKey = " + sendKey);
        Adjust.trackEvent(new AdjustEvent(sendKey));
        Log.d(AddtionQxplayBackKey,"bookAdJust() end result = true");
        return true;
    }

    @Override
    public boolean book(String bookKey, String label) {
        Log.d(AddtionQxplayBackKey,"book() result = false");
        // Three keys map to Umeng level events with label as the level name. Any other key is
        // ignored but still returns true.
        if("startLevel".equals(bookKey))
        {
            UMGameAgent.startLevel(label);
            Log.d(AddtionQxplayBackKey,"book() UMGameAgent.startLevel" + label);
            return true;
        }
        else if("failLevel".equals(bookKey))
        {
            UMGameAgent.failLevel(label);
            Log.d(AddtionQxplayBackKey,"book() UMGameAgent.failLevel" + label);
            return true;
        }
        else if("finishLevel".equals(bookKey))
        {
            UMGameAgent.finishLevel(label);
            Log.d(AddtionQxplayBackKey,"book() UMGameAgent.finishLevel" + label);
            return true;
        }
        return true;
    }

    @Override
    public void onResume() {
        Log.d(AddtionQxplayBackKey,"onResume()");
        // SDKAgent receives the manager's current main activity at each lifecycle call.
        SDKAgent.onResume(AddtionManager.getInstance().getMainActive());
    }

    @Override
    public void onPause() {
        Log.d(AddtionQxplayBackKey,"onPause()");
        SDKAgent.onPause(AddtionManager.getInstance().getMainActive());
    }

    @Override
    public void onDestroy() {
        Log.d(AddtionQxplayBackKey,"onDestroy()");
        SDKAgent.onDestroy(AddtionManager.getInstance().getMainActive());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This hook and the lifecycle hooks below only log and pass nothing to the SDKs.
        Log.d(AddtionQxplayBackKey,"onActivityResult()");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(AddtionQxplayBackKey,"onNewIntent()");
    }

    @Override
    public void onRestart() {
        Log.d(AddtionQxplayBackKey,"onRestart()");
    }

    @Override
    public void onStop() {
        Log.d(AddtionQxplayBackKey,"onStop()");
    }

    @Override
    public void onBackPressed() {
        Log.d(AddtionQxplayBackKey,"onBackPressed()");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Log.d(AddtionQxplayBackKey,"onConfigurationChanged()");
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        Log.d(AddtionQxplayBackKey,"onRestoreInstanceState()");
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Log.d(AddtionQxplayBackKey,"onSaveInstanceState()");
    }

    @Override
    public String getVersion() {
        // A fixed version string is reported to callers.
        return "1.0.0";
    }
}
