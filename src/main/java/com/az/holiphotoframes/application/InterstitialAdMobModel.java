/*
 * Keeps one interstitial ad from the Mobile Ads library loaded and shows it when the app-wide
 * timer asks. The constructor builds one reusable AdRequest, sets the ad unit from string
 * resources and starts the first load. showInterstitialAd can be called from any thread: it posts
 * its work to a main-looper Handler, checks isLoaded and MyApplication's isPaused there, and
 * either shows the ad or starts a load. Closing a shown ad starts the next load through the
 * listener.
 */
package com.az.holiphotoframes.application;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.az.holiphotoframes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class InterstitialAdMobModel {

    Context context;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    /**
     * Bound to the context's main looper, so every posted runnable runs on the UI thread where the
     * ad calls are made.
     */
    private Handler handler;

    public InterstitialAdMobModel(Context applicationContext) {
        this.context=applicationContext;
        handler = new Handler(context.getMainLooper());
        adRequest = new AdRequest.Builder().build();
        // Created from the application context that MyApplication passes in.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(applicationContext
                .getResources().getString(R.string.intertialid));
        requestNewInterstitial();
    }
    /**
     * Reloads after each close so the next timer tick finds a ready ad. A failed load is
     * retried at the next timer tick (see showInterstitialAd).
     */
    private void requestNewInterstitial() {
        // The same AdRequest object is reused for every load.
        mInterstitialAd.loadAd(adRequest);
        // Each load installs a fresh listener that replaces the previous one; only onAdClosed
        // acts, and the other callbacks just call super.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                requestNewInterstitial();
            }
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }
    /**
     * Does nothing visible when no ad is loaded or isPaused is true; with no ad loaded, starts a
     * new load.
     */
    public void showInterstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded()&& !MyApplication.getInstance().isPaused) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(System.currentTimeMillis());
                    Log.d("ShowAds", "Current Minutes : " + c.get(Calendar.SECOND));
                    mInterstitialAd.show();
                } else {
                    Log.d("msg","Failed to load InterstitialAd");
                    // A loaded ad held back by isPaused is kept for a later tick rather than
                    // loaded again.
                    if (!mInterstitialAd.isLoaded()) requestNewInterstitial();
                }
            }
        });
    }
    private void runOnUiThread(Runnable runnable){
        // Handler.post queues the runnable, so even a call made on the main thread runs after the
        // current message finishes.
        handler.post(runnable);
    }
}
