/*
 * Checks what MyApplication does at start. The ImageLoader is initialised, and a Timer fires one
 * second later. That tick either shows the interstitial and loads the next one, or, while the
 * share screen is open, logs under "msg" instead of "ShowAds".
 */
package com.az.holiphotoframes.application;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.az.holiphotoframes.activity.SaveandshareActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** Lets the app's Timer tick (1 s after start) reach the main looper. */
    static boolean tickLogged(String tag) throws InterruptedException {
        // The Timer runs on its own thread and posts to the paused main looper. This loop
        // therefore polls real time, 50 × 100 ms = 5 s, idling the looper each round.
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag(tag).isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return !ShadowLog.getLogsForTag(tag).isEmpty();
    }

    @Test
    public void startShowsTimedAdAndLoadsTheNext() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(tickLogged("ShowAds"));
        // With the ads stub, show() clears the ready flag, so true here means a new load followed
        // the show.
        assertTrue(app.interstitialAdMobModel.mInterstitialAd.isLoaded());
    }

    @Test
    public void shareScreenHoldsBackTimedAd() throws Exception {
        // An open share screen is what makes the tick skip the ad.
        Robolectric.buildActivity(SaveandshareActivity.class).setup();
        assertTrue(tickLogged("msg"));
        assertTrue(ShadowLog.getLogsForTag("ShowAds").isEmpty());
    }
}
