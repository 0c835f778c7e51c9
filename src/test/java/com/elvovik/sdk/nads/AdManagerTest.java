/*
 * Robolectric tests that start MainActivity through GameRun, so the AdManager singleton is driven
 * as the game drives it. They check ad caching, banner size, the consent form with its birthday
 * picker, and the server time request. Views are reached by their child positions in the layouts
 * AdManager builds, so reordering those layouts breaks these tests.
 */
package com.elvovik.sdk.nads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.elvovik.sdk.nads.ad.admob.AdMobSDK;
import com.elvovik.sdk.nads.listener.TimeCallBack;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.GameRun;
import com.unity3d.player.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The ad SDK behind the bridge, started as the game starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private ActivityController<MainActivity> controller;
    private AdManager adManager;

    @Before
    public void start() throws InterruptedException {
        adManager = AdManager.getInstance();
        // getInstance keeps one AdManager in a static field, so an answer from an earlier test
        // would otherwise suppress the consent dialog.
        adManager.gdprAnswered = false;
        controller = GameRun.start();
    }

    @After
    public void stop() {
        GameRun.stop();
    }

    @Test
    public void startInitialisesAdMobAndCachesEveryTypeOnceConfigLoaded() {
        assertEquals("[initialize com.unity3d.player]", GameRun.messages("MobileAds").toString());
        for (String type : new String[]{"banner", "interstitial", "video", "native", "offerwall"}) {
            assertTrue(type, AdMobSDK.hasAd(type));
        }

        // With configLoaded false, cache only logs, so after the main looper runs, the native ad
        // that was taken is still missing.
        adManager.configLoaded = false;
        AdMobSDK.takeAd("native");
        adManager.cache("native", "test");
        GameRun.idle();
        assertFalse(AdMobSDK.hasAd("native"));
        adManager.configLoaded = true;
        // Now cache posts a CacheAdTask to the main looper; idle runs it and loadAd makes native
        // ready again.
        adManager.cache("native", "test");
        GameRun.idle();
        assertTrue(AdMobSDK.hasAd("native"));
    }

    @Test
    public void bannerWithRatioIsScaled() {
        adManager.showBanner(controller.get(), Gravity.TOP, 2f);
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        AdView banner = (AdView) content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.TOP, params.gravity);
        // Height is 50dp times ratio: with ratio 2 and density 1.5 it is 150 pixels.
        assertEquals((int) (100 * controller.get().getResources().getDisplayMetrics().density), params.height);
    }

    @Test
    public void birthdayConfirmEnablesSaveAndSaveAgrees() {
        ViewGroup form = (ViewGroup) adManager.birthdayView.getParent();
        // The consent form's children are text, birthday field, Save and Decline, so index 2 is
        // Save.
        Button save = (Button) form.getChildAt(2);
        assertFalse(save.isEnabled());
        adManager.birthdayView.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup row = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker year = (NumberPicker) row.getChildAt(0);
        NumberPicker month = (NumberPicker) row.getChildAt(1);

        // Both pickers still hold their not-selected values 96 and 6, which show "----" and "--",
        // so OK refuses and the picker stays open.
        row.getChildAt(2).performClick();
        assertEquals(" Year or month cannot be empty \uff01", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());

        // Picker value N shows entry N-1, hence the +1; month value 5 shows entry 4, which is "5"
        // because "--" sits at index 5.
        year.setValue(adManager.yearList.indexOf("1990") + 1);
        month.setValue(5);
        row.getChildAt(2).performClick();
        assertEquals("1990-5 ", adManager.birthdayView.getText().toString());
        assertTrue(save.isEnabled());
        // Age is counted as if the birthday were 13 May 1990.
        assertEquals(Period.between(LocalDate.of(1990, 5, 13), LocalDate.now()).getYears(), adManager.userAge);

        save.performClick();
        assertTrue(GameRun.messages("AddtionQxplayStartKey").contains("agree()"));
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
    }

    @Test
    public void declineDisagrees() {
        ((ViewGroup) adManager.birthdayView.getParent()).getChildAt(3).performClick();
        assertTrue(GameRun.messages("AddtionQxplayStartKey").contains("disagree()"));
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
    }

    @Test
    public void serverTimeGivesDigitsOrFailsOnEmptyBodyOrNoServer() throws Exception {
        final String[] body = {"t=1700000000"};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/time", exchange -> {
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer to send no body, which gives the empty-body case.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Writes SERVER_TIME_URL into the application's meta-data, where getAppMetaData finds it;
        // port 0 above let the system pick a free port.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString("SERVER_TIME_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/time");
        try {
            // The characters around the digits are dropped and only the digits reach onSuccess.
            assertEquals("onSuccess 1700000000", askTime());
            body[0] = "";
            assertEquals("onFail 401", askTime());
        } finally {
            server.stop(0);
        }
        // With the server stopped the request cannot connect and fails with 402.
        assertEquals("onFail 402", askTime());
    }

    private String askTime() throws Exception {
        final CompletableFuture<String> answer = new CompletableFuture<>();
        adManager.getTime(new TimeCallBack() {
            @Override
            public void onSuccess(String time) {
                answer.complete("onSuccess " + time);
            }

            @Override
            public void onFail(int code, String msg) {
                answer.complete("onFail " + code);
            }
        });
        // The answer comes on a background thread; the five-second timeout fails the test instead
        // of hanging it.
        return answer.get(5, TimeUnit.SECONDS);
    }
}
