/*
 * Drives ImageActivity's pick flow under Robolectric: it clicks the gallery button, feeds back a
 * picker result and checks which activity, if any, is started next.
 */
package com.az.holiphotoframes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    Uri photo = Uri.parse("content://media/external/images/media/7");

    /**
     * Consumes the picker intent before replying, so the return value is only what the result
     * itself started, or null.
     */
    Intent pick(ImageActivity activity, int result, Intent data) {
        activity.findViewById(com.az.holiphotoframes.R.id.gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult matches the pick intent to its request code and calls onActivityResult
        // with it.
        shadowOf(activity).receiveResult(pick, result, data);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pickedPhotoOpensFrameScreen() {
        ImageActivity activity = Robolectric.setupActivity(ImageActivity.class);
        Intent main = pick(activity, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(photo, main.getData());
    }

    @Test
    public void cancelledOrEmptyPickOpensNothing() {
        ImageActivity activity = Robolectric.setupActivity(ImageActivity.class);
        assertNull(pick(activity, Activity.RESULT_CANCELED, null));
        // RESULT_OK without a data Uri must also start nothing. One activity serves both cases
        // because each pick call drains its own intents.
        assertNull(pick(activity, Activity.RESULT_OK, new Intent()));
    }
}
