/*
 * Robolectric tests for the splash start-up and the fallback interstitial. The main test lets the
 * splash fetch its config and register the device, checks that the countdown opens MainActivity
 * after 10 seconds, and then reloads AppConfig to confirm that what the splash saved reads back
 * the same. A second test destroys the splash while its config request is still delayed. The last
 * test uses Recorder to count AdDisplay callbacks on the paths where no ad is shown and on the
 * path where an ad is loaded.
 */
package com.prilalia.affectionsw;

import android.provider.Settings;
import android.widget.TextView;

import com.prilalia.affectionsw.a.AdDisplay;
import com.prilalia.affectionsw.a.AdState;
import com.prilalia.affectionsw.bean.UserInfo;
import com.prilalia.affectionsw.c.AppConfig;
import com.prilalia.affectionsw.ui.main.MainActivity;
import com.prilalia.affectionsw.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTestBase {

    @Test
    public void splashFetchesConfigRegistersDeviceAndOpensMainAfterCountdown() throws Exception {
        // Sets the device id that the registration body is expected to carry.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("10s", ((TextView) splash.findViewById(R.id.countdown)).getText().toString());

        waitUntil(() -> AppConfig.getInstance().getUserId() != null);
        assertFalse(splash.isFinishing());
        idleFor(10_000);
        // The splash stays open once the user id is known and finishes only after the 10-second
        // countdown runs out.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Requests are taken in arrival order, so the config fetch must come before the device
        // registration.
        RecordedRequest config = server.takeRequest();
        assertEquals("/index?appid=YOUR_APP_ID&version=1.0.3", config.getPath());
        RecordedRequest devnum = server.takeRequest();
        assertEquals("deviceNumber=device-1&version=4&versionName=1.0.3", devnum.getBody().readUtf8());

        // What the splash saved is what the next start reads back.
        AppConfig.getInstance().loadConfig();
        // The saved index URL is checked by appending /user to it and comparing the result with
        // the mock server's /user address.
        assertEquals(server.url("/user").toString(), AppConfig.getInstance().getIndex().getUrl() + "/user");
        assertEquals("u1", AppConfig.getInstance().getUserId());
        assertEquals("Reader", ((UserInfo) AppConfig.getInstance().getUserInfo()).nickName);
        assertEquals(2, AppConfig.getInstance().getShowCount());
    }

    @Test
    public void leavingTheSplashCancelsItsPendingRequests() {
        // The config response is delayed 2 seconds so that destroying the splash comes first. A
        // null index afterwards shows the response was never stored.
        configDelaySeconds = 2;
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop().destroy();
        settle();
        assertNull(AppConfig.getInstance().getIndex());
    }

    @Test
    public void fallbackInterstitialCallsBackOnEveryPath() {
        int[][] noAdPaths = {{0, 1, 0}, {3, 1, 0}, {0, 1, 1}, {0, 0, 0}};
        // No signIn is made when i is 0, so path 0 runs on the state the test starts with; each
        // later triple is applied before the call.
        for (int i = 0; i < noAdPaths.length; i++) {
            if (i > 0) signIn(noAdPaths[i][0], noAdPaths[i][1], noAdPaths[i][2]);
            Recorder recorder = new Recorder();
            AdDisplay.showFallbackInterstitial(recorder);
            // Each no-ad path must call onComplete exactly once, and within the call itself, since
            // no idle time passes before the check.
            assertEquals("path " + i, 1, recorder.completed);
        }
        signIn(0, 1, 0);
        AdState.getInstance().setStoredAd(null);
        Recorder recorder = new Recorder();
        AdDisplay.showFallbackInterstitial(recorder);
        idleFor(10);
        assertEquals(1, recorder.loaded);
        // With no stored ad, the call is expected to load one: onLoaded fires once within 10 ms
        // and the ad is kept in AdState.
        assertTrue(AdState.getInstance().getStoredAd() != null);
    }

    /**
     * Counts completion and load callbacks; close is ignored.
     */
    private static class Recorder implements AdDisplay.AdCallback {
        int completed, loaded;

        @Override
        public void onComplete() {
            completed++;
        }

        @Override
        public void onLoaded(Object ad) {
            loaded++;
        }

        @Override
        public void onClose() {
        }
    }
}
