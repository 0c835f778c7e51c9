package com.unity3d.player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: plays the game's part under Robolectric and prints what comes back.
 * mvn -B -q test -Dtest=GameExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws InterruptedException {
        GameRun.start(); // launches MainActivity and calls setAddtionGameObjName("Game")
        AddtionManager game = AddtionManager.getInstance();
        System.out.println("showBanner -> " + game.showBanner());
        System.out.println("canShowVideo -> " + game.canShowVideo("lv1"));
        System.out.println("showVideo -> " + game.showVideo("lv1"));
        GameRun.idle();
        ShadowDialog.getLatestDialog().dismiss(); // the player closes the video
        GameRun.idle();
        System.out.println("showInterstitial -> " + game.showInterstitial("home"));
        System.out.println("book startLevel -> " + game.book("startLevel", "1"));
        System.out.println("pay -> " + game.pay("coins100"));
        for (String message : GameRun.unityMessages()) {
            System.out.println("Unity message: " + message);
        }
        GameRun.stop();
    }
}
