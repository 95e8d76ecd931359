/*
 * Receives the startup status and posts SplashNavigationRunnable with a delay, measured from
 * mainActivity.startTime.
 */
package com.meldevia.zerowasteappandroid;

import android.os.Handler;

import com.meldevia.callbacks.StatusCallback;
import com.meldevia.zwaapi.ApiStatus;

public class SplashResultCallback implements StatusCallback {

    final MainActivity mainActivity;

    public SplashResultCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onStatus(ApiStatus result) {
        long currentTime = System.currentTimeMillis();
        long elapsedMillis = currentTime - mainActivity.startTime;
        // Keep the splash screen visible for at least 2.5 seconds
        long timeLeft = 2500L - elapsedMillis;
        // With 1000 ms elapsed the delay is 1500 ms. With 3000 ms elapsed, timeLeft is -500 and is
        // clamped to 0.
        int delay = (timeLeft > 0) ? (int)timeLeft : 0;

        // new Handler() binds to the calling thread's Looper, so onStatus must run on a Looper
        // thread.
        Handler handler = new Handler();
        handler.postDelayed(new SplashNavigationRunnable(this, result), delay);
    }
}
