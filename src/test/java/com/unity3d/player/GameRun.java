package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.LogLevel;
import com.elvovik.sdk.nads.ad.admob.AdMobSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game's part in tests: launches the start activity, names the game object "Game"
 * and reads back what the game receives.
 */
public class GameRun {

    public static ActivityController<MainActivity> start() throws InterruptedException {
        // INTERNET is the device's to grant; Adjust's package lines are logged at VERBOSE only.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        AdjustFactory.getLogger().setLogLevel(LogLevel.VERBOSE, false);
        AdjustFactory.getLogger().lockLogLevel();
        AdMobSDK.takeAd("offerwall");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AddtionManager.getInstance().setAddtionGameObjName("Game");
        // ConfigLoadTask runs on a timer thread and posts the caching to the main thread,
        // offerwall last.
        for (int i = 0; i < 500 && !AdMobSDK.hasAd("offerwall"); i++) {
            Thread.sleep(10);
            idle();
        }
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages UnitySendMessage sent, as "<object> <method> <message>". */
    public static List<String> unityMessages() {
        return messages("Unity");
    }

    public static List<String> messages(String tag) {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            list.add(item.msg);
        }
        return list;
    }

    /** Waits a few seconds at most for a line under tag that holds text (Adjust logs from its own thread). */
    public static boolean logged(String tag, String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (String msg : messages(tag)) {
                if (msg.contains(text)) {
                    return true;
                }
            }
            Thread.sleep(10);
        }
        return false;
    }

    public static void stop() {
        Adjust.getDefaultInstance().teardown(true);
    }
}
