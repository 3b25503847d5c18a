/*
 * Checks MainActivity under Robolectric with native graphics, so bitmaps really decode and draw. A
 * photo file passed as intent data must end up in the ImageView. Save must write a JPEG the size
 * of the frame container and open the share screen with its path.
 */
package com.az.holiphotoframes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** A solid-colour photo file, as the gallery would hand over. */
    static File photoFile(int color) throws Exception {
        // 40×40 is enough for a decodable image; the colour only tells tests apart.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Fixed name in the cache directory, so each call overwrites the previous file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    @Test
    public void showsPickedPhotoInFrame() throws Exception {
        Intent intent = new Intent().setData(Uri.fromFile(photoFile(Color.BLUE)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Polls for up to 50 × 100 ms = 5 s of real time, because the loader decodes on its own
        // threads and posts the result to the main looper, which idle() then runs.
        for (int i = 0; i < 50 && activity.photo.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.photo.getDrawable());
    }

    @Test
    public void saveWritesFramedJpegAndOpensShareScreen() {
        // No intent data, so only the frame is drawn and saving needs no photo.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        activity.save_btn.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveandshareActivity.class.getName(), share.getComponent().getClassName());
        // Decoding the written file shows it is a readable image at the path passed along.
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("path"));
        // Equal sizes show the bitmap was built from the container's dimensions.
        assertEquals(activity.frame_container.getWidth(), saved.getWidth());
        assertEquals(activity.frame_container.getHeight(), saved.getHeight());
    }
}
