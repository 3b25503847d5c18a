/*
 * Opens the system image picker from one button and waits for its reply in onActivityResult. When
 * a photo comes back, its Uri is passed on as the data of the intent that opens MainActivity. The
 * request code is the only state linking the click to the result.
 */
package com.az.holiphotoframes.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.az.holiphotoframes.R;

/**
 * Lets the user pick a photo from the gallery and opens MainActivity with it.
 */
public class ImageActivity extends Activity {

    /**
     * Request code echoed back in onActivityResult. The check there ignores results from any other
     * request.
     */
    static final int PICK_IMAGE = 1;

    Button gallery_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        gallery_btn = findViewById(R.id.gallery);

        gallery_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The reply comes later through onActivityResult, not here, and this screen stays
                // open meanwhile.
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
    }

    // A cancelled pick, or one without a Uri, stays on this screen.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent i = new Intent(this, MainActivity.class);
            // The Uri goes in as intent data, not as an extra, because MainActivity reads
            // getIntent().getData().
            i.setData(data.getData());
            startActivity(i);
            // Slide animation for the screen just started. It follows startActivity so it applies
            // to that transition.
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        }
    }
}
