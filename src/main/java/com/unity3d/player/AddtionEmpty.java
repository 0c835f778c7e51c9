/*
 * Stands in as the backend whenever the manager is initialised with any platform type other than
 * QXPLAY. Each boolean request logs its arguments, and most also log a result line, then return
 * true. Lifecycle hooks only log. Share, video and pay also fire their success callback at once on
 * the calling thread. That callback reaches the manager singleton, which forwards it to the Unity
 * game object before the request method returns. Game-side flows can therefore run end to end
 * without a real platform SDK.
 */
package com.unity3d.player;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class AddtionEmpty implements AddtionBase {

    /**
     * These are log tags. The first marks each incoming call with its arguments, and the second
     * marks the result handed back. Filtering the log by one tag shows one direction of traffic.
     */
    public static String AddtionEmptyKey = "AddtionEmptyKey";
    public static String AddtionEmptyBackKey = "AddtionEmptyBackKey";

    @Override
    public boolean initSDK(String key)
    {
        // The key is only logged; nothing is set up, so every later request works whether or not
        // this ran.
        Log.d(AddtionEmptyKey,"initSDK() key ="+ key) ;
        Log.d(AddtionEmptyBackKey,"initSDK() result" + true);

        return true;
    }
    @Override
    public boolean closeSDK()
    {
        Log.d(AddtionEmptyKey,"closeSDK()") ;
        Log.d(AddtionEmptyBackKey,"closeSDK() result" + true);

        return true;
    }


    @Override
    public boolean login(String key)
    {
        Log.d(AddtionEmptyKey,"login() key = " + key) ;
        Log.d(AddtionEmptyBackKey,"login() result" + true);
        return true;
    }

    @Override
    public boolean loginOut()
    {
        Log.d(AddtionEmptyKey, "loginOut()") ;
        Log.d(AddtionEmptyBackKey,"login() result" + true);
        return true;
    }

    @Override
    public boolean sumitScore(String key,int score)
    {
        Log.d(AddtionEmptyKey,"sumitScore() key =" + key + "score" + score) ;
        Log.d(AddtionEmptyBackKey,"sumitScore() result" + true);
        return true;
    }

    @Override
    public boolean exit()
    {
        // The app is not closed here; only the request is logged, and the caller is told it
        // succeeded.
        Log.d(AddtionEmptyKey,"exit()") ;
        return true;
    }

    @Override
    public boolean share(String key)
    {
        Log.d(AddtionEmptyKey,"share() shareKey = " + key) ;
        Log.d(AddtionEmptyBackKey,"share() result" + true);
        // Reports success synchronously. The chain runs through the manager to
        // UnityPlayer.UnitySendMessage, so the game gets shareCallBack before this method returns
        // true.
        shareCallBack(SDKResult.Succeed,key);
        return true;
    }

    @Override
    public void shareCallBack(SDKResult shareResult,String key)
    {
        // Looked up through getInstance each time rather than a stored reference, so it reaches
        // the manager singleton. That manager encodes the result and sends it to Unity.
        AddtionManager.getInstance().shareCallBack(shareResult,key);
    }

    @Override
    public boolean moreGame()
    {
        Log.d(AddtionEmptyKey,"moreGame()") ;
        Log.d(AddtionEmptyBackKey,"moreGame() result" + true);
        return true;
    }

    @Override
    public boolean showBanner() {
        Log.d(AddtionEmptyKey,"showBanner()") ;
        Log.d(AddtionEmptyBackKey,"showBanner() result" + true);
        return true;
    }

    @Override
    public boolean hideBanner()
    {
        Log.d(AddtionEmptyKey,"hideBanner()") ;
        Log.d(AddtionEmptyBackKey,"hideBanner() result" + true);
        return true;
    }

    @Override
    public boolean showInterstitial(String page) {
        Log.d(AddtionEmptyKey,"showInterstitial()") ;
        Log.d(AddtionEmptyBackKey,"showInterstitial() result" + true);
        return true;
    }

    @Override
    public boolean canShowInterstitial(String page) {
        Log.d(AddtionEmptyKey,"canShowInterstitial()") ;
        Log.d(AddtionEmptyBackKey,"canShowInterstitial() result" + true);
        // The availability checks all answer true, so game code never sees an ad as unavailable
        // with this backend.
        return true;
    }

    @Override
    public boolean hideInterstitial(String page) {
        Log.d(AddtionEmptyKey,"hideInterstitial()") ;
        Log.d(AddtionEmptyBackKey,"hideInterstitial() result" + true);
        return true;
    }

    @Override
    public boolean canShowBanner() {
        Log.d(AddtionEmptyKey,"canShowBanner()") ;
        Log.d(AddtionEmptyBackKey,"canShowBanner() result" + true);
        return true;
    }

    @Override
    public boolean showVideo(String key)
    {
        Log.d(AddtionEmptyKey,"showVideo() key =" + key) ;
        Log.d(AddtionEmptyBackKey,"showVideo() result" + true);
        // The video is reported as watched without anything being shown. The manager sends this
        // result to Unity as an ordinal number.
        videoCallBack(SDKResult.Succeed,key);
        return true;
    }

    @Override
    public boolean canShowVideo(String key)
    {
        Log.d(AddtionEmptyKey,"canShowVideo() key =" + key) ;
        Log.d(AddtionEmptyBackKey,"canShowVideo() result" + true);
        return true;
    }

    @Override
    public void videoCallBack(SDKResult videoResult,String key)
    {
        AddtionManager.getInstance().videoCallBack(videoResult,key);
    }


    @Override
    public boolean pay(String key)
    {
        Log.d(AddtionEmptyKey,"pay() key =" + key) ;
        Log.d(AddtionEmptyBackKey,"pay() result" + true);
        // No purchase takes place. Every key is reported as PayResult.Succeed, so any item asked
        // for is treated as bought.
        payCallBack(PayResult.Succeed,key);
        return true;
    }

    @Override
    public void payCallBack(PayResult payResult,String key)
    {
        AddtionManager.getInstance().payCallBack(payResult,key);
    }

    @Override
    public boolean updateGame()
    {
        Log.d(AddtionEmptyKey,"updateGame()") ;
        Log.d(AddtionEmptyBackKey,"updateGame()" + true);
        return true;
    }
    @Override
    public boolean bookAdJuest(String key)
    {
        Log.d(AddtionEmptyKey,"bookAdJuest() key =" + key) ;
        Log.d(AddtionEmptyBackKey,"bookAdJuest()" + true);
        return true;
    }
    @Override
    public boolean book(String key,String value)
    {
        Log.d(AddtionEmptyKey,"book() key =" + key + "value =" + value) ;
        Log.d(AddtionEmptyBackKey,"book()" + true);
        return true;
    }

    /**
     * The lifecycle hooks only log. Bundles, intents and configuration are neither read nor
     * changed.
     */
    @Override
    public void onStart() {
        Log.d(AddtionEmptyKey,"onStart()");
    }

    @Override
    public void onResume() {
        Log.d(AddtionEmptyKey,"onResume()");
    }

    @Override
    public void onPause() {
        Log.d(AddtionEmptyKey,"onPause()");
    }

    @Override
    public void onDestroy() {
        Log.d(AddtionEmptyKey,"onDestroy()");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(AddtionEmptyKey,"onActivityResult()");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(AddtionEmptyKey,"onNewIntent()");
    }

    @Override
    public void onRestart() {
        Log.d(AddtionEmptyKey,"onRestart()");
    }

    @Override
    public void onStop() {
        Log.d(AddtionEmptyKey,"onStop()");
    }

    @Override
    public void onBackPressed() {
        Log.d(AddtionEmptyKey,"onBackPressed()");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(AddtionEmptyKey,"onConfigurationChanged()");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d(AddtionEmptyKey,"onRestoreInstanceState()");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(AddtionEmptyKey,"onSaveInstanceState()");
    }

    @Override
    public  String getVersion()
    {
        return  "";
    }

}
