/*
 * Holds app-wide state: the ad model, the isPaused flag that screens write, and a timer that asks
 * for an interstitial every 35 seconds. onCreate sets the static instance, configures the image
 * loader, creates the ad model and only then starts the timer, so the task has a model to call.
 */
package com.az.holiphotoframes.application;

import android.app.Application;

import com.az.holiphotoframes.GetOption;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

public class MyApplication extends Application {

    public  InterstitialAdMobModel interstitialAdMobModel;
    /**
     * Until onCreate runs, this is an instance made with new rather than the one the platform
     * created.
     */
    private static MyApplication ourInstance = new MyApplication();
    public boolean isPaused = false;
    private Timer timer;

    /**
     * Runs on the Timer's background thread; showInterstitialAd moves the work to the main thread.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            interstitialAdMobModel.showInterstitialAd();
        }
    };

    public static MyApplication getInstance() {
        return ourInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ourInstance = this;

        ImageLoader.getInstance().init(GetOption.getConfig(getApplicationContext()));

        interstitialAdMobModel=new InterstitialAdMobModel(getApplicationContext());
        if (timer==null) {
            timer = new Timer();
            // First run after 1 second, then every 35 seconds with fixed delay; a TimerTask can be
            // scheduled only once, and the null check keeps this from running twice.
            timer.schedule(timerTask,1000,35000);
        }
    }
}
