/*
 * Runnable for the splash screen's delayed navigation. API_TRUE opens the home screen and every
 * other status opens the login screen; the splash activity is then finished so Back cannot return
 * to it.
 */
package com.meldevia.zerowasteappandroid;

import android.content.Intent;

import com.meldevia.zwaapi.ApiStatus;

class SplashNavigationRunnable implements Runnable {

    final SplashResultCallback callback;
    final ApiStatus result;

    SplashNavigationRunnable(SplashResultCallback callback, ApiStatus result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (result == ApiStatus.API_TRUE) {
            Intent intent = new Intent(callback.mainActivity.context, HomeActivity.class);
            callback.mainActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(callback.mainActivity.context, LoginActivity.class);
            callback.mainActivity.startActivity(intent);
        }

        callback.mainActivity.finish();
    }
}
