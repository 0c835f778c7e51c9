/*
 * Each override calls super first and only then passes the same arguments to the AddtionManager
 * singleton, so the bridge sees each event after the framework has handled it. Adjust gets its
 * onResume and onPause session calls from the matching hooks. Its token comes from manifest
 * meta-data read through AdManager, which needs no ad SDK to have started.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.elvovik.sdk.nads.AdManager;
import com.umeng.analytics.game.UMGameAgent;

/**
 * The start, standing where Unity's player activity stands: starts Adjust and Umeng, creates the
 * bridge on QXPLAY and forwards each lifecycle hook to AddtionManager.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the manifest has no ADJUST_APP_TOKEN entry; the value is passed on as read.
        String appToken = AdManager.getInstance().getAppMetaData(this, "ADJUST_APP_TOKEN");
        // Tracking runs in Adjust's sandbox environment.
        Adjust.onCreate(new AdjustConfig(this, appToken, AdjustConfig.ENVIRONMENT_SANDBOX));
        UMGameAgent.init(this);
        // Runs last, after both analytics SDKs are set up.
        AddtionManager.getInstance().init(this, this, PlatformType.QXPLAY);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AddtionManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume();
        AddtionManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Adjust.onPause();
        AddtionManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        // The framework tears the activity down before the bridge is told.
        super.onDestroy();
        AddtionManager.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AddtionManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AddtionManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AddtionManager.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AddtionManager.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        // The framework's default back handling runs before AddtionManager is told, so the bridge
        // cannot stop it.
        super.onBackPressed();
        AddtionManager.getInstance().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AddtionManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AddtionManager.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The framework writes its saved state first, then the bridge gets the same Bundle.
        super.onSaveInstanceState(outState);
        AddtionManager.getInstance().onSaveInstanceState(outState);
    }
}
