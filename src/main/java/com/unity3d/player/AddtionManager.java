/*
 * Acts as a singleton facade between the Unity game and one platform backend. init stores the
 * context and activity, then picks AddtionQxplay for PlatformType.QXPLAY and AddtionEmpty
 * otherwise, and initialises it. After that, each request and lifecycle method logs, delegates to
 * that backend and returns its answer unchanged. Results travel back through the three callback
 * methods, which backends call on the singleton. Each callback joins its result and key into one
 * slash-separated string and sends it with UnityPlayer.UnitySendMessage to the game object named
 * through setAddtionGameObjName. init must run before any delegating call.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class AddtionManager implements AddtionBase {
    /**
     * Created on the first getInstance call; no method clears it, so the same instance and backend
     * serve every later call.
     */
    private static AddtionManager mInstance;
    public static String AddtionManagerLogKey = "AddtionManager";

    private Context mContext = null;
    private Activity mMainActive = null;
    private   PlatformType  mPlatformType = PlatformType.No;
    /**
     * This backend receives every delegated call. It is null until init, so any delegating method
     * called earlier throws NullPointerException.
     */
    private AddtionBase mAddtion = null;
    /**
     * This names the Unity GameObject that receives all three callbacks. Set it before any request
     * whose backend may call back, since AddtionEmpty calls back inside the request itself.
     */
    private  String mAddtionGameObjName = "";

    /**
     * The first call builds the instance; later calls return that same object.
     */
    public static AddtionManager getInstance(){
        if(mInstance == null){
            mInstance = new AddtionManager();
        }
        return mInstance;
    }

    public  PlatformType getPlatformType()
    {
        return  mPlatformType;
    }
    /**
     * Compares by reference with ==, against the value stored by init, which is PlatformType.No
     * before init.
     */
    public  boolean isSamePlatformType(PlatformType platformType)
    {
        return  platformType == mPlatformType;
    }

    /**
     * Returns true whatever the backend's initSDK reports. A second call replaces the backend with
     * a fresh one and initialises that.
     */
    public  boolean init(Context context, Activity mainActive,PlatformType platformType)
    {
        mMainActive = mainActive;
        mContext = context;
        mPlatformType = platformType;

        if(platformType == PlatformType.QXPLAY)
        {
            mAddtion = new AddtionQxplay();
        }
        else
        {
             mAddtion = new AddtionEmpty();
        }
        // Goes straight to the backend instead of this class's initSDK, so no manager log lines
        // appear. The backend always receives the fixed key "GameKey" here.
        mAddtion.initSDK("GameKey");


        return  true;

    }

    /**
     * Both getters return exactly what init stored, so they give null before init.
     */
    public Context getContext()
    {
        return  mContext;
    }
    public  Activity getMainActive()
    {
        return  mMainActive;
    }

    /**
     * This may change at any time. Each callback reads the current value when it sends, so a later
     * rename redirects later results.
     */
    public void setAddtionGameObjName(String gameObjName)
    {
        Log.d(AddtionManagerLogKey,"setAddtionGameObjName() name ="+gameObjName);
        mAddtionGameObjName = gameObjName;
        Log.d(AddtionManagerLogKey,"setAddtionGameObjName() end");

    }
    public String getAddtionGameObjName()
    {

        return mAddtionGameObjName;
    }
    // this use to init
    @Override
    public  boolean initSDK(String key)
    {
        Log.d(AddtionManagerLogKey,"initSDK"+key);
        boolean initResult = mAddtion.initSDK(key);
        Log.d(AddtionManagerLogKey,"initSDK initResult ="+initResult);

        return initResult;
    }

    @Override
    public boolean closeSDK()
    {
        Log.d(AddtionManagerLogKey,"closeSDK");
        boolean closeResult = mAddtion.closeSDK();
        Log.d(AddtionManagerLogKey,"closeSDK initResult ="+closeResult);

        return closeResult;
    }

    @Override
    public  String getVersion()
    {
        Log.d(AddtionManagerLogKey,"getVersion");
        String version = mAddtion.getVersion();
        Log.d(AddtionManagerLogKey,"getVersion version = "+version);

        return  version;
    }


    @Override
    public  boolean login(String key)
    {
        Log.d(AddtionManagerLogKey,"login key = "+key);
        boolean sendLoginResult = mAddtion.login(key);
        Log.d(AddtionManagerLogKey,"login sendLoginResult = "+sendLoginResult);

        return sendLoginResult;
    }

    @Override
    public  boolean loginOut()
    {
        Log.d(AddtionManagerLogKey,"loginOut");
        boolean loginOutResult = mAddtion.loginOut();
        Log.d(AddtionManagerLogKey,"loginOut loginOutResult ="+loginOutResult);

        return loginOutResult;
    }

    @Override
    public  boolean sumitScore(String key,int score)
    {
        Log.d(AddtionManagerLogKey,"sumitScore key = "+ key + "score = " + score);
        boolean sumitResult = mAddtion.sumitScore(key,score);
        Log.d(AddtionManagerLogKey,"sumitScore sumitResult ="+sumitResult);

        return sumitResult;
    }
    /**
     * The backend's answer is returned unchanged. The manager itself neither finishes the activity
     * nor clears any state.
     */
    @Override
    public  boolean exit()
    {
        Log.d(AddtionManagerLogKey,"exit()");
        boolean exitResult = mAddtion.exit();
        Log.d(AddtionManagerLogKey,"exit() exitResult="+exitResult);

        return  exitResult;

    }

    /**
     * The boolean only says whether the backend accepted the request. The outcome comes later
     * through shareCallBack, which is immediate with AddtionEmpty.
     */
    @Override
    public boolean share(String shareKey)
    {
        Log.d(AddtionManagerLogKey, "share shareKey = " + shareKey);
        boolean shareResult = mAddtion.share(shareKey);
        Log.d(AddtionManagerLogKey,"share shareResult ="+shareResult);
        return  shareResult;
    }

    @Override
    public void shareCallBack(SDKResult shareResult,String shareKey)
    {
        Log.d(AddtionManagerLogKey,"shareCallBack() shareResult"+shareResult+"shareKey"+shareKey);

        // The result's string form comes first, then a slash, then the key. With key "weekly" the
        // message ends in "/weekly". Because the result part is first, a key that itself contains
        // slashes stays intact after the first slash.
        String paramString = shareResult + "/" + shareKey;
        UnityPlayer.UnitySendMessage(mAddtionGameObjName, "shareCallBack", paramString);

        Log.d(AddtionManagerLogKey,"shareCallBack() end");
    }

    @Override
    public  boolean moreGame()
    {
        Log.d(AddtionManagerLogKey, "moreGame");
        boolean moreGameResult = mAddtion.moreGame();
        Log.d(AddtionManagerLogKey,"moreGame moreGameResult ="+moreGameResult);

        return moreGameResult;
    }


    @Override
    public boolean showBanner()
    {
        Log.d(AddtionManagerLogKey, "showBanner");
        boolean showBannerReuslt = mAddtion.showBanner();
        Log.d(AddtionManagerLogKey,"showBanner showBannerReuslt ="+showBannerReuslt);

        return showBannerReuslt;
    }

    @Override
    public boolean hideBanner()
    {
        Log.d(AddtionManagerLogKey, "hideBanner");
        boolean hideBannerResult = mAddtion.hideBanner();
        Log.d(AddtionManagerLogKey,"hideBanner hideBannerResult ="+hideBannerResult);

        return hideBannerResult;
    }

    @Override
    public boolean showInterstitial(String page)
    {
        Log.d(AddtionManagerLogKey, "showInterstitial page = " + page);
        boolean result = mAddtion.showInterstitial(page);
        Log.d(AddtionManagerLogKey,"showInterstitial result ="+result);

        return result;
    }

    @Override
    public boolean canShowInterstitial(String page)
    {
        Log.d(AddtionManagerLogKey, "canShowInterstitial page = " + page);
        boolean result = mAddtion.canShowInterstitial(page);
        Log.d(AddtionManagerLogKey,"showInterstitial result ="+result);

        return result;
    }

    @Override
    public boolean hideInterstitial(String page)
    {
        Log.d(AddtionManagerLogKey, "hideInterstitial page = " + page);
        boolean result = mAddtion.hideInterstitial(page);
        Log.d(AddtionManagerLogKey,"hideInterstitial result ="+result);

        return result;
    }

    @Override
    public boolean canShowBanner()
    {
        Log.d(AddtionManagerLogKey, "canShowBanner");
        boolean canShowBanner = mAddtion.canShowBanner();
        Log.d(AddtionManagerLogKey,"canShowBanner canShowBanner = "+canShowBanner);

        return canShowBanner;
    }

    /**
     * The return value only reports whether the video request was issued. Its outcome arrives
     * through videoCallBack, and with AddtionEmpty that happens before this method returns.
     */
    @Override
    public boolean showVideo(String key)
    {
        Log.d(AddtionManagerLogKey, "showVideo");
        boolean showVideoResult = mAddtion.showVideo(key);
        Log.d(AddtionManagerLogKey,"showVideo showVideoResult"+showVideoResult);

        return showVideoResult;
    }

    @Override
    public boolean canShowVideo(String key)
    {
        Log.d(AddtionManagerLogKey,"canShowVideo()");
        boolean canShowVideo = mAddtion.canShowVideo(key);
        Log.d(AddtionManagerLogKey,"canShowVideo() canShowVideo"+canShowVideo);

        return canShowVideo;
    }

    @Override
    public void videoCallBack(SDKResult videoResult,String videoKey)
    {
        Log.d(AddtionManagerLogKey,"videoCallBack() videoResult = " + videoResult + "key"+videoKey);

        // Unlike share and pay, the result is sent as its ordinal number. A constant declared
        // third in SDKResult, with key "coins", gives "2/coins". Reordering the SDKResult
        // constants therefore changes what the game receives.
        String paramString = videoResult.ordinal() + "/" + videoKey;
        UnityPlayer.UnitySendMessage(mAddtionGameObjName, "videoCallBack", paramString);
        Log.d(AddtionManagerLogKey,"videoCallBack() videoResult = end");
    }

    @Override
    public  boolean pay(String key)
    {
        Log.d(AddtionManagerLogKey,"pay() key = " + key);
        boolean sendPayResult = mAddtion.pay(key);
        Log.d(AddtionManagerLogKey,"pay() sendPayResult = "+sendPayResult);

        return sendPayResult;
    }

    @Override
    public void payCallBack(PayResult payResult,String key)
    {
        Log.d(AddtionManagerLogKey,"payCallBack() payResult = " + payResult + "key"+key);

        // The result is sent in its string form, not its ordinal, so the game side must parse a
        // different format than for video.
        String paramString = payResult + "/" + key;
        UnityPlayer.UnitySendMessage(mAddtionGameObjName, "payCallBack", paramString);

        Log.d(AddtionManagerLogKey,"payCallBack() end");
    }

    @Override
    public boolean updateGame()
    {
        Log.d(AddtionManagerLogKey,"updateGame()");
        boolean sendResult = mAddtion.updateGame();
        Log.d(AddtionManagerLogKey,"updateGame() sendResult"+sendResult);

        return sendResult;
    }

    @Override
    public boolean bookAdJuest(String key)
    {
        Log.d(AddtionManagerLogKey,"bookAdJuest() key = " +key );
        boolean bookResult = mAddtion.bookAdJuest(key);
        Log.d(AddtionManagerLogKey,"bookAdJuest() bookResult = "+ bookResult);

        return  bookResult;
    }

    @Override
    public boolean book(String key,String value)
    {
        Log.d(AddtionManagerLogKey,"book() key = " +key +"Value" + value );
        boolean bookResult = mAddtion.book(key, value);
        Log.d(AddtionManagerLogKey,"book() bookResult = "+ bookResult);

        return  bookResult;
    }

    /**
     * Nothing here subscribes to Activity events. Each hook runs only when something calls it, and
     * it just brackets the backend's handler with start and end log lines.
     */
    @Override
    public void onStart() {
        Log.d(AddtionManagerLogKey,"onStart start");
        mAddtion.onStart();
        Log.d(AddtionManagerLogKey,"onStart end");
    }

    @Override
    public void onResume() {
        Log.d(AddtionManagerLogKey,"onResume start");
        mAddtion.onResume();
        Log.d(AddtionManagerLogKey,"onResume end");
    }

    @Override
    public void onPause() {
        Log.d(AddtionManagerLogKey,"onPause start");
        mAddtion.onPause();
        Log.d(AddtionManagerLogKey,"onPause end");
    }

    @Override
    public void onDestroy() {
        Log.d(AddtionManagerLogKey,"onDestroy start");
        mAddtion.onDestroy();
        Log.d(AddtionManagerLogKey,"onDestroy end");
    }

    /**
     * The request and result codes pass through untouched, so the backend can recognise results of
     * activities it started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(AddtionManagerLogKey,"onActivityResult start");
        mAddtion.onActivityResult(requestCode, resultCode, data);
        Log.d(AddtionManagerLogKey,"onActivityResult end");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(AddtionManagerLogKey,"onNewIntent start");
        mAddtion.onNewIntent(intent);
        Log.d(AddtionManagerLogKey,"onNewIntent end");
    }

    @Override
    public void onRestart() {
        Log.d(AddtionManagerLogKey,"onRestart start");
        mAddtion.onRestart();
        Log.d(AddtionManagerLogKey,"onRestart end");
    }

    @Override
    public void onStop() {
        Log.d(AddtionManagerLogKey,"onStop start");
        mAddtion.onStop();
        Log.d(AddtionManagerLogKey,"onStop end");
    }

    @Override
    public void onBackPressed() {
        Log.d(AddtionManagerLogKey,"onBackPressed start");
        mAddtion.onBackPressed();
        Log.d(AddtionManagerLogKey,"onBackPressed end");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(AddtionManagerLogKey,"onConfigurationChanged start");
        mAddtion.onConfigurationChanged(newConfig);
        Log.d(AddtionManagerLogKey,"onConfigurationChanged end");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d(AddtionManagerLogKey,"onRestoreInstanceState start");
        mAddtion.onRestoreInstanceState(savedInstanceState);
        Log.d(AddtionManagerLogKey,"onRestoreInstanceState end");
    }

    /**
     * The backend receives the caller's Bundle itself, so anything it writes becomes part of that
     * saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(AddtionManagerLogKey,"onSaveInstanceState start");
        mAddtion.onSaveInstanceState(outState);
        Log.d(AddtionManagerLogKey,"onSaveInstanceState end");
    }

}
