/*
 * Robolectric tests that drive the AddtionManager singleton as the game would and check its
 * answers against what reaches the log: Unity messages under the tag "Unity", Adjust and
 * MobclickAgent lines, dialogs read through ShadowDialog, and the banner among the activity's
 * content views. Before each test, GameRun.start() launches MainActivity and names the game object
 * "Game". After each test, GameRun.stop() tears down Adjust's default instance. Work that shows or
 * closes dialogs is posted to the main looper, so tests call GameRun.idle() before reading dialog
 * or message state.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game's calls on the bridge after the start.
 */
@RunWith(RobolectricTestRunner.class)
public class AddtionManagerTest {
    private ActivityController<MainActivity> controller;
    private AddtionManager manager;

    @Before
    public void start() throws InterruptedException {
        MobclickAgent.setDebugMode(true);
        controller = GameRun.start();
        // Fetched after GameRun.start() has set the game object name, so callbacks in every test
        // go to "Game".
        manager = AddtionManager.getInstance();
    }

    @After
    public void stop() {
        GameRun.stop();
    }

    /**
     * Looks only at direct children of the content view and returns the first AdView, or null,
     * which the tests read as "no banner shown".
     */
    private AdView banner() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) {
                return (AdView) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void startCreatesBridgeOnQxplayAndLoadsAds() {
        assertTrue(manager.isSamePlatformType(PlatformType.QXPLAY));
        assertEquals("1.0.0", manager.getVersion());
        // List.toString joins the logged lines, so both lines logged under the start key appear in
        // one bracketed list.
        assertEquals("[onStart(), onEnd()]", GameRun.messages("AddtionQxplayStartKey SDKAgent.onCreate()").toString());
        assertTrue(manager.canShowVideo("any"));

        // Re-initialising with a null platform empties the version, and initialising again with
        // QXPLAY brings back "1.0.0", so init may be called more than once on the same instance.
        manager.init(controller.get(), controller.get(), null);
        assertEquals("", manager.getVersion());
        manager.init(controller.get(), controller.get(), PlatformType.QXPLAY);
        assertEquals("1.0.0", manager.getVersion());
    }

    @Test
    public void rewardedVideoReportsSucceedAndMissingVideoCancel() throws InterruptedException {
        assertTrue(manager.canShowVideo("lv1"));
        manager.showVideo("lv1");
        // Runs the posted main-thread work, so the video dialog exists before it is fetched.
        GameRun.idle();
        // logged polls up to 300 times at 10 ms each, because Adjust writes from its own thread.
        assertTrue(GameRun.logged("Adjust", "callback_params  {\"ad_adtype\":\"video\",\"ad_adnet\":\"admob\",\"ad_page\":\"main\""));
        // Dismissing the dialog plays the player closing the video, after which the game is
        // expected to get the callback with code 0.
        ShadowDialog.getLatestDialog().dismiss();
        GameRun.idle();
        assertEquals("[Game videoCallBack 0/lv1]", GameRun.unityMessages().toString());

        manager.showVideo("lv2");
        manager.showVideo("lv3");
        // The lv1 line sits at index 0, so finding lv3 at index 1 means the test expects no Unity
        // message from lv2.
        assertEquals("Game videoCallBack 3/lv3", GameRun.unityMessages().get(1));
    }

    @Test
    public void bannerShowsAtBottomAndHides() {
        manager.showBanner();
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner().getLayoutParams()).gravity);
        manager.hideBanner();
        assertEquals(null, banner());
    }

    @Test
    public void interstitialShowsAndHides() {
        assertTrue(manager.canShowInterstitial("home"));
        manager.showInterstitial("home");
        GameRun.idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("Ad", ((TextView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getText());
        // While the interstitial is showing, the same placement reports that it cannot show; after
        // hiding, it can again.
        assertFalse(manager.canShowInterstitial("home"));
        manager.hideInterstitial("home");
        GameRun.idle();
        assertFalse(ad.isShowing());
        assertTrue(manager.canShowInterstitial("home"));
    }

    @Test
    public void exitDialogFinishesOnExitOnly() {
        manager.exit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        GameRun.idle();
        assertFalse(controller.get().isFinishing());
        manager.exit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameRun.idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void trackingGoesToAdjustAndUmeng() throws InterruptedException {
        // A three-segment path is accepted and its last segment, abc123, becomes the Adjust event
        // token; the two-segment path is rejected.
        assertTrue(manager.bookAdJuest("shop/buy/abc123"));
        assertTrue(GameRun.logged("Adjust", "event_token      abc123"));
        assertFalse(manager.bookAdJuest("shop/abc123"));

        assertTrue(manager.book("other", "1"));
        assertTrue(manager.book("startLevel", "1"));
        assertTrue(GameRun.logged("MobclickAgent", "network"));
        // Both book calls return true, but only one MobclickAgent line is expected across the
        // "other" and "startLevel" calls.
        assertEquals(1, GameRun.messages("MobclickAgent").size());
    }

    @Test
    public void emptyBackendAnswersTrueAndReportsSucceed() {
        // With PlatformType.No every call returns true, the video, pay and share callbacks report
        // success, and the version is empty.
        manager.init(controller.get(), controller.get(), PlatformType.No);
        assertTrue(manager.login("k") && manager.loginOut() && manager.sumitScore("k", 1) && manager.exit()
                && manager.moreGame() && manager.showBanner() && manager.hideBanner() && manager.canShowBanner()
                && manager.showInterstitial("p") && manager.canShowInterstitial("p") && manager.hideInterstitial("p")
                && manager.canShowVideo("v") && manager.updateGame() && manager.book("startLevel", "1")
                && manager.bookAdJuest("a") && manager.initSDK("k") && manager.closeSDK());
        assertTrue(manager.showVideo("v") && manager.pay("p") && manager.share("s"));
        assertEquals("[Game videoCallBack 0/v, Game payCallBack Succeed/p, Game shareCallBack Succeed/s]",
                GameRun.unityMessages().toString());
        assertEquals("", manager.getVersion());
    }

    @Test
    public void qxplayAnswersAndLifecycleReachesSdk() {
        assertTrue(manager.login("k") && manager.loginOut() && manager.sumitScore("k", 1)
                && manager.share("s") && manager.moreGame());
        // On QXPLAY, pay and updateGame answer false while the other calls answer true.
        assertFalse(manager.pay("p"));
        assertFalse(manager.updateGame());
        manager.showBanner();
        controller.pause().stop().destroy();
        assertEquals(null, banner());
        // the destroyed activity is no longer the one ads are shown over
        manager.showVideo("lv1");
        GameRun.idle();
        assertEquals("[Game videoCallBack 2/lv1]", GameRun.unityMessages().toString());
    }
}
