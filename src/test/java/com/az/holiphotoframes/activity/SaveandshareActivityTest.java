/*
 * Tests the share screen under Robolectric, opened with a JPEG path as MainActivity would pass it.
 * Each button is clicked through one helper that returns the intent it started, so the tests check
 * targets, extras and toasts rather than real apps. Installed packages are faked through the
 * shadow package manager only where the screen checks for them.
 */
package com.az.holiphotoframes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;

import com.az.holiphotoframes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveandshareActivityTest {

    /**
     * Absolute path given in the "path" extra and expected back in the text view.
     */
    String path;
    /**
     * Rebuilt before each test by openWithSavedImage.
     */
    SaveandshareActivity activity;

    @Before
    public void openWithSavedImage() throws Exception {
        // Reuses MainActivityTest's red JPEG as the saved frame.
        path = MainActivityTest.photoFile(Color.RED).getAbsolutePath();
        activity = Robolectric.buildActivity(SaveandshareActivity.class,
                new Intent().putExtra("path", path)).setup().get();
    }

    /**
     * Returns null when the click started nothing, for example when a toast was shown instead.
     */
    Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsSavedImageAndAddsItToGallery() throws Exception {
        assertEquals(path, activity.saved_path.getText().toString());
        // Same 5 s real-time poll as in MainActivityTest, since the image loads on background
        // threads.
        for (int i = 0; i < 50 && activity.save_image_view.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.save_image_view.getDrawable());
        // After startup the screen holds a content-scheme Uri for the file, the one the image
        // share intents carry.
        assertEquals("content", activity.uri.getScheme());
    }

    @Test
    public void facebookShareNeedsFacebook() throws Exception {
        // Nothing from the Facebook package is registered yet, so a toast appears instead of an
        // intent.
        click(R.id.facebookk_share);
        assertEquals("Facebook is not Installed", ShadowToast.getTextOfLatestToast());

        ComponentName facebook = new ComponentName("com.facebook.katana", "Share");
        // Registers an activity in that package that accepts ACTION_SEND with image/jpeg, which is
        // enough for the screen's check to pass.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(facebook);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(facebook,
                new IntentFilter(Intent.ACTION_SEND, "image/jpeg"));
        Intent send = click(R.id.facebookk_share);
        assertEquals("com.facebook.katana", send.getPackage());
        assertEquals(activity.uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sharesToInstagramWhatsappAndMore() {
        // Instagram and WhatsApp intents are recorded without registering those packages, because
        // Robolectric by default does not resolve started intents.
        Intent instagram = click(R.id.Instagram_share);
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals(activity.uri, instagram.getParcelableExtra(Intent.EXTRA_STREAM));

        Intent whatsapp = click(R.id.whatsapp_share);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // WhatsApp also carries a text extra alongside the image stream.
        assertEquals("https://link.example/app", whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.uri, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        Intent more = click(R.id.more_share);
        // The last share sends plain text only, with the app's store listing and no image.
        assertEquals("text/plain", more.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.az.holiphotoframes",
                more.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void followRateAndMoreApps() {
        // Follow buttons start intents whose data strings are compared exactly, down to http
        // versus https.
        assertEquals("https://www.facebook.com/SamplePublisher-1000000000000000/",
                click(R.id.facebookk_follow).getDataString());
        assertEquals("http://play.google.com/store/apps/details?id=com.az.holiphotoframes",
                click(R.id.rateapp_follow).getDataString());
        assertEquals("https://play.google.com/store/search?q=Sample+Publisher",
                click(R.id.more_follow).getDataString());

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // nothing resolves. The toast shows that more_follow catches it.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.more_follow);
        // The leading space is part of the expected text.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeRestartsFromSplash() {
        // Home starts the splash screen and finishes this one.
        assertEquals(SplashActivity.class.getName(), click(R.id.home_share).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backReturnsToFrameScreen() {
        // Back starts MainActivity and finishes this screen.
        assertEquals(MainActivity.class.getName(), click(R.id.back_share).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
