/*
 * Shows a finished image given by file path, adds a copy to the device gallery, and offers buttons
 * to share that copy or open outside links. onCreate reads the "path" extra, previews the file
 * with Glide, decodes it to a bitmap and inserts it into MediaStore, keeping the returned content
 * URI in the uri field. Every share listener reads that field when tapped, so sharing uses
 * whatever the insert left there. onSaveInstanceState stores the URI so a recreated screen reuses
 * it, and onResume and onPause write the app-wide isPaused flag that the timed ad code reads.
 */
package com.az.holiphotoframes.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.az.holiphotoframes.R;
import com.az.holiphotoframes.application.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class SaveandshareActivity extends Activity {

    /**
     * Share buttons (home, three tied to one package each, one generic) and follow buttons, all
     * bound in onCreate; save_image_view shows the preview.
     */
    ImageView home_btn, fb_btn, insta_btn, wh_btn, more_btn,save_image_view,
            fb_follow_btn, rate_follow_btn, moreapp_follow_btn;
    /**
     * urlp holds the store page link built from this package name and is the text the generic
     * share sends; image_path is the file path from the launching intent.
     */
    String urlp,image_path;
    /**
     * Content URI of the gallery copy; when the insert failed it stays null and each share intent
     * carries a null stream extra.
     */
    Uri uri;
    TextView saved_path;

    LinearLayout back_btn;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_save_share_layout1);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        back_btn = findViewById(R.id.back_share);
        home_btn = findViewById(R.id.home_share);
        fb_btn = findViewById(R.id.facebookk_share);
        insta_btn = findViewById(R.id.Instagram_share);
        wh_btn = findViewById(R.id.whatsapp_share);
        more_btn = findViewById(R.id.more_share);

        saved_path = findViewById(R.id.saved_path);
        save_image_view=findViewById(R.id.save_image_view);

        fb_follow_btn = findViewById(R.id.facebookk_follow);
        rate_follow_btn = findViewById(R.id.rateapp_follow);
        moreapp_follow_btn = findViewById(R.id.more_follow);



        // With no "path" extra, image_path stays null and saved_path shows nothing.
        try {
            image_path = getIntent().getStringExtra("path");
            saved_path.setText(image_path);
        } catch (Exception e) {
        }

        // decodeFile returns null when the path is null or the file cannot be decoded; this bitmap
        // is used only for the gallery insert below.
        Bitmap bMap = BitmapFactory.decodeFile(image_path);


        // Glide first shows a half-size thumbnail, then fades in the full image, and caches both
        // the source and the resized result on disk; this load is separate from the bitmap decoded
        // above.
        Glide.with(this).load(image_path)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(save_image_view);



        // getExtras() throws when the intent has no extras; the catch swallows it. The local
        // image_path hides the field, so the field keeps the value from the first read.
        try {
            String image_path = getIntent().getExtras().getString("path");

            saved_path.setText(image_path);
        } catch (Exception e) {
        }

        try {
            String package_name = SaveandshareActivity.this.getPackageName();
            urlp = "https://play.google.com/store/apps/details?id=" + package_name;
        } catch (Exception e) {
        }


        // insertImage returns the new content URI as a string, or null on failure. Uri.parse(null)
        // throws, which is caught, leaves uri null and says so. A recreated screen keeps the uri
        // it saved instead of adding the image again.
        if (savedInstanceState != null) {
            // Restores the URI written by onSaveInstanceState; on a fresh start there is no
            // bundle, uri stays null and the insert runs.
            uri = savedInstanceState.getParcelable("uri");
        }
        if (uri == null) {
            try {
                // Saves the bitmap under the title given here with no description; each pass
                // through this branch adds a new gallery entry.
                String path = MediaStore.Images.Media.insertImage(SaveandshareActivity.this.getContentResolver(), bMap, "Fire Photo Frame", null);
                uri = Uri.parse(path);
            } catch (Exception e) {
                Toast.makeText(SaveandshareActivity.this, "Image not added to the gallery",
                        Toast.LENGTH_SHORT).show();
            }
        }


        back_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed below, so this button and the system
                // back key both lead to MainActivity.
                onBackPressed();

            }
        });

        home_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //Restart from the splash screen
                Intent i = new Intent(SaveandshareActivity.this, SplashActivity.class);

                // SplashActivity then moves on to ImageActivity after its 2 second delay, and
                // finish removes this screen from the stack.
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                startActivity(i);
                finish();

            }
        });


        fb_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("image/jpeg");

                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);

                // Package prefix that is matched against every activity able to take this image
                // share.
                String application_FB = "com.facebook.katana";// facebook application
                boolean isApplicationFB = false;

                // Lists every installed activity that handles an image/jpeg ACTION_SEND; the loop
                // pins the intent to the first one whose lowercased package name starts with the
                // prefix. With no match only the toast appears, so startActivity is never called
                // with an unresolvable intent.
                List<ResolveInfo> pacsNames = getPackageManager()
                        .queryIntentActivities(sendIntent, 0);
                for (ResolveInfo info : pacsNames) {
                    if (info.activityInfo.packageName.toLowerCase().startsWith(
                            application_FB)) {
                        sendIntent.setPackage(info.activityInfo.packageName);
                        isApplicationFB = true;
                        break;
                    }

                }
                if (isApplicationFB == false) {

                    Toast.makeText(SaveandshareActivity.this, "Facebook is not Installed",
                            Toast.LENGTH_SHORT).show();
                } else {

                    startActivity(sendIntent);
                }

            }
        });

        insta_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");

                intent.putExtra(Intent.EXTRA_STREAM, uri);

                // Pinned to one package; if it is missing, startActivity throws
                // ActivityNotFoundException, which the empty catch swallows, so the tap does
                // nothing.
                intent.setPackage("com.instagram.android");
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }

            }
        });

        wh_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent Whatsapp = new Intent();
                Whatsapp.setAction(Intent.ACTION_SEND);
                Whatsapp.setType("image/jpeg");
                // Pinned the same way; besides the image it sends a fixed link as text, and a
                // missing app is caught and ignored.
                Whatsapp.setPackage("com.whatsapp");

                Whatsapp.putExtra(Intent.EXTRA_TEXT, "https://link.example/app");

                Whatsapp.putExtra(Intent.EXTRA_STREAM, uri);

                try {

                    startActivity(Whatsapp);

                } catch (android.content.ActivityNotFoundException ex) {

                }

            }
        });

        more_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.setType("image/jpeg");

                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);

                // This second setType replaces image/jpeg, so the system resolves a text/plain
                // send that still carries the image stream extra plus the store link from urlp;
                // Html.fromHtml turns urlp into styled text.
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(urlp));
                try {

                    startActivity(sendIntent);
                } catch (Exception e) {
                }
            }
        });

        fb_follow_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Create fb intent & start with facebook URI
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                String facebookUrl = "https://www.facebook.com/SamplePublisher-1000000000000000/";
                facebookIntent.setData(Uri.parse(facebookUrl));

                // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones
                // startActivity can launch for this implicit intent.
                final PackageManager packageManager = getPackageManager();
                List<ResolveInfo> list = packageManager.queryIntentActivities(
                        facebookIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                if (list.size() == 0) {
                    // with facebook URL
                    facebookIntent.setData(Uri.parse("https://www.facebook.com/SamplePublisher-1000000000000000/"));
                }
                startActivity(facebookIntent);

            }
        });
        rate_follow_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the store listing for this app's own package through any handler of the
                // URL; this listener has no catch, unlike the more-apps button.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + getPackageName())));

            }
        });
        moreapp_follow_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // This local uri hides the field, so this button never touches the gallery copy.
                Uri uri = Uri
                        .parse("https://play.google.com/store/search?q=Sample+Publisher");
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // Shown when no installed activity can view the search URL.
                    Toast.makeText(getApplicationContext(),
                            " unable to find market app", Toast.LENGTH_LONG)
                            .show();
                }

            }
        });

    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; the lines after it still run and open
        // MainActivity, so back leads there rather than just closing this screen.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        startActivity(i);
        finish();
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the gallery URI so the check in onCreate skips a second insert after recreation,
        // such as on rotation.
        outState.putParcelable("uri", uri);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPaused stays true while this screen is in front, so timer ticks show no ad here and
        // only start a load when none is ready.
        MyApplication.getInstance().isPaused = true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen clears the flag, so later timer ticks can show a loaded ad.
        MyApplication.getInstance().isPaused = false;
    }


}
