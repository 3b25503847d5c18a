package com.az.holiphotoframes.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.az.holiphotoframes.R;

/**
 * Shows the splash layout for Delay ms, then opens ImageActivity and finishes.
 */
public class SplashActivity extends Activity {

    //Splash Screen Time
    long Delay = 2000;

    //Create Object Of Handler Class
    Handler mHandler = new Handler();

    //Task that leaves the splash screen
    Runnable runnable;

    /**
     * Each return to the foreground restarts the full 2000 ms wait. runnable is set in onCreate,
     * which always runs before onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //Delay The Splash Screen
        if (runnable != null) {
            mHandler.postDelayed(runnable, Delay);
        }

    }

    /**
     * Removing the pending task keeps ImageActivity from opening after the user has left the
     * splash.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);


        /* Starts the image screen and closes this splash screen. */
        runnable = new Runnable() {
            public void run() {
                redirectToMain();
            }

        };


    }


    private void redirectToMain() {
        final Intent mainIntent = new Intent(this, ImageActivity.class);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        finish();
    }
}
