/*
 * Shows the picked image, loaded through the shared ImageLoader, inside a frame container. On Save
 * it renders the whole container into a bitmap, writes it as a JPEG in the app's pictures folder
 * and hands the file path to the share screen. The photo loads asynchronously, so the saved image
 * holds whatever the container shows at the moment of the tap.
 */
package com.az.holiphotoframes.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.az.holiphotoframes.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the picked photo (the intent's data) under the frame and saves both as one JPEG.
 */
public class MainActivity extends Activity {

    FrameLayout frame_container;
    ImageView photo;
    Button save_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        frame_container = findViewById(R.id.frame_container);
        photo = findViewById(R.id.photo);
        save_btn = findViewById(R.id.save);

        // Reached from the share screen's Back there is no photo: the frame shows alone.
        if (getIntent().getData() != null) {
            // displayImage decodes off the main thread and fills the view later, so the photo can
            // still be missing just after onCreate.
            ImageLoader.getInstance().displayImage(getIntent().getData().toString(), photo);
        }

        save_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bitmap takes the container's laid-out size, so the file has the same pixel
                // dimensions as the screen area; ARGB_8888 uses four bytes a pixel.
                Bitmap bitmap = Bitmap.createBitmap(frame_container.getWidth(),
                        frame_container.getHeight(), Bitmap.Config.ARGB_8888);
                frame_container.draw(new Canvas(bitmap));
                // The millisecond timestamp gives each save a new name, so repeated saves keep
                // separate files.
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "frame_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // JPEG at quality 90, which drops the alpha channel.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                } catch (Exception e) {
                    // On any write failure the share screen is not opened and nothing is shown to
                    // the user.
                    return;
                }
                Intent i = new Intent(MainActivity.this, SaveandshareActivity.class);
                // The share screen reads this absolute path under the key "path".
                i.putExtra("path", file.getAbsolutePath());
                startActivity(i);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });
    }
}
